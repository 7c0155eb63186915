/*
 * Exposes the views of a preferences screen (four buttons, a frame layout, ten switches and two
 * text views) as final public fields that subclasses set once through the constructor. It binds no
 * variables and adds no logic of its own. Any listeners or state changes on these views come from
 * the code that holds the binding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PreferencesBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button btnAboutUs;
    @NonNull
    public final android.widget.Button btnBlack;
    @NonNull
    public final android.widget.Button btnLogout;
    @NonNull
    public final android.widget.Button btnMyAccount;
    @NonNull
    public final android.widget.FrameLayout flShowVisible;
    /**
     * Each SwitchCompat keeps its checked state in the widget itself; nothing here reads or writes
     * that state, so the initial value and any change handling lie with the holder of the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat gestureSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat gestureYoungSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat goneSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat messageSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notifySwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat protectSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat scBlockContact;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swCloseTui;
    @NonNull
    public final android.widget.TextView tvGoneTip;
    @NonNull
    public final android.widget.TextView tvProtectWx;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat visibleSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat whiteOpt;

    protected PreferencesBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button btnAboutUs
        , @NonNull android.widget.Button btnBlack
        , @NonNull android.widget.Button btnLogout
        , @NonNull android.widget.Button btnMyAccount
        , @NonNull android.widget.FrameLayout flShowVisible
        , @NonNull androidx.appcompat.widget.SwitchCompat gestureSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat gestureYoungSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat goneSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat messageSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat notifySwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat protectSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat scBlockContact
        , @NonNull androidx.appcompat.widget.SwitchCompat swCloseTui
        , @NonNull android.widget.TextView tvGoneTip
        , @NonNull android.widget.TextView tvProtectWx
        , @NonNull androidx.appcompat.widget.SwitchCompat visibleSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat whiteOpt
    ) {
        // localFieldCount only goes to the base class; this class tracks no observable fields
        // itself.
        super(bindingComponent, root, localFieldCount);
        this.btnAboutUs = btnAboutUs;
        this.btnBlack = btnBlack;
        this.btnLogout = btnLogout;
        this.btnMyAccount = btnMyAccount;
        this.flShowVisible = flShowVisible;
        this.gestureSwitch = gestureSwitch;
        this.gestureYoungSwitch = gestureYoungSwitch;
        this.goneSwitch = goneSwitch;
        this.messageSwitch = messageSwitch;
        this.notifySwitch = notifySwitch;
        this.protectSwitch = protectSwitch;
        this.scBlockContact = scBlockContact;
        this.swCloseTui = swCloseTui;
        this.tvGoneTip = tvGoneTip;
        this.tvProtectWx = tvProtectWx;
        this.visibleSwitch = visibleSwitch;
        this.whiteOpt = whiteOpt;
    }
}
