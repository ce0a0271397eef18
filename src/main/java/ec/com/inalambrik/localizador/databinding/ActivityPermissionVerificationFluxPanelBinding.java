/*
 * Declares the two references for the activity_permission_verification_flux_panel layout: a nested
 * binding for the included stepper layout and a FrameLayout container. Its inflate and bind
 * overloads all resolve to the activity_permission_verification_flux_panel layout id, and the
 * forms without a component pass DataBindingUtil's default component.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPermissionVerificationFluxPanelBinding extends ViewDataBinding {

    /**
     * This is not a view but the binding of an included layout, so its own fields reach the
     * stepper's views.
     */
    @NonNull
    public final ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding inalambrikStepperControl;

    @NonNull
    public final android.widget.FrameLayout permissionVerificationFluxContainer;

    /**
     * The subclass passes 1 as _localFieldCount; its onFieldChange handles that one field as index
     * 0.
     */
    protected ActivityPermissionVerificationFluxPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding inalambrikStepperControl
        , android.widget.FrameLayout permissionVerificationFluxContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inalambrikStepperControl = inalambrikStepperControl;
        this.permissionVerificationFluxContainer = permissionVerificationFluxContainer;
    }

    @NonNull
    public static ActivityPermissionVerificationFluxPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPermissionVerificationFluxPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPermissionVerificationFluxPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true and root is non-null, the inflated hierarchy is added to root;
        // otherwise it is returned detached.
        return (ActivityPermissionVerificationFluxPanelBinding) ViewDataBinding.<ActivityPermissionVerificationFluxPanelBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_permission_verification_flux_panel, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static ActivityPermissionVerificationFluxPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityPermissionVerificationFluxPanelBinding) ViewDataBinding.<ActivityPermissionVerificationFluxPanelBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_permission_verification_flux_panel, null, false,
                component);
    }

    @NonNull
    public static ActivityPermissionVerificationFluxPanelBinding bind(@NonNull android.view.View view) {
        // Binds to an already inflated view, which must be the root of this layout for the cast in
        // the component overload to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPermissionVerificationFluxPanelBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        return (ActivityPermissionVerificationFluxPanelBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.activity_permission_verification_flux_panel);
    }
}
