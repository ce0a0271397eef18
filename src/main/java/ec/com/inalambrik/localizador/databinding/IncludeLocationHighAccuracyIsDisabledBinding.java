/*
 * Provides typed access to a layout for a disabled high accuracy location state, whose one exposed
 * view is a CardView. It is created by inflating the layout or by binding a view that already
 * exists. The overloads without a component supply DataBindingUtil's default component and forward
 * to the deprecated overloads, which pass the layout resource to inflateInternal or bind.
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

public abstract class IncludeLocationHighAccuracyIsDisabledBinding extends ViewDataBinding {
  @NonNull
  public final CardView highAccuracyLocationIsDisabledAction;

  protected IncludeLocationHighAccuracyIsDisabledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView highAccuracyLocationIsDisabledAction) {
    super(_bindingComponent, _root, _localFieldCount);
    // The card reference is final and is set only here, by the subclass from its mapped views.
    this.highAccuracyLocationIsDisabledAction = highAccuracyLocationIsDisabledAction;
  }

  @NonNull
  public static IncludeLocationHighAccuracyIsDisabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload forwards root and attachToRoot unchanged, so attaching to the parent depends
    // entirely on the caller's flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLocationHighAccuracyIsDisabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLocationHighAccuracyIsDisabledBinding>inflateInternal(inflater, R.layout.include_location_high_accuracy_is_disabled, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLocationHighAccuracyIsDisabledBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLocationHighAccuracyIsDisabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the card is inflated without parent layout parameters and is never
    // attached.
    return ViewDataBinding.<IncludeLocationHighAccuracyIsDisabledBinding>inflateInternal(inflater, R.layout.include_location_high_accuracy_is_disabled, null, false, component);
  }

  public static IncludeLocationHighAccuracyIsDisabledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLocationHighAccuracyIsDisabledBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, which holds only when the view belongs to this
    // layout resource.
    return (IncludeLocationHighAccuracyIsDisabledBinding)bind(component, view, R.layout.include_location_high_accuracy_is_disabled);
  }
}
