package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for the preferences screen binding; it exposes four buttons, a container, eleven switches
 * and two text views, with no bound variables declared.
 */
public abstract class PreferencesBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The action buttons come first, matching the first four constructor parameters.
     */
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.Button resetButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button applyButton;
    @NonNull
    public final android.widget.FrameLayout containerLayout;
    /**
     * The switches are declared in the same order as their constructor parameters, so adding a
     * switch means changing both lists and every caller together.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notifySwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat vibrateSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat soundSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat autoPlaySwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat darkModeSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat privacySwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat historySwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat cacheSwitch;
    @NonNull
    public final android.widget.TextView versionText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat wifiOnlySwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat syncSwitch;

    /**
     * Every view is required non-null and is stored one to one, in parameter order.
     */
    protected PreferencesBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button saveButton
        , @NonNull android.widget.Button resetButton
        , @NonNull android.widget.Button cancelButton
        , @NonNull android.widget.Button applyButton
        , @NonNull android.widget.FrameLayout containerLayout
        , @NonNull androidx.appcompat.widget.SwitchCompat notifySwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat vibrateSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat soundSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat autoPlaySwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat darkModeSwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat privacySwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat historySwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat cacheSwitch
        , @NonNull android.widget.TextView versionText
        , @NonNull android.widget.TextView nicknameText
        , @NonNull androidx.appcompat.widget.SwitchCompat wifiOnlySwitch
        , @NonNull androidx.appcompat.widget.SwitchCompat syncSwitch
    ) {
        // localFieldCount is how many observable fields the implementing class tracks.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.resetButton = resetButton;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
        this.containerLayout = containerLayout;
        this.notifySwitch = notifySwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.soundSwitch = soundSwitch;
        this.autoPlaySwitch = autoPlaySwitch;
        this.darkModeSwitch = darkModeSwitch;
        this.privacySwitch = privacySwitch;
        this.historySwitch = historySwitch;
        this.cacheSwitch = cacheSwitch;
        this.versionText = versionText;
        this.nicknameText = nicknameText;
        this.wifiOnlySwitch = wifiOnlySwitch;
        this.syncSwitch = syncSwitch;
    }
}
