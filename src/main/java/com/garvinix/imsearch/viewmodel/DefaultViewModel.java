/*
 * Empty ViewModel with no state or behaviour beyond the base class.
 */
package com.garvinix.imsearch.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DefaultViewModel extends ViewModel {
}
