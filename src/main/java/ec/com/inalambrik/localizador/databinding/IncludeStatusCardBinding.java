/*
 * Abstract binding for the status card layout that exposes the lastStatus text view and declares
 * no variables. Its static inflate and bind overloads all resolve to R.layout.include_status_card
 * through ViewDataBinding. The overloads without a component argument use DataBindingUtil's
 * default component. The binding itself never writes to lastStatus; the field only hands the view
 * to whoever holds the binding.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the status card, which shows the device's last detected activity.
 */
public abstract class IncludeStatusCardBinding extends ViewDataBinding {
  /**
   * Final and non-null: it is fixed at construction from the view the subclass finds by
   * R.id.last_status.
   */
  @NonNull
  public final TextView lastStatus;

  /**
   * The subclass passes 0 local fields and the text view from binding slot 1.
   */
  protected IncludeStatusCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lastStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastStatus = lastStatus;
  }

  @NonNull
  public static IncludeStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root, while false uses root only for layout params.
    return ViewDataBinding.<IncludeStatusCardBinding>inflateInternal(inflater, R.layout.include_status_card, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card's XML layout params are not resolved against a container.
    return ViewDataBinding.<IncludeStatusCardBinding>inflateInternal(inflater, R.layout.include_status_card, null, false, component);
  }

  @NonNull
  public static IncludeStatusCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeStatusCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of include_status_card.
    return (IncludeStatusCardBinding)bind(component, view, R.layout.include_status_card);
  }
}
