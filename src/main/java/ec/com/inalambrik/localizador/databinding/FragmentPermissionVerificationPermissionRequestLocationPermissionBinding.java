/*
 * Declares the binding type for the location-permission layout. It exposes two action text views,
 * for location and background location, the permissionLocationHelpLink container and a @Bindable
 * view model. Its static inflate and bind factories all resolve to the location-permission layout
 * resource, and overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Subclasses supply setViewModel and keep the model field up to date.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView;

public abstract class FragmentPermissionVerificationPermissionRequestLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView askForBackgroundLocationPermissionAction;

  @NonNull
  public final TextView askForLocationPermissionAction;

  @NonNull
  public final LinearLayout permissionLocationHelpLink;

  /**
   * Set through the subclass's setViewModel. It is null until a model is assigned, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected PermissionVerificationFluxPermissionsView mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks. The three views are stored in final fields so callers can reach them directly.
   */
  protected FragmentPermissionVerificationPermissionRequestLocationPermissionBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView askForBackgroundLocationPermissionAction, TextView askForLocationPermissionAction,
      LinearLayout permissionLocationHelpLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askForBackgroundLocationPermissionAction = askForBackgroundLocationPermissionAction;
    this.askForLocationPermissionAction = askForLocationPermissionAction;
    this.permissionLocationHelpLink = permissionLocationHelpLink;
  }

  public abstract void setViewModel(@Nullable PermissionVerificationFluxPermissionsView viewModel);

  @Nullable
  public PermissionVerificationFluxPermissionsView getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static FragmentPermissionVerificationPermissionRequestLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the location-permission layout and returns its binding. With attachToRoot true, the
    // view is added to root.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component and delegates to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the view to the caller.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_location_permission, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static FragmentPermissionVerificationPermissionRequestLocationPermissionBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestLocationPermissionBinding bind(
      @NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding to bind the view against the location-permission layout and casts the
    // result to this type.
    return (FragmentPermissionVerificationPermissionRequestLocationPermissionBinding)bind(component, view, R.layout.fragment_permission_verification_permission_request_location_permission);
  }
}
