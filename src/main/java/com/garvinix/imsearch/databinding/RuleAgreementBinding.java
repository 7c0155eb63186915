package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of item_rule. CircleSecretActivity.RuleAdapter fills the row through its BaseViewHolder, so
 * no view field is read through the binding.
 */
public abstract class RuleAgreementBinding extends ViewDataBinding {
  protected RuleAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, TextView tvRuleContent, TextView tvRuleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
