/*
 * Holds the views of the shared device id screen as final fields and offers static factories that
 * inflate or bind that layout. No variables are declared, so whoever uses the binding sets text
 * and handles clicks through these fields directly. Overloads without a component argument pass
 * DataBindingUtil's default component to the overload that takes one.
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
 * Binding for the screen that hands the device id to another app. One container shows the id with
 * the send and cancel actions, the other shows an error with the activate action.
 */
public abstract class ActivityInalambrikSharedDeviceIdBinding extends ViewDataBinding {

    /**
     * All eight view fields are assigned once, in the constructor, and stay final afterwards.
     */
    @NonNull
    public final android.widget.Button activateAppAction;

    @NonNull
    public final android.widget.Button cancelAction;

    @NonNull
    public final android.widget.FrameLayout deviceIdSendContainer;

    @NonNull
    public final android.widget.TextView errorMessageTextView;

    /**
     * No binding here sets this text; the caller fills it.
     */
    @NonNull
    public final android.widget.TextView inalambrikDeviceIdTextView;

    @NonNull
    public final android.widget.TextView requestAppInstructions;

    @NonNull
    public final android.widget.Button sendInalambrikIdAction;

    @NonNull
    public final android.widget.LinearLayout unknownErrorContainer;

    /**
     * Argument order must match the casts in the Impl constructor.
     */
    protected ActivityInalambrikSharedDeviceIdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button activateAppAction
        , android.widget.Button cancelAction
        , android.widget.FrameLayout deviceIdSendContainer
        , android.widget.TextView errorMessageTextView
        , android.widget.TextView inalambrikDeviceIdTextView
        , android.widget.TextView requestAppInstructions
        , android.widget.Button sendInalambrikIdAction
        , android.widget.LinearLayout unknownErrorContainer
    ) {
        // _localFieldCount goes to the base class, and each view argument is stored in the field
        // of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.activateAppAction = activateAppAction;
        this.cancelAction = cancelAction;
        this.deviceIdSendContainer = deviceIdSendContainer;
        this.errorMessageTextView = errorMessageTextView;
        this.inalambrikDeviceIdTextView = inalambrikDeviceIdTextView;
        this.requestAppInstructions = requestAppInstructions;
        this.sendInalambrikIdAction = sendInalambrikIdAction;
        this.unknownErrorContainer = unknownErrorContainer;
    }

    @NonNull
    public static ActivityInalambrikSharedDeviceIdBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form delegates to the (inflater, component) overload, which inflates
        // with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInalambrikSharedDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInalambrikSharedDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout's resource and builds its binding; root and attachToRoot act as in
        // LayoutInflater.inflate.
        return (ActivityInalambrikSharedDeviceIdBinding) ViewDataBinding.<ActivityInalambrikSharedDeviceIdBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_inalambrik_shared_device_id, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static ActivityInalambrikSharedDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attaching, the caller adds the returned root view itself.
        return (ActivityInalambrikSharedDeviceIdBinding) ViewDataBinding.<ActivityInalambrikSharedDeviceIdBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_inalambrik_shared_device_id, null, false,
                component);
    }

    @NonNull
    public static ActivityInalambrikSharedDeviceIdBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInalambrikSharedDeviceIdBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // The layout id passed here picks which binding is built for the view, and the cast
        // assumes that binding is this type.
        return (ActivityInalambrikSharedDeviceIdBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.activity_inalambrik_shared_device_id);
    }
}
