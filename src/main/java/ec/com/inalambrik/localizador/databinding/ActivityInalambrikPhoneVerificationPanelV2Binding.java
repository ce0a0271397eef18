/*
 * Declares the binding surface for the second phone-verification panel layout. It holds typed
 * references to the views that carry ids, nested bindings for three included layouts, and two
 * nullable Boolean variables for the sending and activated states. Subclasses supply the setters
 * for those variables. The static inflate and bind methods create or attach a binding for that
 * layout, using the default binding component unless one is passed.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import ec.com.inalambrik.localizador.R;

public abstract class ActivityInalambrikPhoneVerificationPanelV2Binding extends ViewDataBinding {
  @NonNull
  public final Button activateButton;

  @NonNull
  public final TextInputEditText activationCodeEditText;

  @NonNull
  public final ImageView activationCodeHint;

  @NonNull
  public final LinearLayout activationHelpLink;

  @NonNull
  public final CountryCodePicker countryCodeSpinner;

  @NonNull
  public final LinearLayout generateRequestAction;

  @NonNull
  public final InalambrikStepperLayoutBinding inalambrikStepperControl;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  /**
   * Included layouts get their own binding objects with their own views and variables; these
   * references are final, so they are set once in the constructor and never replaced.
   */
  @NonNull
  public final ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding sendingToServerContainer;

  @NonNull
  public final ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding successfullyActivatedContainer;

  @Bindable
  protected Boolean mIsSendingToServer;

  @Bindable
  protected Boolean mSuccessfullyActivated;

  protected ActivityInalambrikPhoneVerificationPanelV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button activateButton, TextInputEditText activationCodeEditText,
      ImageView activationCodeHint, LinearLayout activationHelpLink,
      CountryCodePicker countryCodeSpinner, LinearLayout generateRequestAction,
      InalambrikStepperLayoutBinding inalambrikStepperControl,
      TextInputEditText phoneNumberEditText,
      ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding sendingToServerContainer,
      ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding successfullyActivatedContainer) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.activationCodeEditText = activationCodeEditText;
    this.activationCodeHint = activationCodeHint;
    this.activationHelpLink = activationHelpLink;
    this.countryCodeSpinner = countryCodeSpinner;
    this.generateRequestAction = generateRequestAction;
    this.inalambrikStepperControl = inalambrikStepperControl;
    this.phoneNumberEditText = phoneNumberEditText;
    this.sendingToServerContainer = sendingToServerContainer;
    this.successfullyActivatedContainer = successfullyActivatedContainer;
  }

  public abstract void setIsSendingToServer(@Nullable Boolean isSendingToServer);

  @Nullable
  public Boolean getIsSendingToServer() {
    return mIsSendingToServer;
  }

  public abstract void setSuccessfullyActivated(@Nullable Boolean successfullyActivated);

  @Nullable
  public Boolean getSuccessfullyActivated() {
    return mSuccessfullyActivated;
  }

  /**
   * Inflates under the given parent. With attachToRoot false, the parent only supplies layout
   * parameters and the caller adds the root view itself.
   */
  @NonNull
  public static ActivityInalambrikPhoneVerificationPanelV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds its binding; the component argument
    // lets binding adapters come from a custom component instead of the default one.
    return ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelV2Binding>inflateInternal(inflater, R.layout.activity_inalambrik_phone_verification_panel_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInalambrikPhoneVerificationPanelV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelV2Binding>inflateInternal(inflater, R.layout.activity_inalambrik_phone_verification_panel_v2, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of this layout.
   */
  public static ActivityInalambrikPhoneVerificationPanelV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the framework which binding to create for the view, and the cast narrows
    // the generic result to this type.
    return (ActivityInalambrikPhoneVerificationPanelV2Binding)bind(component, view, R.layout.activity_inalambrik_phone_verification_panel_v2);
  }
}
