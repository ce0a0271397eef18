/*
 * Declares the typed handle for the battery-optimization warning layout: three view fields for its
 * two buttons and its card, plus two nullable Boolean bindable values, show and isMandatory, whose
 * setters a subclass supplies. The static inflate and bind overloads all resolve to the
 * include_battery_optimization_enabled_warning layout resource. The forms without a component
 * fetch DataBindingUtil's default component and forward to the forms marked deprecated that take
 * one. A caller inflates or binds, then sets show and isMandatory, and the subclass turns those
 * values into view visibility and text.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public abstract class IncludeBatteryOptimizationEnabledWarningBinding extends ViewDataBinding {
  @NonNull
  public final Button disableBatteryOptAction;

  @NonNull
  public final CardView notificationsDisabledContainer;

  @NonNull
  public final Button seeHelpAction;

  /**
   * Held as a boxed Boolean so null is possible; the getter returns it as stored, with no default
   * substituted.
   */
  @Bindable
  protected Boolean mShow;

  @Bindable
  protected Boolean mIsMandatory;

  /**
   * Receives views the subclass has already located and cast, so nothing is looked up here;
   * _localFieldCount goes straight to the base class.
   */
  protected IncludeBatteryOptimizationEnabledWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button disableBatteryOptAction,
      CardView notificationsDisabledContainer, Button seeHelpAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableBatteryOptAction = disableBatteryOptAction;
    this.notificationsDisabledContainer = notificationsDisabledContainer;
    this.seeHelpAction = seeHelpAction;
  }

  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  public abstract void setIsMandatory(@Nullable Boolean isMandatory);

  @Nullable
  public Boolean getIsMandatory() {
    return mIsMandatory;
  }

  @NonNull
  public static IncludeBatteryOptimizationEnabledWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBatteryOptimizationEnabledWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeBatteryOptimizationEnabledWarningBinding>inflateInternal(inflater, R.layout.include_battery_optimization_enabled_warning, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBatteryOptimizationEnabledWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBatteryOptimizationEnabledWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the view is inflated detached, the same as passing a null root with
    // attachToRoot false.
    return ViewDataBinding.<IncludeBatteryOptimizationEnabledWarningBinding>inflateInternal(inflater, R.layout.include_battery_optimization_enabled_warning, null, false, component);
  }

  public static IncludeBatteryOptimizationEnabledWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBatteryOptimizationEnabledWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the base bind for the binding of this layout id and casts the result to this type.
    return (IncludeBatteryOptimizationEnabledWarningBinding)bind(component, view, R.layout.include_battery_optimization_enabled_warning);
  }
}
