package androidx.databinding;

/**
 * The binding-adapter component interface that the data-binding build tool generates for an app. This app's
 * layouts use no instance binding adapters, so, as the tool would write it, it declares no getters.
 */
public interface DataBindingComponent {
}
