/*
 * Binds the chat screen with two-way text binding between the message input and
 * viewModel.inputMessage. setViewModel marks bit 0x2. executeBindings then reads the LiveData,
 * registers it as observable local field 0 and copies its value into inputEdit. A change to that
 * LiveData comes back through onFieldChange as bit 0x1 and triggers another pass, while text typed
 * into inputEdit goes through the inverse listener back into the LiveData. Bit 0x4, set only by
 * invalidateAll, also attaches the text watcher, so the watcher is installed on full refreshes
 * only.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.BR;
import com.garvinix.imsearch.R;

public class ChatBinding extends MessageInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids cover slots 1 to 14 and 16 to 24. Slot 0 is the keyboard layout root, and slot
        // 15 is the input edit, which is found by its binding tag because it carries an
        // expression, for 25 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_tool_bar, 1);
        sViewsWithIds.put(R.id.btn_action, 2);
        sViewsWithIds.put(R.id.tip_text, 3);
        sViewsWithIds.put(R.id.unread_text, 4);
        sViewsWithIds.put(R.id.topic_layout, 5);
        sViewsWithIds.put(R.id.topic_image, 6);
        sViewsWithIds.put(R.id.topic_text, 7);
        sViewsWithIds.put(R.id.topic_count, 8);
        sViewsWithIds.put(R.id.message_list, 9);
        sViewsWithIds.put(R.id.gift_view, 10);
        sViewsWithIds.put(R.id.tv_next_msg, 11);
        sViewsWithIds.put(R.id.rv_words, 12);
        sViewsWithIds.put(R.id.layout_bottom, 13);
        sViewsWithIds.put(R.id.btn_emoji, 14);
        sViewsWithIds.put(R.id.iv_word_list, 16);
        sViewsWithIds.put(R.id.btn_send_gift, 17);
        sViewsWithIds.put(R.id.btn_send_img, 18);
        sViewsWithIds.put(R.id.btn_send_photo, 19);
        sViewsWithIds.put(R.id.btn_send, 20);
        sViewsWithIds.put(R.id.combo_button, 21);
        sViewsWithIds.put(R.id.hint_text, 22);
        sViewsWithIds.put(R.id.send_hint_text, 23);
        sViewsWithIds.put(R.id.panel_layout, 24);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This runs when the input text changes, through the watcher attached in executeBindings.
        // The current text is pushed into viewModel.inputMessage; if the view model or its
        // LiveData is null, the typed text is simply not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputMessage.getValue()
            //         is viewModel.inputMessage.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel.inputMessage != null
            boolean viewModelInputMessageJavaLangObjectNull = false;
            // viewModel
            com.garvinix.imsearch.viewmodel.MessageViewModel viewModel = ChatBinding.this.viewModel;
            // viewModel.inputMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputMessage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputMessage = viewModel.getInputMessage();

                viewModelInputMessageJavaLangObjectNull = (viewModelInputMessage) != (null);
                if (viewModelInputMessageJavaLangObjectNull) {




                    // When the binding observes this LiveData, setValue leads back to
                    // onChangeViewModelInputMessage and a rebind that writes the same text into
                    // inputEdit.
                    viewModelInputMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for
        // viewModel.inputMessage.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (com.garvinix.imsearch.ui.view.ComboGiftView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageButton) bindings[19]
            , (com.garvinix.imsearch.ui.view.KeyboardLinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Only the two views located by binding tag, the input edit and the root, have their
        // layout tags cleared here.
        this.inputEdit.setTag(null);
        this.keyboardLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh; it is the only bit that reattaches the text
                // watcher.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; other ids return false, and a value of the wrong type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.garvinix.imsearch.viewmodel.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.garvinix.imsearch.viewmodel.MessageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone re-reads inputMessage and resets the text, but leaves the watcher from
            // the earlier full refresh in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the inputMessage LiveData registered in executeBindings; any
                // other index is declined.
                return onChangeViewModelInputMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputMessage, int fieldId) {
        // Only a whole-object notification marks bit 0x1; a notification naming a specific field
        // id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an input change arriving mid-pass sets its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputMessageGetValue = null;
        com.garvinix.imsearch.viewmodel.MessageViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputMessage = null;

        // Mask 0x7 means any of the three bits re-reads the LiveData. For example, flags of 0x2
        // from setViewModel enter here but skip the watcher block below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inputMessage
                    viewModelInputMessage = viewModel.getInputMessage();
                }
                // Field 0 is re-registered on each pass so a new view model's LiveData replaces
                // the old one; a null view model passes null, which drops the old registration.
                updateLiveDataRegistration(0, viewModelInputMessage);


                // A null LiveData leaves the text null, and setText then receives that null.
                if (viewModelInputMessage != null) {
                    // read viewModel.inputMessage.getValue()
                    viewModelInputMessageGetValue = viewModelInputMessage.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelInputMessageGetValue);
        }
        // The watcher carries inputEditandroidTextAttrChanged, which feeds typed text back into
        // the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
