/*
 * Declares the report detail dialog binding: eight final view fields, filled once by the subclass
 * through the constructor, plus static factories for the fragment_dialog_report_detail layout. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones. Those either call inflateInternal with the layout id or bind an already inflated view,
 * then cast the result.
 */
package ec.com.inalambrik.localizador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.R;

/**
 * Binding for the report detail dialog. It declares no variables; the dialog fills the views
 * itself once the report is loaded, and hosts the map fragment inside mapHolder.
 */
public abstract class FragmentDialogReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityRecognitionIsInMovement;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final FrameLayout mapHolder;

  @NonNull
  public final TextView noLocationFound;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportDetail;

  @NonNull
  public final TextView reportHour;

  @NonNull
  public final TextView reportSentStatus;

  /**
   * Fields are in alphabetical order. Most arguments are TextViews, so a swapped pair compiles but
   * binds the wrong views.
   */
  protected FragmentDialogReportDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityRecognitionIsInMovement, Button btnReturn,
      FrameLayout mapHolder, TextView noLocationFound, TextView reportDate,
      TextView reportDetail, TextView reportHour, TextView reportSentStatus) {
    // _localFieldCount is the number of observable fields the subclass tracks; its subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRecognitionIsInMovement = activityRecognitionIsInMovement;
    this.btnReturn = btnReturn;
    this.mapHolder = mapHolder;
    this.noLocationFound = noLocationFound;
    this.reportDate = reportDate;
    this.reportDetail = reportDetail;
    this.reportHour = reportHour;
    this.reportSentStatus = reportSentStatus;
  }

  /**
   * root supplies the layout params for the inflated root. With attachToRoot true, the new views
   * are also added to root, and the call still returns the binding.
   */
  @NonNull
  public static FragmentDialogReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout the binding is inflated for.
    return ViewDataBinding.<FragmentDialogReportDetailBinding>inflateInternal(inflater, R.layout.fragment_dialog_report_detail, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the returned root is detached and the caller must place it.
   */
  @NonNull
  public static FragmentDialogReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and no attaching.
    return ViewDataBinding.<FragmentDialogReportDetailBinding>inflateInternal(inflater, R.layout.fragment_dialog_report_detail, null, false, component);
  }

  /**
   * Uses the default component; the view must already hold this layout.
   */
  public static FragmentDialogReportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogReportDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_dialog_report_detail.
    return (FragmentDialogReportDetailBinding)bind(component, view, R.layout.fragment_dialog_report_detail);
  }
}
