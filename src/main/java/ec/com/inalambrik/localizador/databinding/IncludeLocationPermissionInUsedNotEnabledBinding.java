/*
 * Gives typed access to a layout that prompts for location permission while the app is in use. It
 * exposes one CardView and two TextViews, which are all stored once by the constructor. Instances
 * come from inflating the layout or binding an existing view. The overloads that take no component
 * use DataBindingUtil's default component and delegate to the deprecated ones, which pass the
 * permission layout resource to ViewDataBinding.inflateInternal or bind.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public abstract class IncludeLocationPermissionInUsedNotEnabledBinding extends ViewDataBinding {
  @NonNull
  public final CardView enableLocationPermissionWhileUseInAppAction;

  @NonNull
  public final TextView locationPermissionWhileUseInAppMoreDetailsAction;

  @NonNull
  public final TextView refreshLocationPermissionWhileInUseAppFlagAction;

  protected IncludeLocationPermissionInUsedNotEnabledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView enableLocationPermissionWhileUseInAppAction,
      TextView locationPermissionWhileUseInAppMoreDetailsAction,
      TextView refreshLocationPermissionWhileInUseAppFlagAction) {
    // The superclass receives the root and field count first, then the three view references are
    // stored in the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableLocationPermissionWhileUseInAppAction = enableLocationPermissionWhileUseInAppAction;
    this.locationPermissionWhileUseInAppMoreDetailsAction = locationPermissionWhileUseInAppMoreDetailsAction;
    this.refreshLocationPermissionWhileInUseAppFlagAction = refreshLocationPermissionWhileInUseAppFlagAction;
  }

  @NonNull
  public static IncludeLocationPermissionInUsedNotEnabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged, so whether the view is attached is decided by
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLocationPermissionInUsedNotEnabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The view type depends on this layout resource; a different layout would not produce this
    // binding class.
    return ViewDataBinding.<IncludeLocationPermissionInUsedNotEnabledBinding>inflateInternal(inflater, R.layout.include_location_permission_in_used_not_enabled, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLocationPermissionInUsedNotEnabledBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload has no parent, so it goes through the component variant that inflates
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLocationPermissionInUsedNotEnabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false for attaching, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<IncludeLocationPermissionInUsedNotEnabledBinding>inflateInternal(inflater, R.layout.include_location_permission_in_used_not_enabled, null, false, component);
  }

  public static IncludeLocationPermissionInUsedNotEnabledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLocationPermissionInUsedNotEnabledBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the permission layout resource passed
    // here.
    return (IncludeLocationPermissionInUsedNotEnabledBinding)bind(component, view, R.layout.include_location_permission_in_used_not_enabled);
  }
}
