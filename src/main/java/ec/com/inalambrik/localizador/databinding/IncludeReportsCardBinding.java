/*
 * Declares the typed handle for the reports card layout. It holds seven final references to the
 * per-day schedule text views and a nullable reportingInterval string, whose setter is left to
 * subclasses. The root card and the text view that shows the interval are not exposed here. The
 * inflate overloads build the layout together with its binding, and the bind overloads wrap a view
 * already inflated from the same layout. Forms without a component argument use DataBindingUtil's
 * default component.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the reports card: the reporting interval text, bound from reportingInterval, and
 * one schedule text per day of the week, which the status tab fills from the report schedule.
 */
public abstract class IncludeReportsCardBinding extends ViewDataBinding {
  /**
   * The day fields, and the constructor parameters that fill them, are in alphabetical order
   * rather than weekday order; a subclass must pass its views in this same order.
   */
  @NonNull
  public final TextView tvScheduleFriday;

  @NonNull
  public final TextView tvScheduleMonday;

  @NonNull
  public final TextView tvScheduleSaturday;

  @NonNull
  public final TextView tvScheduleSunday;

  @NonNull
  public final TextView tvScheduleThursday;

  @NonNull
  public final TextView tvScheduleTuesday;

  @NonNull
  public final TextView tvScheduleWednesday;

  /**
   * Null until a subclass's setReportingInterval stores a value; getReportingInterval returns it
   * unchanged.
   */
  @Bindable
  protected String mReportingInterval;

  /**
   * All seven parameters share one type, so passing two days in swapped positions still compiles
   * but leaves a field pointing at the wrong day's view. The shown subclass passes array slots 7,
   * 3, 8, 2, 6, 4 and 5, covering Friday through Wednesday in this order.
   */
  protected IncludeReportsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvScheduleFriday, TextView tvScheduleMonday, TextView tvScheduleSaturday,
      TextView tvScheduleSunday, TextView tvScheduleThursday, TextView tvScheduleTuesday,
      TextView tvScheduleWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScheduleFriday = tvScheduleFriday;
    this.tvScheduleMonday = tvScheduleMonday;
    this.tvScheduleSaturday = tvScheduleSaturday;
    this.tvScheduleSunday = tvScheduleSunday;
    this.tvScheduleThursday = tvScheduleThursday;
    this.tvScheduleTuesday = tvScheduleTuesday;
    this.tvScheduleWednesday = tvScheduleWednesday;
  }

  public abstract void setReportingInterval(@Nullable String reportingInterval);

  @Nullable
  public String getReportingInterval() {
    return mReportingInterval;
  }

  @NonNull
  public static IncludeReportsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReportsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the card is not added to root, and root only provides its layout
    // parameters.
    return ViewDataBinding.<IncludeReportsCardBinding>inflateInternal(inflater, R.layout.include_reports_card, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeReportsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReportsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the card unattached and without any container's layout
    // parameters.
    return ViewDataBinding.<IncludeReportsCardBinding>inflateInternal(inflater, R.layout.include_reports_card, null, false, component);
  }

  @NonNull
  public static IncludeReportsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReportsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for this layout id and casts it to this type.
    return (IncludeReportsCardBinding)bind(component, view, R.layout.include_reports_card);
  }
}
