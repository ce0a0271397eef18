/*
 * Gives typed access to a layout whose only exposed view is a CardView, and creates instances
 * either by inflating that layout or by attaching to a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with the battery optimization
 * layout resource.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public abstract class IncludeIgnoreBatteryOptimizationBinding extends ViewDataBinding {
  @NonNull
  public final CardView ignoreBatteryOptimizationAction;

  protected IncludeIgnoreBatteryOptimizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView ignoreBatteryOptimizationAction) {
    super(_bindingComponent, _root, _localFieldCount);
    // The card is fixed at construction and handed over by the subclass from its mapped view
    // slots.
    this.ignoreBatteryOptimizationAction = ignoreBatteryOptimizationAction;
  }

  @NonNull
  public static IncludeIgnoreBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated card to root; with false, root is only used
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIgnoreBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeIgnoreBatteryOptimizationBinding>inflateInternal(inflater, R.layout.include_ignore_battery_optimization, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeIgnoreBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeIgnoreBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path passes no parent and false for attaching, so the caller must add the returned
    // binding's root view itself.
    return ViewDataBinding.<IncludeIgnoreBatteryOptimizationBinding>inflateInternal(inflater, R.layout.include_ignore_battery_optimization, null, false, component);
  }

  public static IncludeIgnoreBatteryOptimizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeIgnoreBatteryOptimizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the battery optimization layout that is passed
    // along.
    return (IncludeIgnoreBatteryOptimizationBinding)bind(component, view, R.layout.include_ignore_battery_optimization);
  }
}
