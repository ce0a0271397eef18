/*
 * Declares the typed handle for the battery-saver layout, holding its card, its refresh text view
 * and one nullable Boolean show value whose setter a subclass supplies. The static inflate and
 * bind overloads all target the include_battery_saver_is_enabled layout. The forms without a
 * component fetch DataBindingUtil's default component and forward to the deprecated-marked forms
 * that take one. A caller inflates or binds, then sets show, and the subclass applies it to the
 * card.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

public abstract class IncludeBatterySaverIsEnabledBinding extends ViewDataBinding {
  @NonNull
  public final CardView disableBatterySaverAction;

  @NonNull
  public final TextView refreshBatterySaverFlagAction;

  /**
   * Nullable, and the getter returns it unchanged, so callers reading it must handle null.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * Both views arrive from the subclass constructor already cast to their widget types;
   * _localFieldCount is forwarded to the base as given.
   */
  protected IncludeBatterySaverIsEnabledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView disableBatterySaverAction,
      TextView refreshBatterySaverFlagAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableBatterySaverAction = disableBatterySaverAction;
    this.refreshBatterySaverFlagAction = refreshBatterySaverFlagAction;
  }

  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static IncludeBatterySaverIsEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBatterySaverIsEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot matters only with a non-null root; with a null root the inflated view comes
    // back unattached.
    return ViewDataBinding.<IncludeBatterySaverIsEnabledBinding>inflateInternal(inflater, R.layout.include_battery_saver_is_enabled, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBatterySaverIsEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBatterySaverIsEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeBatterySaverIsEnabledBinding>inflateInternal(inflater, R.layout.include_battery_saver_is_enabled, null, false, component);
  }

  public static IncludeBatterySaverIsEnabledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBatterySaverIsEnabledBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeBatterySaverIsEnabledBinding)bind(component, view, R.layout.include_battery_saver_is_enabled);
  }
}
