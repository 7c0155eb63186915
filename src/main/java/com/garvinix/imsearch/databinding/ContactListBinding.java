/*
 * Abstract data binding base for a searchable contact list. A subclass passes in the located clear
 * button, search field, contact RecyclerView and side index bar, and this class keeps them as
 * public final fields for the screen code to wire up.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.ui.view.SideIndexBar;

public abstract class ContactListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnEditClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final SideIndexBar sideIndexBar;

  protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnEditClear, EditText etSearch, RecyclerView contactList,
      SideIndexBar sideIndexBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditClear = btnEditClear;
    this.etSearch = etSearch;
    this.contactList = contactList;
    this.sideIndexBar = sideIndexBar;
  }
}
