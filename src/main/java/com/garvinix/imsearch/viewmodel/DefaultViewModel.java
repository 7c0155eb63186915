package com.garvinix.imsearch.viewmodel;

import androidx.lifecycle.f0;

/**
 * Adds nothing to its base class and holds no state.
 */
public final class DefaultViewModel extends f0 {
}
