/*
 * Binds an edit-profile form to the ProfileDefaultsViewModel in mViewModel: two text inputs both
 * ways and three labels one way. executeBindings reads the dirty bits, re-reads only the
 * view-model fields whose bits are set, registers each ObservableField in one of six observation
 * slots and pushes the values into the views. A change in an observed field reaches onFieldChange,
 * which routes by slot to a helper that sets that field's bit and returns true so a rebind
 * follows. Edits typed in firstInput and secondInput flow back through nameListener and
 * phoneListener into the desc and wx fields.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class FragmentEditProfileBinding extends EditFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the job list and next button are looked up by id; slots 1 to 5 are the views
        // holding binding expressions, found by their binding tags, which is why those tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.job_list, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // writes the text of firstInput back into viewModel.getDesc()
    private androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            androidx.databinding.ObservableField<java.lang.String> viewModelDesc3 = null;
            com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel viewModel = mViewModel;
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or below with no desc field, the edit is dropped: the view keeps
            // the text but nothing stores it.
            if (viewModelJavaLangObjectNull) {

                viewModelDesc3 = viewModel.getDesc();

                // viewModel.getDesc() != null
                boolean viewModelDesc3JavaLangObjectNull = false;

                viewModelDesc3JavaLangObjectNull = (viewModelDesc3) != (null);
                if (viewModelDesc3JavaLangObjectNull) {

                    // Setting the field notifies its observers; through slot 1 this sets bit 0x2
                    // and a rebind writes the same text back to firstInput, which the text adapter
                    // skips when unchanged, so the round trip ends there.
                    viewModelDesc3.set(callbackArg0);
                }
            }
        }
    };
    // writes the text of secondInput back into viewModel.getWx()
    private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            androidx.databinding.ObservableField<java.lang.String> viewModelWx2 = null;
            com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel viewModel = mViewModel;
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWx2 = viewModel.getWx();

                // viewModel.getWx() != null
                boolean viewModelWx2JavaLangObjectNull = false;

                viewModelWx2JavaLangObjectNull = (viewModelWx2) != (null);
                if (viewModelWx2JavaLangObjectNull) {

                    // Same round trip as for desc, through slot 2 and bit 0x4, ending at
                    // secondInput.
                    viewModelWx2.set(callbackArg0);
                }
            }
        }
    };

    /**
     * Bits 0 to 5 mark changed fields and bit 6 a full invalidation, as listed in the flag mapping
     * at the end of the class; the -1 start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public FragmentEditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observation slots, numbered 0 to 5 to match the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the binding tags that mapBindings used to find slots 1 to 5; setRootTag then
        // sets the root's tag.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLabel.setTag(null);
        this.confirmText.setTag(null);
        this.cancelText.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x40 is set, yet every mask tested in executeBindings includes 0x40, so all
            // five fields are re-read and the text watchers are attached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Slot 3 routes here; fieldId 0 means the whole object changed and sets bit 0x8, which is part
     * of all five field masks, so every field is re-read. Any other fieldId returns false and
     * changes nothing.
     */
    private boolean onChangeViewModel(com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc3(androidx.databinding.ObservableField<java.lang.String> ViewModelDesc3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeight(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: the weight field is set to 70, it notifies with fieldId 0, onFieldChange gets
     * slot 0, this sets 0x1 and returns true; the next pass matches mask 0x49 and cancelText shows
     * "70kg".
     */
    private boolean onChangeViewModelWeight(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJob(androidx.databinding.ObservableField<java.lang.String> ViewModelJob, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWx2(androidx.databinding.ObservableField<java.lang.String> ViewModelWx2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ids given to updateRegistration in executeBindings, so each cast
        // matches what was registered in that slot; an unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWeight((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDesc3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWx2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelHeight((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelJob((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, so mViewModel is not set through this method.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel viewModel = mViewModel;
        java.lang.String viewModelDesc3Get = null;
        java.lang.String viewModelWx2Get = null;
        java.lang.String viewModelJobGet = null;
        java.lang.String viewModelHeightGetBoxedString = null;
        java.lang.String viewModelWeightGetBoxedJavaLangObjectnullString = null;
        java.lang.Integer viewModelWeightGetBoxed = null;
        java.lang.Integer viewModelHeightGetBoxed = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDesc3 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWx2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelJob = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelWeight = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelHeight = null;

        // 0x7f covers all seven bits; with none of them set, no view-model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is invalidate-all, view model and weight, so weight is re-read when any of the
            // three changes.
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getWeight()
                    viewModelWeight = viewModel.getWeight();
                }


                // Registers the weight field in slot 0 so its changes reach onFieldChange; passing
                // null, as happens with no view model, drops any earlier registration in that
                // slot.
                updateRegistration(0, viewModelWeight);


                if (viewModelWeight != null) {
                    // read viewModel.getWeight().get()
                    viewModelWeightGetBoxed = viewModelWeight.get();
                }

                // a missing weight is shown as "nullkg"
                viewModelWeightGetBoxedJavaLangObjectnullString = viewModelWeightGetBoxed + "kg";
            }
            // 0x4a: invalidate-all, view model and desc.
            if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDesc()
                    viewModelDesc3 = viewModel.getDesc();
                }


                updateRegistration(1, viewModelDesc3);


                if (viewModelDesc3 != null) {
                    // read viewModel.getDesc().get()
                    viewModelDesc3Get = viewModelDesc3.get();
                }
            }
            // 0x4c: invalidate-all, view model and wx.
            if ((dirtyFlags & 0x4cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getWx()
                    viewModelWx2 = viewModel.getWx();
                }


                updateRegistration(2, viewModelWx2);


                if (viewModelWx2 != null) {
                    // read viewModel.getWx().get()
                    viewModelWx2Get = viewModelWx2.get();
                }
            }
            // 0x58: invalidate-all, height and view model.
            if ((dirtyFlags & 0x58L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getHeight()
                    viewModelHeight = viewModel.getHeight();
                }


                updateRegistration(4, viewModelHeight);


                if (viewModelHeight != null) {
                    // read viewModel.getHeight().get()
                    viewModelHeightGetBoxed = viewModelHeight.get();
                }

                // a missing height is shown as "nullcm"
                viewModelHeightGetBoxedString = viewModelHeightGetBoxed + "cm";
            }
            // 0x68: invalidate-all, job and view model.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getJob()
                    viewModelJob = viewModel.getJob();
                }


                updateRegistration(5, viewModelJob);


                if (viewModelJob != null) {
                    // read viewModel.getJob().get()
                    viewModelJobGet = viewModelJob.get();
                }
            }
        }
        // Each view write below uses the same mask as its read above, so a view is touched only
        // when its value was just re-read; otherwise the local would still be null.
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelDesc3Get);
        }
        // Watchers are attached only under the invalidate-all bit, which the constructor sets, so
        // both inputs report edits from the first pass on and no watcher is re-attached on a field
        // change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, phoneListener);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelWx2Get);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Height goes into nameLabel, so 175 becomes "175cm".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, viewModelHeightGetBoxedString);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // confirmText gets the job string unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelJobGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelWeightGetBoxedJavaLangObjectnullString);
        }
    }
	/* flag mapping
		flag 0 (0x1L): viewModel.weight
		flag 1 (0x2L): viewModel.desc3
		flag 2 (0x4L): viewModel.wx2
		flag 3 (0x8L): viewModel
		flag 4 (0x10L): viewModel.height
		flag 5 (0x20L): viewModel.job
		flag 6 (0x40L): invalidateAll
	flag mapping end*/
}
