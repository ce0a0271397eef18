/*
 * Declares the binding for the permission flow welcome layout. It holds a final reference to the
 * continue button and static factories for fragment_permission_verification_flux_welcome. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 * Those inflate the layout through inflateInternal or bind an existing view, then cast the result
 * to this type.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the welcome step of the permission flow. Its only field is the continue button.
 */
public abstract class FragmentPermissionVerificationFluxWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnSiguiente;

    /**
     * Only subclasses call this, passing the button they found by id.
     */
    protected FragmentPermissionVerificationFluxWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSiguiente
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSiguiente = btnSiguiente;
    }

    /**
     * There is no parent, so the inflated root is detached and the caller must add it to a view
     * tree.
     */
    @NonNull
    public static FragmentPermissionVerificationFluxWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies the layout params for the inflated root, and attachToRoot also adds it to
     * root.
     */
    @NonNull
    public static FragmentPermissionVerificationFluxWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPermissionVerificationFluxWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chosen here is what ties the new binding to the welcome layout.
        return (FragmentPermissionVerificationFluxWelcomeBinding) ViewDataBinding.<FragmentPermissionVerificationFluxWelcomeBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.fragment_permission_verification_flux_welcome, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static FragmentPermissionVerificationFluxWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentPermissionVerificationFluxWelcomeBinding) ViewDataBinding.<FragmentPermissionVerificationFluxWelcomeBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.fragment_permission_verification_flux_welcome, null, false,
                component);
    }

    /**
     * The view must be the root of this layout for the cast in the overload below to hold.
     */
    @NonNull
    public static FragmentPermissionVerificationFluxWelcomeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPermissionVerificationFluxWelcomeBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        return (FragmentPermissionVerificationFluxWelcomeBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.fragment_permission_verification_flux_welcome);
    }
}
