/*
 * Gives typed access to the SMS phone verification layout: the phone number, activation code and
 * country code inputs, the action buttons, the icons, the container for each step, and the binding
 * of the included stepper layout. Two @Bindable fields hold the panel's view model and the resend
 * timer's view model; their setters are abstract, so the subclass decides how a new value reaches
 * the views, while the getters here only return the stored field. The protected constructor stores
 * every view once, and the static inflate and bind methods reach the layout through
 * ViewDataBinding, overloads without a component passing DataBindingUtil.getDefaultComponent().
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelResendSMSTimerView;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanelView;

/**
 * Abstract base binding for the SMS phone verification layout. The stepper is an included layout
 * and appears as its own binding; the panel state and the resend timer are the two variables.
 */
public abstract class ActivityInalambrikPhoneVerificationPanelBinding extends ViewDataBinding {

    /**
     * View fields are in alphabetical order, which the constructor arguments follow; each is final
     * and set only in the constructor.
     */
    @NonNull
    public final android.widget.Button activateDeviceWithActivationCodeAction;

    @NonNull
    public final android.widget.EditText activationCodeEditText;

    @NonNull
    public final android.widget.LinearLayout activationNumberContainer;

    @NonNull
    public final android.widget.Button continueToApp;

    /**
     * CountryCodePicker is from the com.hbb20 library, not the Android SDK; the subclass's cast
     * requires the layout to use that class.
     */
    @NonNull
    public final com.hbb20.CountryCodePicker countryCodeSpinner;

    @NonNull
    public final android.widget.LinearLayout deviceNotRegisteredContainer;

    @NonNull
    public final android.widget.TextView goToPrivacyPolicyLink;

    /**
     * Not a view but the included layout's own binding, so its views are reached through it, for
     * example inalambrikStepperControl.getRoot().
     */
    @NonNull
    public final ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding inalambrikStepperControl;

    @NonNull
    public final android.widget.LinearLayout phoneNumberContainer;

    @NonNull
    public final android.widget.EditText phoneNumberEditText;

    @NonNull
    public final android.widget.Button resendSmsAction;

    @NonNull
    public final android.widget.Button retryEnterOtherPhoneNumberAction;

    @NonNull
    public final android.widget.Button retryToEnablePhoneNumberInputAction;

    @NonNull
    public final android.widget.Button sendPhoneNumberAction;

    @NonNull
    public final android.widget.ImageView smsIcon;

    @NonNull
    public final android.widget.LinearLayout successfulActivationContainer;

    @NonNull
    public final android.widget.ImageView successfulIcon;

    @NonNull
    public final android.widget.ImageView warningIcon;

    @Bindable
    protected InalambrikPhoneVerificationPanelView mViewModel;

    /**
     * A second, separate variable, also null until its setter is called.
     */
    @Bindable
    protected InalambrikPhoneVerificationPanelResendSMSTimerView mViewModelForTimer;

    /**
     * Argument order must match the casts in the Impl constructor; the local field count covers
     * the included stepper binding.
     */
    protected ActivityInalambrikPhoneVerificationPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button activateDeviceWithActivationCodeAction
        , android.widget.EditText activationCodeEditText
        , android.widget.LinearLayout activationNumberContainer
        , android.widget.Button continueToApp
        , com.hbb20.CountryCodePicker countryCodeSpinner
        , android.widget.LinearLayout deviceNotRegisteredContainer
        , android.widget.TextView goToPrivacyPolicyLink
        , ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBinding inalambrikStepperControl
        , android.widget.LinearLayout phoneNumberContainer
        , android.widget.EditText phoneNumberEditText
        , android.widget.Button resendSmsAction
        , android.widget.Button retryEnterOtherPhoneNumberAction
        , android.widget.Button retryToEnablePhoneNumberInputAction
        , android.widget.Button sendPhoneNumberAction
        , android.widget.ImageView smsIcon
        , android.widget.LinearLayout successfulActivationContainer
        , android.widget.ImageView successfulIcon
        , android.widget.ImageView warningIcon
    ) {
        // The base class sizes its list of watched fields by this count.
        super(_bindingComponent, _root, _localFieldCount);
        this.activateDeviceWithActivationCodeAction = activateDeviceWithActivationCodeAction;
        this.activationCodeEditText = activationCodeEditText;
        this.activationNumberContainer = activationNumberContainer;
        this.continueToApp = continueToApp;
        this.countryCodeSpinner = countryCodeSpinner;
        this.deviceNotRegisteredContainer = deviceNotRegisteredContainer;
        this.goToPrivacyPolicyLink = goToPrivacyPolicyLink;
        this.inalambrikStepperControl = inalambrikStepperControl;
        this.phoneNumberContainer = phoneNumberContainer;
        this.phoneNumberEditText = phoneNumberEditText;
        this.resendSmsAction = resendSmsAction;
        this.retryEnterOtherPhoneNumberAction = retryEnterOtherPhoneNumberAction;
        this.retryToEnablePhoneNumberInputAction = retryToEnablePhoneNumberInputAction;
        this.sendPhoneNumberAction = sendPhoneNumberAction;
        this.smsIcon = smsIcon;
        this.successfulActivationContainer = successfulActivationContainer;
        this.successfulIcon = successfulIcon;
        this.warningIcon = warningIcon;
    }

    /**
     * Only declared here: storing the value in mViewModel and any rebind are left to the subclass.
     */
    public abstract void setViewModel(@Nullable InalambrikPhoneVerificationPanelView viewModel);

    /**
     * Returns the field as last stored, or null before any set.
     */
    @Nullable
    public InalambrikPhoneVerificationPanelView getViewModel() {
        return mViewModel;
    }

    /**
     * Same contract as setViewModel, for the timer variable and mViewModelForTimer.
     */
    public abstract void setViewModelForTimer(@Nullable InalambrikPhoneVerificationPanelResendSMSTimerView viewModelForTimer);

    @Nullable
    public InalambrikPhoneVerificationPanelResendSMSTimerView getViewModelForTimer() {
        return mViewModelForTimer;
    }

    /**
     * Inflates with no parent, through the deprecated two-argument overload.
     */
    @NonNull
    public static ActivityInalambrikPhoneVerificationPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the four-argument overload; with attachToRoot true the inflated tree is added to root.
     */
    @NonNull
    public static ActivityInalambrikPhoneVerificationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInalambrikPhoneVerificationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal hands the layout id to DataBindingUtil, which inflates it and returns
        // the binding built for its root.
        return (ActivityInalambrikPhoneVerificationPanelBinding) ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_inalambrik_phone_verification_panel, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static ActivityInalambrikPhoneVerificationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so layout_ attributes on the root are not applied.
        return (ActivityInalambrikPhoneVerificationPanelBinding) ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelBinding>inflateInternal(inflater,
                ec.com.inalambrik.localizador.R.layout.activity_inalambrik_phone_verification_panel, null, false,
                component);
    }

    /**
     * The view must be the root of a tree inflated from this layout, not a view inside it.
     */
    @NonNull
    public static ActivityInalambrikPhoneVerificationPanelBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInalambrikPhoneVerificationPanelBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // If setRootTag has already stored a binding on this view, that binding is returned rather
        // than a new one.
        return (ActivityInalambrikPhoneVerificationPanelBinding)bind(component, view, ec.com.inalambrik.localizador.R.layout.activity_inalambrik_phone_verification_panel);
    }
}
