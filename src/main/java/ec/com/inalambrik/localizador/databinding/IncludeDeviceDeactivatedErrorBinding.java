/*
 * Declares the typed handle for the device-deactivated layout, exposing its card and its
 * reactivate text view and no bindable values. Its static inflate and bind overloads resolve to
 * the include_device_deactivated_error layout. The component-free forms supply DataBindingUtil's
 * default component to the deprecated-marked forms. With no variables to set, a caller uses the
 * binding just to reach these two views.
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

public abstract class IncludeDeviceDeactivatedErrorBinding extends ViewDataBinding {
  @NonNull
  public final CardView notificationsDisabledContainer;

  @NonNull
  public final TextView reactivateActionButton;

  /**
   * Stores the two views handed in by the subclass; _localFieldCount is forwarded to the base
   * unchanged.
   */
  protected IncludeDeviceDeactivatedErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView notificationsDisabledContainer, TextView reactivateActionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsDisabledContainer = notificationsDisabledContainer;
    this.reactivateActionButton = reactivateActionButton;
  }

  @NonNull
  public static IncludeDeviceDeactivatedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDeviceDeactivatedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeDeviceDeactivatedErrorBinding>inflateInternal(inflater, R.layout.include_device_deactivated_error, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDeviceDeactivatedErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDeviceDeactivatedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<IncludeDeviceDeactivatedErrorBinding>inflateInternal(inflater, R.layout.include_device_deactivated_error, null, false, component);
  }

  public static IncludeDeviceDeactivatedErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDeviceDeactivatedErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id through the base bind and casts the result to this
    // type.
    return (IncludeDeviceDeactivatedErrorBinding)bind(component, view, R.layout.include_device_deactivated_error);
  }
}
