/*
 * Binds the profile-publishing form to a UserProfileViewModel. Its observable fields supply text
 * for the description and username inputs and for the birthday, height, job and weight labels, and
 * a URL for an avatar image loaded through ImageLoader. Each observed field owns one bit of
 * mDirtyFlags: an ObservableField change sets its bit through onFieldChange, setViewModel sets the
 * view-model bit, and invalidateAll sets the initial-bind bit. executeBindings takes and clears
 * the bits, reads and re-registers only the fields whose masks match, and writes just the affected
 * views. Two inverse listeners, attached on the initial bind, copy edits in the two inputs back
 * into the view model.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.ui.view.SquareImageView;
import com.garvinix.imsearch.viewmodel.UserProfileViewModel;

public class PublishInfoBinding extends SearchBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids listed here take slots 8 to 21. Slot 0 is the root and slots 1 to 7 are not in this
        // map, which gives the array size of 22 passed below.
        sViewsWithIds.put(R.id.iv_carema, 8);
        sViewsWithIds.put(R.id.fl_voice, 9);
        sViewsWithIds.put(R.id.iv_voice, 10);
        sViewsWithIds.put(R.id.tv_voice, 11);
        sViewsWithIds.put(R.id.tv_voice_btn, 12);
        sViewsWithIds.put(R.id.iv_more, 13);
        sViewsWithIds.put(R.id.iv_delete, 14);
        sViewsWithIds.put(R.id.fl_birthday, 15);
        sViewsWithIds.put(R.id.fl_height, 16);
        sViewsWithIds.put(R.id.fl_weight, 17);
        sViewsWithIds.put(R.id.fl_job, 18);
        sViewsWithIds.put(R.id.tv_job_key, 19);
        sViewsWithIds.put(R.id.photo_count, 20);
        sViewsWithIds.put(R.id.image_list, 21);
    }

    private final NestedScrollView rootLayout;

    public PublishInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PublishInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to super is the number of observable slots. It matches the local ids 0 to 7
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (EditText) bindings[7]
            , (EditText) bindings[2]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[17]
            , (RecyclerView) bindings[21]
            , (SquareImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (TextView) bindings[20]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        // These are the views that receive values in executeBindings; their layout tags are
        // cleared here.
        this.descInput.setTag(null);
        this.usernameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.birthdayText.setTag(null);
        this.heightText.setTag(null);
        this.jobText.setTag(null);
        this.weightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the initial-bind bit 0x100 alone. Every mask in
                // executeBindings includes 0x100, so the next pass reads all fields and also
                // attaches the text watchers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (com.garvinix.imsearch.BR.viewModel == variableId) {
            setViewModel((com.garvinix.imsearch.viewmodel.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserProfileViewModel ViewModel) {
        // Registers the new view model in observable slot 4, replacing any earlier registration
        // there, so its whole-object notifications reach onChangeViewModelVoice.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every field mask in executeBindings, so swapping the view model makes
            // the next pass re-read and re-register all seven fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings rather than running it now, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local slot given to updateRegistration, where slot n sets bit 1 << n;
        // for example, slot 5 (height) sets 0x20. Returning true reports that something became
        // dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeight((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelVoice((UserProfileViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelHeight((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelBirthday((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelJob((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWeight(ObservableField<Integer> ViewModelWeight, int fieldId) {
        // Only field id 0, the id ObservableField uses when its value is set, marks the binding
        // dirty. Any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableField<String> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoice(UserProfileViewModel ViewModelVoice, int fieldId) {
        // Slot 4 holds the view model itself, so this sets the same bit that setViewModel sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeight(ObservableField<Integer> ViewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(ObservableField<String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJob(ObservableField<String> ViewModelJob, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while the views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelWeightKg = null;
        java.lang.String viewModelDescGet = null;
        java.lang.String viewModelAvatarUrlGet = null;
        java.lang.String viewModelBirthdayGet = null;
        java.lang.String viewModelHeightCm = null;
        java.lang.String viewModelJobGet = null;
        java.lang.String viewModelUsernameGet = null;

        // 0x1ff covers all nine flags. When none is set, nothing is read and every view write
        // below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0)
        {
            // Mask 0x111 is initial bind, view-model swap, or a weight change (bit 0x1). The
            // result appends "kg", so weight 60 gives "60kg", while a missing view model or field
            // gives String.valueOf(null) + "kg", which is "nullkg".
            if ((dirtyFlags & 0x111L) != 0)
            {
                    // read viewModel.weight
                    ObservableField<java.lang.Integer> viewModelWeight = (viewModel != null) ? viewModel.getWeight() : null;
                    // Registering on each read makes slot 0 follow whichever ObservableField the
                    // current view model returns.
                    updateRegistration(0, viewModelWeight);

                    // read String.valueOf(viewModel.weight.get()) + "kg"
                    viewModelWeightKg = java.lang.String.valueOf((viewModelWeight != null) ? viewModelWeight.get() : null) + "kg";
            }
            // Mask 0x112 adds bit 0x2, which slot 1 sets when this desc field changes.
            if ((dirtyFlags & 0x112L) != 0)
            {
                    // read viewModel.desc
                    ObservableField<java.lang.String> viewModelDesc = (viewModel != null) ? viewModel.getDesc() : null;
                    updateRegistration(1, viewModelDesc);

                    // read viewModel.desc.get()
                    viewModelDescGet = (viewModelDesc != null) ? viewModelDesc.get() : null;
            }
            // Mask 0x114 adds bit 0x4, the avatarUrl field registered in slot 2.
            if ((dirtyFlags & 0x114L) != 0)
            {
                    // read viewModel.avatarUrl
                    ObservableField<java.lang.String> viewModelAvatarUrl = (viewModel != null) ? viewModel.getAvatarUrl() : null;
                    updateRegistration(2, viewModelAvatarUrl);

                    // read viewModel.avatarUrl.get()
                    viewModelAvatarUrlGet = (viewModelAvatarUrl != null) ? viewModelAvatarUrl.get() : null;
            }
            // Mask 0x118 adds bit 0x8, the birthday field registered in slot 3.
            if ((dirtyFlags & 0x118L) != 0)
            {
                    // read viewModel.birthday
                    ObservableField<java.lang.String> viewModelBirthday = (viewModel != null) ? viewModel.getBirthday() : null;
                    updateRegistration(3, viewModelBirthday);

                    // read viewModel.birthday.get()
                    viewModelBirthdayGet = (viewModelBirthday != null) ? viewModelBirthday.get() : null;
            }
            // Mask 0x130 adds bit 0x20, for the height field in slot 5. For example, height 175
            // gives "175cm".
            if ((dirtyFlags & 0x130L) != 0)
            {
                    // read viewModel.height
                    ObservableField<java.lang.Integer> viewModelHeight = (viewModel != null) ? viewModel.getHeight() : null;
                    updateRegistration(5, viewModelHeight);

                    // read String.valueOf(viewModel.height.get()) + "cm"
                    viewModelHeightCm = java.lang.String.valueOf((viewModelHeight != null) ? viewModelHeight.get() : null) + "cm";
            }
            // Mask 0x150 adds bit 0x40, the job field registered in slot 6.
            if ((dirtyFlags & 0x150L) != 0)
            {
                    // read viewModel.job
                    ObservableField<java.lang.String> viewModelJob = (viewModel != null) ? viewModel.getJob() : null;
                    updateRegistration(6, viewModelJob);

                    // read viewModel.job.get()
                    viewModelJobGet = (viewModelJob != null) ? viewModelJob.get() : null;
            }
            // Mask 0x190 adds bit 0x80, the username field registered in slot 7.
            if ((dirtyFlags & 0x190L) != 0)
            {
                    // read viewModel.username
                    ObservableField<java.lang.String> viewModelUsername = (viewModel != null) ? viewModel.getUsername() : null;
                    updateRegistration(7, viewModelUsername);

                    // read viewModel.username.get()
                    viewModelUsernameGet = (viewModelUsername != null) ? viewModelUsername.get() : null;
            }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when its value was recomputed.
        if ((dirtyFlags & 0x112L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what is shown. As a result, a
            // value that the inverse listener just wrote back does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.descInput, viewModelDescGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers are attached only on the initial-bind bit. The last argument is the inverse
            // listener called on each text change of that input.
            TextViewBindingAdapter.setTextWatcher(this.descInput, null, null, null, secondInputWatcher);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, firstInputWatcher);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            // When there is no view model or no avatarUrl field, the URL passed here is null.
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatarImage, viewModelAvatarUrlGet, Boolean.TRUE, null, null, null, null);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.birthdayText, viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            TextViewBindingAdapter.setText(this.heightText, viewModelHeightCm);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.jobText, viewModelJobGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.weightText, viewModelWeightKg);
        }
    }
    // writes the desc input back into viewModel.desc
    private InverseBindingListener secondInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current text into viewModel.desc. If the view model or its desc field is
            // null, the edit is dropped.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(descInput);
            UserProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelDesc = viewModel.getDesc();
                if (viewModelDesc != null) {
                    viewModelDesc.set(callbackArg_0);
                }
            }
        }
    };
    // writes the username input back into viewModel.username
    private InverseBindingListener firstInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the desc listener, but for the username input and field. A null view model
            // or field drops the edit.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameInput);
            UserProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelUsername = viewModel.getUsername();
                if (viewModelUsername != null) {
                    viewModelUsername.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.weight
        flag 1 (0x2L): viewModel.desc
        flag 2 (0x4L): viewModel.avatarUrl
        flag 3 (0x8L): viewModel.birthday
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.height
        flag 6 (0x40L): viewModel.job
        flag 7 (0x80L): viewModel.username
        flag 8 (0x100L): initial bind
    flag mapping end*/
}
