package androidx.databinding;

/**
 * Generated per app: one getter for each class that holds instance binding adapters. This app's
 * adapters are static, so it is empty.
 */
public interface DataBindingComponent {
}
