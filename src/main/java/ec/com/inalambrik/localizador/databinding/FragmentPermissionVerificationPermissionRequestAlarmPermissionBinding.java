/*
 * Connects the schedule-alarm permission layout to a PermissionVerificationFluxPermissionsView
 * view model. It exposes the request-action TextView and the help-link LinearLayout, and it holds
 * the current view model. Static factories either inflate the layout or wrap a view that already
 * holds it. The overloads without a component pass DataBindingUtil's default component. The
 * subclass below supplies setViewModel and the visibility logic.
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

public abstract class FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding extends ViewDataBinding {
  /**
   * Request-action text taken from the inflated layout. The subclass makes it visible only when
   * the alarm permission is not granted.
   */
  @NonNull
  public final TextView askForScheduleAlarmPermissionAction;

  /**
   * Help link found by its view id rather than by a binding expression. The subclass binds no
   * value to it, so callers set its behavior directly.
   */
  @NonNull
  public final LinearLayout permissionAlarmHelpLink;

  @Bindable
  protected PermissionVerificationFluxPermissionsView mViewModel;

  protected FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView askForScheduleAlarmPermissionAction, LinearLayout permissionAlarmHelpLink) {
    // The subclass passes a local field count of 0, so the base class tracks no observable fields
    // for it.
    super(_bindingComponent, _root, _localFieldCount);
    this.askForScheduleAlarmPermissionAction = askForScheduleAlarmPermissionAction;
    this.permissionAlarmHelpLink = permissionAlarmHelpLink;
  }

  public abstract void setViewModel(@Nullable PermissionVerificationFluxPermissionsView viewModel);

  @Nullable
  public PermissionVerificationFluxPermissionsView getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the layout is added to root. When it is false, root supplies only
    // layout parameters.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_alarm_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_alarm_permission, null, false, component);
  }

  public static FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding bind(
      @NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds this layout. The cast assumes the view was inflated from
    // this resource.
    return (FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding)bind(component, view, R.layout.fragment_permission_verification_permission_request_alarm_permission);
  }
}
