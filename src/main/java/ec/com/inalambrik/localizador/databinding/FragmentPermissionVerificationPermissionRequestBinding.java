/*
 * Connects the main permission-request screen to a PermissionVerificationFluxPermissionsView view
 * model. It exposes the screen's top-level views, including the container for missing permissions
 * and the container shown once all are granted. It also exposes five nested bindings, one for each
 * permission section, which callers reach through these fields. Static factories either inflate
 * the screen's layout or wrap a view that already holds it. The overloads without a component use
 * DataBindingUtil's default component, and those that take one hand the layout resource to
 * ViewDataBinding. Subclasses supply setViewModel.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPermissionsView;

public abstract class FragmentPermissionVerificationPermissionRequestBinding extends ViewDataBinding {
  /**
   * Top-level container the layout provides for the state in which every permission is granted.
   * Its visibility is managed outside this abstract class.
   */
  @NonNull
  public final LinearLayout allPermissionsGrantedContainer;

  /**
   * Button the layout exposes for moving forward. Its click behavior is attached by the caller,
   * not here.
   */
  @NonNull
  public final Button btnSiguiente;

  @NonNull
  public final TextView goToPrivacyPolicyLink;

  /**
   * Container holding the sections for permissions still to be granted. It sits alongside
   * allPermissionsGrantedContainer.
   */
  @NonNull
  public final LinearLayout missingPermissionsToBeGrantedContainer;

  /**
   * Binding for the activity-recognition section. It has its own view model property, and that
   * view model sets the section's visibility through its own executeBindings.
   */
  @NonNull
  public final FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding permissionForActivityRecognitionContainer;

  /**
   * Binding for the alarm section. Its own view model drives the action, image and container
   * visibility, and its help link is left for callers.
   */
  @NonNull
  public final FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding permissionForAlarmContainer;

  /**
   * The battery-optimization, location and notifications sections are nested bindings too. Callers
   * reach each one through its field.
   */
  @NonNull
  public final FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding permissionForDisableBatteryOptimizationContainer;

  @NonNull
  public final FragmentPermissionVerificationPermissionRequestLocationPermissionBinding permissionForLocationContainer;

  @NonNull
  public final FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding permissionForNotificationsContainer;

  /**
   * Icon and text of the missing-permission instructions. They are exposed so callers or
   * subclasses can change them.
   */
  @NonNull
  public final ImageView permissionMissingInstructionsIcon;

  @NonNull
  public final TextView permissionMissingInstructionsTextView;

  @Bindable
  protected PermissionVerificationFluxPermissionsView mViewModel;

  protected FragmentPermissionVerificationPermissionRequestBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout allPermissionsGrantedContainer, Button btnSiguiente,
      TextView goToPrivacyPolicyLink, LinearLayout missingPermissionsToBeGrantedContainer,
      FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBinding permissionForActivityRecognitionContainer,
      FragmentPermissionVerificationPermissionRequestAlarmPermissionBinding permissionForAlarmContainer,
      FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBinding permissionForDisableBatteryOptimizationContainer,
      FragmentPermissionVerificationPermissionRequestLocationPermissionBinding permissionForLocationContainer,
      FragmentPermissionVerificationPermissionRequestNotificationsPermissionBinding permissionForNotificationsContainer,
      ImageView permissionMissingInstructionsIcon, TextView permissionMissingInstructionsTextView) {
    // The local field count given here is the number of observable fields the subclass tracks,
    // supplied by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.allPermissionsGrantedContainer = allPermissionsGrantedContainer;
    this.btnSiguiente = btnSiguiente;
    this.goToPrivacyPolicyLink = goToPrivacyPolicyLink;
    this.missingPermissionsToBeGrantedContainer = missingPermissionsToBeGrantedContainer;
    this.permissionForActivityRecognitionContainer = permissionForActivityRecognitionContainer;
    this.permissionForAlarmContainer = permissionForAlarmContainer;
    this.permissionForDisableBatteryOptimizationContainer = permissionForDisableBatteryOptimizationContainer;
    this.permissionForLocationContainer = permissionForLocationContainer;
    this.permissionForNotificationsContainer = permissionForNotificationsContainer;
    this.permissionMissingInstructionsIcon = permissionMissingInstructionsIcon;
    this.permissionMissingInstructionsTextView = permissionMissingInstructionsTextView;
  }

  public abstract void setViewModel(@Nullable PermissionVerificationFluxPermissionsView viewModel);

  @Nullable
  public PermissionVerificationFluxPermissionsView getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the screen is added to root. With false, root supplies only layout
    // parameters and the caller adds the view.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionVerificationPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must place the returned view in a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPermissionVerificationPermissionRequestBinding>inflateInternal(inflater, R.layout.fragment_permission_verification_permission_request, null, false, component);
  }

  public static FragmentPermissionVerificationPermissionRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionVerificationPermissionRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already holds the screen layout instead of inflating a new one. The cast
    // assumes the view came from this layout resource.
    return (FragmentPermissionVerificationPermissionRequestBinding)bind(component, view, R.layout.fragment_permission_verification_permission_request);
  }
}
