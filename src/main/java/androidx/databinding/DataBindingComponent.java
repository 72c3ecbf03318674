package androidx.databinding;

/**
 * The app's binding component type, which databinding-runtime leaves to the app. The app's layouts
 * use no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
