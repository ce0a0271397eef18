/*
 * Abstract binding for the server time card layout that holds the show flag and offers static
 * factories to inflate the layout or attach to an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.include_server_time_not_yet_configured.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass supplies setShow, which stores the flag and schedules a rebind.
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
 * Binding for the card that warns the server time is not set yet. It has no views with ids; the
 * show flag decides whether the card is visible.
 */
public abstract class IncludeServerTimeNotYetConfiguredBinding extends ViewDataBinding {
  /**
   * Boxed and nullable, so getShow returns whatever was last set, including null. The subclass
   * reads null as false when it applies visibility.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes 0
   * because show is a plain value.
   */
  protected IncludeServerTimeNotYetConfiguredBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that storing the value also marks the subclass's dirty bit and requests a rebind;
   * writing mShow directly would leave the card unchanged.
   */
  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static IncludeServerTimeNotYetConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeServerTimeNotYetConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the card is also added
    // to root.
    return ViewDataBinding.<IncludeServerTimeNotYetConfiguredBinding>inflateInternal(inflater, R.layout.include_server_time_not_yet_configured, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeServerTimeNotYetConfiguredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeServerTimeNotYetConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeServerTimeNotYetConfiguredBinding>inflateInternal(inflater, R.layout.include_server_time_not_yet_configured, null, false, component);
  }

  @NonNull
  public static IncludeServerTimeNotYetConfiguredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeServerTimeNotYetConfiguredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (IncludeServerTimeNotYetConfiguredBinding)bind(component, view, R.layout.include_server_time_not_yet_configured);
  }
}
