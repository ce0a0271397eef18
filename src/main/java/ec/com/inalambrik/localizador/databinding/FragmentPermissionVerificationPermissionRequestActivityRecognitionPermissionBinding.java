/*
 * Connects the activity-recognition permission layout to a
 * PermissionVerificationFluxPermissionsView view model. It exposes the layout's request-action
 * TextView and holds the current view model. Static factories either inflate the layout or wrap a
 * view that already holds it. The overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, and those hand the layout resource to ViewDataBinding.
 * The subclass below supplies setViewModel and the logic that turns the view model into view
 * visibility.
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

public abstract class FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding extends ViewDataBinding {
  /**
   * Request-action text taken from the inflated layout. The subclass hides it once the permission
   * is granted and shows it otherwise.
   */
  @NonNull
  public final TextView askForActivityRecognitionPermissionAction;

  @Bindable
  protected PermissionVerificationFluxPermissionsView mViewModel;

  protected FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView askForActivityRecognitionPermissionAction) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    // The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.askForActivityRecognitionPermissionAction = askForActivityRecognitionPermissionAction;
  }

  public abstract void setViewModel(@Nullable PermissionVerificationFluxPermissionsView viewModel);

  @Nullable
  public PermissionVerificationFluxPermissionsView getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component need only the
    // inflater, parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root
    // supplies only layout parameters and the caller adds the view.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_activity_recognition_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request_activity_recognition_permission, null, false, component);
  }

  public static FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding bind(
      @NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds this layout instead of inflating a new one. The cast assumes
    // the view was inflated from this layout resource.
    return (FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding)bind(component, view, R.layout.fragment_permission_verification_permission_request_activity_recognition_permission);
  }
}
