/*
 * Declares the success view's binding: the continue button found by id, the show variable and its
 * getter, and static factories that inflate or bind this layout. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the success view the V2 phone verification panel includes once the device is
 * activated; its single variable drives the visibility of the root.
 */
public abstract class ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding extends ViewDataBinding {
  /**
   * Set once, in the constructor, from the slot mapped to its id. No click listener is bound here,
   * so callers attach their own.
   */
  @NonNull
  public final Button continueToApp;

  /**
   * A null show is treated as false, so the success view is hidden.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * The button comes in from the implementation's slot array and is stored in a final field, so it
   * cannot be swapped later.
   */
  protected ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding(
      Object _bindingComponent, View _root, int _localFieldCount, Button continueToApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueToApp = continueToApp;
  }

  /**
   * The parent panel passes its successfullyActivated value here while binding, null included.
   */
  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent the view is
   * added to.
   */
  @NonNull
  public static ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the resource and builds its binding in one step.
    return ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding>inflateInternal(inflater, R.layout.activity_inalambrik_phone_verification_panel_v2_successfully_activated, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding>inflateInternal(inflater, R.layout.activity_inalambrik_phone_verification_panel_v2_successfully_activated, null, false, component);
  }

  public static ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding bind(
      @NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding bind(
      @NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout id.
    return (ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBinding)bind(component, view, R.layout.activity_inalambrik_phone_verification_panel_v2_successfully_activated);
  }
}
