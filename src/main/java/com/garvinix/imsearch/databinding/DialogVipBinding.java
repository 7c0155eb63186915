/*
 * Binds a dialog layout whose outer view is a LinearLayout to eight child views found by id: a
 * close image, an auto-scrolling banner pager, a page indicator, a list, two radio buttons, a
 * privacy text and a next button. The constructor maps the tree once, passes the views up to
 * DialogVipRecommendBinding, which stores them as public fields, and schedules a rebind. No
 * variables or observed fields exist, so each rebind pass only clears the dirty flags.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class DialogVipBinding extends DialogVipRecommendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 hold these views in this order; slot 0 is the outer LinearLayout, hence the
    // array size 9.
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.banner_pager, 2);
    sViewsWithIds.put(R.id.page_indicator, 3);
    sViewsWithIds.put(R.id.list, 4);
    sViewsWithIds.put(R.id.left_radio, 5);
    sViewsWithIds.put(R.id.right_radio, 6);
    sViewsWithIds.put(R.id.tv_vip_privacy, 7);
    sViewsWithIds.put(R.id.onNext, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Replaced by 0x1 when invalidateAll runs at the end of the constructor.
   */
  private long mDirtyFlags = -1;

  public DialogVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows DialogVipRecommendBinding's parameters, not slots: close (1), next (8),
    // indicator (3), left and right radios (5, 6), list (4), privacy text (7), pager (2).
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.Button) bindings[8], (com.rd.PageIndicatorView) bindings[3], (android.widget.RadioButton) bindings[5], (android.widget.RadioButton) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[7], (com.garvinix.imsearch.widget.AutoScrollViewPager) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields (local field count 0), so this never asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, the pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
