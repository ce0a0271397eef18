/*
 * Declares the loading view's binding: the show variable, its getter, and static inflate and bind
 * factories that all resolve to this layout's resource. Overloads without a component argument
 * pass DataBindingUtil's default component to the overload that takes one.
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

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the progress view the V2 phone verification panel includes while it waits for the
 * server. It has no id'd views; its single variable drives the visibility of the root.
 */
public abstract class ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding extends ViewDataBinding {
  /**
   * A null show is treated as false, so the progress view is hidden.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * The local field count goes straight to the base class; the implementation passes 0 because it
   * observes nothing.
   */
  protected ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding(
      Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, marks it dirty and asks for a rebind; the parent panel
   * calls this during its own binding pass.
   */
  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view comes back
   * unattached.
   */
  @NonNull
  public static ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the resource and builds its binding in one step.
    return ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding>inflateInternal(inflater, R.layout.activity_inalambrik_phone_verification_panel_v2_loading_from_server, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding>inflateInternal(inflater, R.layout.activity_inalambrik_phone_verification_panel_v2_loading_from_server, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding bind(
      @NonNull View view, @Nullable Object component) {
    // Looks up the binder for this layout id and casts the result to this type.
    return (ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBinding)bind(component, view, R.layout.activity_inalambrik_phone_verification_panel_v2_loading_from_server);
  }
}
