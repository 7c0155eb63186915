/*
 * Holds a report panel's close button, estimate button, report text view and the RecyclerView that
 * lists its entries, set by the subclass from mapped slots.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnEstimate;

  /**
   * This is declared as TextView, matching the TextView cast applied to slot 5 in
   * ReportBindingImpl.
   */
  @NonNull
  public final TextView btnReport;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes five views in this order, and each type must match the cast on its slot.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, Button btnEstimate, TextView btnReport, RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnEstimate = btnEstimate;
    this.btnReport = btnReport;
    this.recyclerView = recyclerView;
  }
}
