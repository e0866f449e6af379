package androidx.databinding;

/**
 * The app's binding component: the app declares no binding adapters of its own, so it is empty.
 */
public interface DataBindingComponent {
}
