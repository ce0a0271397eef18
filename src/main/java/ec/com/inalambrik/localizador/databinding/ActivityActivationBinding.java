/*
 * Gives typed access to the views of the activity_activation layout. The static inflate and bind
 * methods hand that layout id to ViewDataBinding, and the subclass ActivityActivationBindingImpl
 * finds each view and passes it to the protected constructor, which fills the public final fields
 * once. Every overload without a component argument calls a deprecated one with
 * DataBindingUtil.getDefaultComponent(), so the layout id is named only in the deprecated methods.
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
 * Generated binding for activity_activation, the older activation screen. Each field is a view
 * with an id in that layout.
 */
public abstract class ActivityActivationBinding extends ViewDataBinding {

    /**
     * Each view field is filled from one slot of the Impl's bindings array: activateButton 6,
     * activationCode 2, activationCodeWhereToGetItAction 3, cancelButton 7, deviceId 1,
     * goToPrivacyPolicyLink 8, progressBar 4, workingtextTextview 5.
     */
    @NonNull
    public final android.widget.Button activateButton;

    @NonNull
    public final android.widget.EditText activationCode;

    @NonNull
    public final android.widget.TextView activationCodeWhereToGetItAction;

    @NonNull
    public final android.widget.Button cancelButton;

    @NonNull
    public final android.widget.TextView deviceId;

    @NonNull
    public final android.widget.TextView goToPrivacyPolicyLink;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.TextView workingtextTextview;

    /**
     * Argument order must match the casts in the Impl constructor.
     */
    protected ActivityActivationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button activateButton
        , android.widget.EditText activationCode
        , android.widget.TextView activationCodeWhereToGetItAction
        , android.widget.Button cancelButton
        , android.widget.TextView deviceId
        , android.widget.TextView goToPrivacyPolicyLink
        , android.widget.ProgressBar progressBar
        , android.widget.TextView workingtextTextview
    ) {
        // The Impl passes 0 here, so the base class watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.activateButton = activateButton;
        this.activationCode = activationCode;
        this.activationCodeWhereToGetItAction = activationCodeWhereToGetItAction;
        this.cancelButton = cancelButton;
        this.deviceId = deviceId;
        this.goToPrivacyPolicyLink = goToPrivacyPolicyLink;
        this.progressBar = progressBar;
        this.workingtextTextview = workingtextTextview;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root are not applied.
     */
    @NonNull
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * the layout params.
     */
    @NonNull
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding built for its root.
        return (ActivityActivationBinding) ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_activation, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityActivationBinding) ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_activation, null, false,
                component);
    }

    /**
     * The view must be the root of a tree already inflated from activity_activation, not a view
     * inside it.
     */
    @NonNull
    public static ActivityActivationBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityActivationBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // If setRootTag has already stored a binding on this view, that binding is returned rather
        // than a new one.
        return (ActivityActivationBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.activity_activation);
    }
}
