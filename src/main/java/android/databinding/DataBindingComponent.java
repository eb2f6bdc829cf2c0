package android.databinding;

/**
 * Per-app component handed to every binding. No binding adapter in this app needs an instance
 * method, so it declares nothing.
 */
public interface DataBindingComponent {
}
