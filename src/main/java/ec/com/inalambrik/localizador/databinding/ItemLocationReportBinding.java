package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for one row of the reports list. It declares no variables and only exposes the five
 * child views that carry an id.
 */
public abstract class ItemLocationReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final FrameLayout locationStatus;

  @NonNull
  public final TextView locationTime;

  @NonNull
  public final TextView locationType;

  @NonNull
  public final TextView reportSentStatus;

  /**
   * Fields are in alphabetical order; the subclass passes 0 for _localFieldCount.
   */
  protected ItemLocationReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationInfo, FrameLayout locationStatus, TextView locationTime,
      TextView locationType, TextView reportSentStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationInfo = locationInfo;
    this.locationStatus = locationStatus;
    this.locationTime = locationTime;
    this.locationType = locationType;
    this.reportSentStatus = reportSentStatus;
  }

  @NonNull
  public static ItemLocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLocationReportBinding>inflateInternal(inflater, R.layout.item_location_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's layout params are not applied.
    return ViewDataBinding.<ItemLocationReportBinding>inflateInternal(inflater, R.layout.item_location_report, null, false, component);
  }

  public static ItemLocationReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocationReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_location_report.
    return (ItemLocationReportBinding)bind(component, view, R.layout.item_location_report);
  }
}
