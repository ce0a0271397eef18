/*
 * Declares the view reference and view-model slot for the notifications-permission request layout,
 * plus static factories that inflate or bind that layout. Each inflate overload without a
 * component, and the bind overload without one, passes DataBindingUtil's default component to its
 * deprecated counterpart. Those counterparts call inflateInternal or bind with
 * R.layout.fragment_permission_verification_permission_request_notifications_permission. The
 * concrete subclass supplies setViewModel and the binding logic; this class holds the fields and
 * returns the model from getViewModel.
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

public abstract class FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView askForNotificationsPermissionAction;

  @Bindable
  protected PermissionVerificationFluxPermissionsView mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * through to ViewDataBinding.
   */
  protected FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView askForNotificationsPermissionAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askForNotificationsPermissionAction = askForNotificationsPermissionAction;
  }

  public abstract void setViewModel(@Nullable PermissionVerificationFluxPermissionsView viewModel);

  @Nullable
  public PermissionVerificationFluxPermissionsView getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_notifications_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller has to attach the returned binding's root
    // view itself.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_notifications_permission, null, false, component);
  }

  /**
   * Works on a view that has already been inflated from this layout, instead of inflating a new
   * one.
   */
  public static FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding bind(
      @NonNull View view, @Nullable Object component) {
    return (FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding)bind(component, view, R.layout.fragment_permission_verification_permission_request_notifications_permission);
  }
}
