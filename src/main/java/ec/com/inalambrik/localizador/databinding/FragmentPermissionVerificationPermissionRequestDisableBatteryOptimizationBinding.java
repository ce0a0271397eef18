/*
 * Declares the binding type for the battery-optimization layout. It holds the
 * askToDisableBatteryOptimizationAction text view and a @Bindable view model, and offers static
 * inflate and bind factories, all of which resolve to that one layout resource. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). Subclasses supply setViewModel.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView;

public abstract class FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding extends ViewDataBinding {
  @NonNull
  public final TextView askToDisableBatteryOptimizationAction;

  /**
   * Written by the subclass's setViewModel. getViewModel returns it as is, so it is null until a
   * model is set.
   */
  @Bindable
  protected PermissionVerificationFluxPermissionsView mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding. The text view is kept in a final field for direct access.
   */
  protected FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView askToDisableBatteryOptimizationAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askToDisableBatteryOptimizationAction = askToDisableBatteryOptimizationAction;
  }

  public abstract void setViewModel(@Nullable PermissionVerificationFluxPermissionsView viewModel);

  @Nullable
  public PermissionVerificationFluxPermissionsView getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default binding component.
   */
  @NonNull
  public static FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the battery-optimization layout and returns its binding. With attachToRoot true,
    // the inflated view is added to root.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_disable_battery_optimization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller decides where the view goes.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_disable_battery_optimization, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding bind(
      @NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding to bind the view against this layout and casts the result to this type.
    return (FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding)bind(component, view, R.layout.fragment_permission_verification_permission_request_disable_battery_optimization);
  }
}
