/*
 * Binds a profile-defaults form to a ProfileDefaultsViewModel and a selected flag, with two-way
 * editing of the description text. Five observable sources are registered under local ids 0 to 4:
 * weight, description, the view model itself, height and job. A change in any of them, or a setter
 * call, ORs a dirty bit into mDirtyFlags and requests a rebind. executeBindings copies and clears
 * the bits, re-registers and reads only the affected fields, builds display strings, and writes
 * them to the check box, edit text and three text views.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.ui.view.SquareTextView;
import com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel;

public class SettingsFormBindingImpl extends SettingsFormBinding {
   private static final IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes the edited text back into the view model (two-way binding).
   private InverseBindingListener mInputWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
         // Runs on each text change once executeBindings has attached the watcher; if the view
         // model or its description field is null the edit is dropped.
         String text = TextViewBindingAdapter.getTextString(SettingsFormBindingImpl.this.editText);
         ProfileDefaultsViewModel model = SettingsFormBindingImpl.this.viewModel;
         if (model != null) {
            ObservableField<String> descField = model.getDesc();
            if (descField != null) {
               descField.set(text);
            }
         }
      }
   };
   /**
    * Bits: 1 weight, 2 description, 4 view model, 8 height, 16 job, 32 selected, 64 full
    * invalidation. Bits 0x80 to 0x400 are set only on the local copy inside executeBindings.
    */
   private long mDirtyFlags;
   private final NestedScrollView mRootView;

   public SettingsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   private SettingsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 5 reserves local observable ids 0 to 4, used by updateRegistration and dispatched in
      // onFieldChange.
      super(bindingComponent, root, 5, (CheckBox)bindings[5], (EditText)bindings[4], (ImageView)bindings[7], (ImageView)bindings[9], (ImageView)bindings[11], (TextView)bindings[1], (TextView)bindings[3], (SquareTextView)bindings[6], (SquareTextView)bindings[8], (SquareTextView)bindings[10], (SquareTextView)bindings[12], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.checkBox.setTag(null);
      this.editText.setTag(null);
      this.mRootView = (NestedScrollView)bindings[0];
      this.mRootView.setTag(null);
      this.labelView.setTag(null);
      this.valueView.setTag(null);
      this.countView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onChangeViewModel(ProfileDefaultsViewModel model, int fieldId) {
      // fieldId 0 means the whole observable reported a change; notifications for any other
      // property id are ignored and return false, and the same rule holds in each handler below.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelHeight(ObservableField<Integer> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Registered under local id 4, which holds the job field, so it sets bit 16.
    */
   private boolean onChangeViewModelSubtitle(ObservableField<String> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Registered under local id 1, which holds the description field, so it sets bit 2.
    */
   private boolean onChangeViewModelTitle(ObservableField<String> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelWeight(ObservableField<Integer> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 64 alone triggers every branch, because each mask tested in executeBindings includes
         // 0x40, and only this bit attaches the text watcher.
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Dispatches by the local id given to updateRegistration: 0 weight, 1 description, 2 view
      // model, 3 height, 4 job. Any other id returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  return localFieldId != 4 ? false : this.onChangeViewModelSubtitle((ObservableField)object, fieldId);
               } else {
                  return this.onChangeViewModelHeight((ObservableField)object, fieldId);
               }
            } else {
               return this.onChangeViewModel((ProfileDefaultsViewModel)object, fieldId);
            }
         } else {
            return this.onChangeViewModelTitle((ObservableField)object, fieldId);
         }
      } else {
         return this.onChangeViewModelWeight((ObservableField)object, fieldId);
      }
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
       boolean variableSet = true;
       if (com.garvinix.imsearch.BR.selected == variableId) {
           setSelected((java.lang.Boolean) variable);
       }
       else if (com.garvinix.imsearch.BR.viewModel == variableId) {
           setViewModel((com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel) variable);
       }
       else {
           variableSet = false;
       }
           return variableSet;
   }

   @Override
   public void setSelected(Boolean selected) {
      this.selected = selected;
      synchronized (this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public void setViewModel(ProfileDefaultsViewModel viewModel) {
      // Registering under id 2 before storing the field moves the listener from any previous view
      // model to this one. Bit 4 is in every field mask, so the field registrations are also
      // renewed on the next pass.
      this.updateRegistration(2, viewModel);
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Boolean selectedValue = this.selected;
      ProfileDefaultsViewModel model = this.viewModel;
      // safeUnbox turns a null Boolean into false, so a null selected value unchecks the box.
      boolean checked = (dirtyFlags & 0x60L) != 0L ? ViewDataBinding.safeUnbox(selectedValue) : false;
      int weight;
      boolean noWeight;
      String desc;
      int height;
      boolean noHeight;
      String subtitle;
      if ((dirtyFlags & 0x5fL) != 0L) {
         // 0x45 covers the weight field, the view model and a full invalidation, so swapping the
         // view model re-reads weight too.
         long weightDirty = dirtyFlags & 0x45L;
         if (weightDirty != 0L) {
            ObservableField<Integer> weightField;
            if (model != null) {
               weightField = model.getWeight();
            } else {
               weightField = null;
            }
            // Re-registering on each read keeps the listener on whatever field the current model
            // returns, and passing null detaches it.
            this.updateRegistration(0, weightField);
            // A null field or null value unboxes to 0, which counts as no weight.
            weight = ViewDataBinding.safeUnbox(weightField != null ? weightField.get() : null);
            noWeight = weight == 0;
            if (weightDirty != 0L) {
               // 0x100: show the placeholder, 0x80: show the weight value
               if (noWeight) {
                  dirtyFlags |= 0x100L;
               } else {
                  dirtyFlags |= 0x80L;
               }
            }
         } else {
            weight = 0;
            noWeight = false;
         }

         if ((dirtyFlags & 0x46L) != 0L) {
            ObservableField<String> descField;
            if (model != null) {
               descField = model.getDesc();
            } else {
               descField = null;
            }
            this.updateRegistration(1, descField);
            if (descField != null) {
               desc = descField.get();
            } else {
               desc = null;
            }
         } else {
            desc = null;
         }

         long heightDirty = dirtyFlags & 0x4cL;
         if (heightDirty != 0L) {
            ObservableField<Integer> heightField;
            if (model != null) {
               heightField = model.getHeight();
            } else {
               heightField = null;
            }
            this.updateRegistration(3, heightField);
            height = ViewDataBinding.safeUnbox(heightField != null ? heightField.get() : null);
            noHeight = height == 0;
            if (heightDirty != 0L) {
               // 0x400: show the placeholder, 0x200: show the height value
               if (noHeight) {
                  dirtyFlags |= 0x400L;
               } else {
                  dirtyFlags |= 0x200L;
               }
            }
         } else {
            height = 0;
            noHeight = false;
         }

         if ((dirtyFlags & 0x54L) != 0L) {
            ObservableField<String> subtitleField;
            if (model != null) {
               subtitleField = model.getJob();
            } else {
               subtitleField = null;
            }
            this.updateRegistration(4, subtitleField);
            if (subtitleField != null) {
               subtitle = subtitleField.get();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }
      } else {
         subtitle = null;
         weight = 0;
         desc = null;
         height = 0;
         noWeight = false;
         noHeight = false;
      }

      // Only the local 0x200 and 0x80 bits produce unit strings. For example, height 175 gives
      // "175cm" and weight 60 gives "60kg".
      String heightText = (dirtyFlags & 0x200L) != 0L ? String.valueOf(height) + "cm" : null;
      String weightText = (dirtyFlags & 0x80L) != 0L ? String.valueOf(weight) + "kg" : null;
      long weightBits = dirtyFlags & 0x45L;
      if (weightBits != 0L) {
         // Example: weight 0 sets 0x100 rather than 0x80, so weightText is null from above and is
         // replaced here by a fixed placeholder string.
         if (noWeight) {
            weightText = "\u9009\u62e9\u4f53\u91cd";
         }
      } else {
         // With no weight-related bit set, countView is left untouched below, so this value goes
         // unused.
         weightText = null;
      }

      long heightBits = 0x4cL & dirtyFlags;
      if (heightBits != 0L) {
         if (noHeight) {
            heightText = "\u9009\u62e9\u8eab\u9ad8";
         }
      } else {
         heightText = null;
      }

      if ((dirtyFlags & 0x60L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
      }

      if ((dirtyFlags & 0x46L) != 0L) {
         TextViewBindingAdapter.setText(this.editText, desc);
      }

      if ((0x40L & dirtyFlags) != 0L) {
         // Attached only on a full invalidation, so the watcher is installed once rather than on
         // every field change. The before, on and after callbacks are all null.
         TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.mInputWatcher);
      }

      // labelView receives the height text, valueView the job text and countView the weight text,
      // each only when its own mask matched.
      if (heightBits != 0L) {
         TextViewBindingAdapter.setText(this.labelView, heightText);
      }

      if ((dirtyFlags & 0x54L) != 0L) {
         TextViewBindingAdapter.setText(this.valueView, subtitle);
      }

      if (weightBits != 0L) {
         TextViewBindingAdapter.setText(this.countView, weightText);
      }
   }

   static {
      sIncludes = null;
      // Only these seven views are found by id; slots 1 to 5 are the bound views whose tags the
      // constructor clears.
      sViewsWithIds.put(R.id.tvStep1, 6);
      sViewsWithIds.put(R.id.ivStep1, 7);
      sViewsWithIds.put(R.id.tvStep2, 8);
      sViewsWithIds.put(R.id.ivStep2, 9);
      sViewsWithIds.put(R.id.tvStep3, 10);
      sViewsWithIds.put(R.id.image_view, 11);
      sViewsWithIds.put(R.id.tag_view, 12);
   }
}
