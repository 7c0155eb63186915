/*
 * Declares a binding for a user details layout. The name, gender, age, city, height, job and
 * signature texts sit in public final fields, and mUser is a protected UserEntity field for
 * subclasses that stays null until assigned.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.UserEntity;

public abstract class UserInfoBinding2 extends ViewDataBinding {
    protected UserEntity mUser;
    public final TextView nameText;
    public final TextView genderText;
    public final TextView ageText;
    public final TextView cityText;
    public final TextView heightText;
    public final TextView jobText;
    public final TextView signText;

    /**
     * The same-typed TextView parameters are matched only by position, so the order in which
     * callers pass them decides which view each field holds.
     */
    protected UserInfoBinding2(
        Object bindingComponent/*DataBindingComponent*/,
        View root,
        int localFieldCount,
        TextView textView,
        TextView nameText,
        TextView genderText,
        TextView ageText,
        TextView cityText,
        TextView heightText,
        TextView jobText,
        ConstraintLayout btnCollapse,
        TextView signText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.genderText = genderText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.heightText = heightText;
        this.jobText = jobText;
        this.signText = signText;
    }
}
