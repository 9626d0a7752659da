package android.databinding;

/**
 * The binding component the data binding compiler would generate. Every binding adapter in this
 * app is static, so the component declares no getters and bindings may be created with a null
 * component.
 */
public interface DataBindingComponent {
}
