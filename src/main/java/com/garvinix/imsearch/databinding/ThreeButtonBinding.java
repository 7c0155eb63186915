package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;

    /**
     * Fields keep the constructor order: firstButton is kickoutButton, secondButton is keepButton
     * and thirdButton is cameraButton.
     */
    protected ThreeButtonBinding(
            Object component,
            View root,
            int localFieldCount,
            Button kickoutButton,
            Button keepButton,
            Button cameraButton
    ) {
        super(component, root, localFieldCount);
        this.firstButton = kickoutButton;
        this.secondButton = keepButton;
        this.thirdButton = cameraButton;
    }

}
