/*
 * Connects this module's layout resources to the binding classes that wrap their inflated views. A
 * layout resource id is first turned into a small local number, 1 to 42, by
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag against the single string expected for that layout, and constructs the matching binding.
 * getLayoutId runs the other way, from a tag string to a layout resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding property id into its name
 * through InnerBrLookup. All three tables are static and fill themselves when their class
 * initializes, so no setup call is needed; collectDependencies returns one further mapper from the
 * androidx base adapters library as this mapper's only dependency.
 */
package ec.com.inalambrik.localizador;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ec.com.inalambrik.localizador.databinding.ActivityActivationBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityCreateSiteBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityHomeBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2BindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikSharedDeviceIdBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityNotificationBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityPermissionVerificationFluxPanelBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivitySiteSelectionBindingImpl;
import ec.com.inalambrik.localizador.databinding.ActivityUserWasDeactivatedInServerBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentDialogReportDetailBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationFluxWelcomeBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestAlarmPermissionBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestLocationPermissionBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestNotificationsPermissionBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentReportsBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentRequestActivationCodeDialogBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentServiceStatusBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentSitesBindingImpl;
import ec.com.inalambrik.localizador.databinding.FragmentStatusBindingImpl;
import ec.com.inalambrik.localizador.databinding.InalambrikStepperLayoutBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeActivityRecognitionPermissionWarningBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeBatteryOptimizationEnabledWarningBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeBatterySaverIsEnabledBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeDeviceDeactivatedErrorBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeGeneralCardBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeIgnoreBatteryOptimizationBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeLocationHighAccuracyIsDisabledBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeLocationPermissionInUsedNotEnabledBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeNewVersionAvailableBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeNotificationsDisabledWarningBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeNotificationsPermissionWarningBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeReportsCardBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeScheduleAlarmsPermissionWarningBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeServerTimeNotYetConfiguredBindingImpl;
import ec.com.inalambrik.localizador.databinding.IncludeStatusCardBindingImpl;
import ec.com.inalambrik.localizador.databinding.ItemLocationReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, and every method reads only the static tables, so separate instances
 * give identical answers. Adding a layout means keeping five places in step: a constant, an entry
 * in each of the two lookup tables, an import and a switch case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 42, one per layout. 0 stays free
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout
   * this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYACTIVATION = 1;

  private static final int LAYOUT_ACTIVITYCREATESITE = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANEL = 4;

  private static final int LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2 = 5;

  private static final int LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2LOADINGFROMSERVER = 6;

  private static final int LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2SUCCESSFULLYACTIVATED = 7;

  private static final int LAYOUT_ACTIVITYINALAMBRIKSHAREDDEVICEID = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 9;

  private static final int LAYOUT_ACTIVITYPERMISSIONVERIFICATIONFLUXPANEL = 10;

  private static final int LAYOUT_ACTIVITYSITESELECTION = 11;

  private static final int LAYOUT_ACTIVITYUSERWASDEACTIVATEDINSERVER = 12;

  private static final int LAYOUT_FRAGMENTDIALOGREPORTDETAIL = 13;

  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONFLUXWELCOME = 14;

  /**
   * The base permission_request layout gets 15, and each of the five longer permission_request_*
   * layouts after it gets its own number from 16 to 20. The switch matches the exact number, so a
   * shared name prefix never makes two layouts share a binding.
   */
  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUEST = 15;

  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTACTIVITYRECOGNITIONPERMISSION = 16;

  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTALARMPERMISSION = 17;

  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTDISABLEBATTERYOPTIMIZATION = 18;

  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTLOCATIONPERMISSION = 19;

  private static final int LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTNOTIFICATIONSPERMISSION = 20;

  private static final int LAYOUT_FRAGMENTREPORTS = 21;

  private static final int LAYOUT_FRAGMENTREQUESTACTIVATIONCODEDIALOG = 22;

  private static final int LAYOUT_FRAGMENTSERVICESTATUS = 23;

  private static final int LAYOUT_FRAGMENTSITES = 24;

  private static final int LAYOUT_FRAGMENTSTATUS = 25;

  /**
   * inalambrik_stepper_layout sits at 26, between the fragment_ and include_ groups. The numbering
   * follows the alphabetical order of the layout names, and the whole list keeps that order.
   */
  private static final int LAYOUT_INALAMBRIKSTEPPERLAYOUT = 26;

  private static final int LAYOUT_INCLUDEACTIVITYRECOGNITIONPERMISSIONWARNING = 27;

  private static final int LAYOUT_INCLUDEBATTERYOPTIMIZATIONENABLEDWARNING = 28;

  private static final int LAYOUT_INCLUDEBATTERYSAVERISENABLED = 29;

  private static final int LAYOUT_INCLUDEDEVICEDEACTIVATEDERROR = 30;

  private static final int LAYOUT_INCLUDEGENERALCARD = 31;

  private static final int LAYOUT_INCLUDEIGNOREBATTERYOPTIMIZATION = 32;

  private static final int LAYOUT_INCLUDELOCATIONHIGHACCURACYISDISABLED = 33;

  private static final int LAYOUT_INCLUDELOCATIONPERMISSIONINUSEDNOTENABLED = 34;

  private static final int LAYOUT_INCLUDENEWVERSIONAVAILABLE = 35;

  private static final int LAYOUT_INCLUDENOTIFICATIONSDISABLEDWARNING = 36;

  private static final int LAYOUT_INCLUDENOTIFICATIONSPERMISSIONWARNING = 37;

  private static final int LAYOUT_INCLUDEREPORTSCARD = 38;

  private static final int LAYOUT_INCLUDESCHEDULEALARMSPERMISSIONWARNING = 39;

  private static final int LAYOUT_INCLUDESERVERTIMENOTYETCONFIGURED = 40;

  private static final int LAYOUT_INCLUDESTATUSCARD = 41;

  /**
   * 42 is both the highest number and the count of layouts, which is why INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup are each created with room for 42 entries.
   */
  private static final int LAYOUT_ITEMLOCATIONREPORT = 42;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. The initial capacity of
   * 42 equals the number of puts in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs one layout resource with its local constant. A layout left out of this block
    // gets 0 from get, so getDataBinder answers null for it even if a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_site, LAYOUT_ACTIVITYCREATESITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inalambrik_phone_verification_panel, LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inalambrik_phone_verification_panel_v2, LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inalambrik_phone_verification_panel_v2_loading_from_server, LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2LOADINGFROMSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inalambrik_phone_verification_panel_v2_successfully_activated, LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2SUCCESSFULLYACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inalambrik_shared_device_id, LAYOUT_ACTIVITYINALAMBRIKSHAREDDEVICEID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_verification_flux_panel, LAYOUT_ACTIVITYPERMISSIONVERIFICATIONFLUXPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_site_selection, LAYOUT_ACTIVITYSITESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_was_deactivated_in_server, LAYOUT_ACTIVITYUSERWASDEACTIVATEDINSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_report_detail, LAYOUT_FRAGMENTDIALOGREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_flux_welcome, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONFLUXWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_permission_request, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_permission_request_activity_recognition_permission, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTACTIVITYRECOGNITIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_permission_request_alarm_permission, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTALARMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_permission_request_disable_battery_optimization, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTDISABLEBATTERYOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_permission_request_location_permission, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_verification_permission_request_notifications_permission, LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTNOTIFICATIONSPERMISSION);
    // fragment_reports maps to 21. Like every entry here, it is the only place that links this
    // R.layout id to the case that builds FragmentReportsBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_activation_code_dialog, LAYOUT_FRAGMENTREQUESTACTIVATIONCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_status, LAYOUT_FRAGMENTSERVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sites, LAYOUT_FRAGMENTSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status, LAYOUT_FRAGMENTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inalambrik_stepper_layout, LAYOUT_INALAMBRIKSTEPPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_activity_recognition_permission_warning, LAYOUT_INCLUDEACTIVITYRECOGNITIONPERMISSIONWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_battery_optimization_enabled_warning, LAYOUT_INCLUDEBATTERYOPTIMIZATIONENABLEDWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_battery_saver_is_enabled, LAYOUT_INCLUDEBATTERYSAVERISENABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_device_deactivated_error, LAYOUT_INCLUDEDEVICEDEACTIVATEDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_general_card, LAYOUT_INCLUDEGENERALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ignore_battery_optimization, LAYOUT_INCLUDEIGNOREBATTERYOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_location_high_accuracy_is_disabled, LAYOUT_INCLUDELOCATIONHIGHACCURACYISDISABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_location_permission_in_used_not_enabled, LAYOUT_INCLUDELOCATIONPERMISSIONINUSEDNOTENABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_new_version_available, LAYOUT_INCLUDENEWVERSIONAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notifications_disabled_warning, LAYOUT_INCLUDENOTIFICATIONSDISABLEDWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_notifications_permission_warning, LAYOUT_INCLUDENOTIFICATIONSPERMISSIONWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_reports_card, LAYOUT_INCLUDEREPORTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_schedule_alarms_permission_warning, LAYOUT_INCLUDESCHEDULEALARMSPERMISSIONWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_server_time_not_yet_configured, LAYOUT_INCLUDESERVERTIMENOTYETCONFIGURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_status_card, LAYOUT_INCLUDESTATUSCARD);
    // This is the last of 42 entries, and each constant from 1 to 42 appears exactly once in this
    // block, so no two layouts resolve to the same case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_report, LAYOUT_ITEMLOCATIONREPORT);
  }

  /**
   * Returns the binding for a layout with a single root view, or null when layoutId is not one of
   * the 42 layouts above. For example, R.layout.activity_home looks up 3, the tag must be
   * "layout/activity_home_0", and the result is a new ActivityHomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table comes back as 0, which fails the test below and skips straight
    // to the final return of null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of other
      // layouts may carry no tag without causing an exception.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is treated as an error and raised as a RuntimeException
      // rather than answered with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, of the form layout/<name>_0. Because the
      // literal's equals is called with the tag, a tag that is not a String never matches and
      // falls through to that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVATION: {
          if ("layout/activity_activation_0".equals(tag)) {
            return new ActivityActivationBindingImpl(component, view);
          }
          // The message names the layout that was asked for and the tag actually found. For
          // example, asking for R.layout.activity_activation on a view tagged
          // "layout/activity_create_site_0" throws "The tag for activity_activation is invalid.
          // Received: layout/activity_create_site_0", so the id and the tag must describe the same
          // layout.
          throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATESITE: {
          if ("layout/activity_create_site_0".equals(tag)) {
            return new ActivityCreateSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_site is invalid. Received: " + tag);
        }
        // Every case has the same shape: a matching tag returns a freshly constructed binding for
        // the given view and component, and any other tag throws. No case returns null.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANEL: {
          if ("layout/activity_inalambrik_phone_verification_panel_0".equals(tag)) {
            return new ActivityInalambrikPhoneVerificationPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inalambrik_phone_verification_panel is invalid. Received: " + tag);
        }
        // The v2 tag differs from the one in the case above only by "_v2" before "_0". equals
        // compares whole strings, so a tag from one panel layout never satisfies the other's case.
        case  LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2: {
          if ("layout/activity_inalambrik_phone_verification_panel_v2_0".equals(tag)) {
            return new ActivityInalambrikPhoneVerificationPanelV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inalambrik_phone_verification_panel_v2 is invalid. Received: " + tag);
        }
        // The loading_from_server and successfully_activated panels are separate layouts with
        // their own numbers 6 and 7. Each needs its full tag, even though it begins like the v2
        // tag.
        case  LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2LOADINGFROMSERVER: {
          if ("layout/activity_inalambrik_phone_verification_panel_v2_loading_from_server_0".equals(tag)) {
            return new ActivityInalambrikPhoneVerificationPanelV2LoadingFromServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inalambrik_phone_verification_panel_v2_loading_from_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINALAMBRIKPHONEVERIFICATIONPANELV2SUCCESSFULLYACTIVATED: {
          if ("layout/activity_inalambrik_phone_verification_panel_v2_successfully_activated_0".equals(tag)) {
            return new ActivityInalambrikPhoneVerificationPanelV2SuccessfullyActivatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inalambrik_phone_verification_panel_v2_successfully_activated is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINALAMBRIKSHAREDDEVICEID: {
          if ("layout/activity_inalambrik_shared_device_id_0".equals(tag)) {
            return new ActivityInalambrikSharedDeviceIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inalambrik_shared_device_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONVERIFICATIONFLUXPANEL: {
          if ("layout/activity_permission_verification_flux_panel_0".equals(tag)) {
            return new ActivityPermissionVerificationFluxPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_verification_flux_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSITESELECTION: {
          if ("layout/activity_site_selection_0".equals(tag)) {
            return new ActivitySiteSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_site_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERWASDEACTIVATEDINSERVER: {
          if ("layout/activity_user_was_deactivated_in_server_0".equals(tag)) {
            return new ActivityUserWasDeactivatedInServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_was_deactivated_in_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGREPORTDETAIL: {
          if ("layout/fragment_dialog_report_detail_0".equals(tag)) {
            return new FragmentDialogReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONFLUXWELCOME: {
          if ("layout/fragment_permission_verification_flux_welcome_0".equals(tag)) {
            return new FragmentPermissionVerificationFluxWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_flux_welcome is invalid. Received: " + tag);
        }
        // The base permission_request tag ends right after "_request". The five cases after it
        // spell out their longer names in full, so each tag picks exactly one fragment binding.
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUEST: {
          if ("layout/fragment_permission_verification_permission_request_0".equals(tag)) {
            return new FragmentPermissionVerificationPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTACTIVITYRECOGNITIONPERMISSION: {
          if ("layout/fragment_permission_verification_permission_request_activity_recognition_permission_0".equals(tag)) {
            return new FragmentPermissionVerificationPermissionRequestActivityRecognitionPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_permission_request_activity_recognition_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTALARMPERMISSION: {
          if ("layout/fragment_permission_verification_permission_request_alarm_permission_0".equals(tag)) {
            return new FragmentPermissionVerificationPermissionRequestAlarmPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_permission_request_alarm_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTDISABLEBATTERYOPTIMIZATION: {
          if ("layout/fragment_permission_verification_permission_request_disable_battery_optimization_0".equals(tag)) {
            return new FragmentPermissionVerificationPermissionRequestDisableBatteryOptimizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_permission_request_disable_battery_optimization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTLOCATIONPERMISSION: {
          if ("layout/fragment_permission_verification_permission_request_location_permission_0".equals(tag)) {
            return new FragmentPermissionVerificationPermissionRequestLocationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_permission_request_location_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONVERIFICATIONPERMISSIONREQUESTNOTIFICATIONSPERMISSION: {
          if ("layout/fragment_permission_verification_permission_request_notifications_permission_0".equals(tag)) {
            return new FragmentPermissionVerificationPermissionRequestNotificationsPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_verification_permission_request_notifications_permission is invalid. Received: " + tag);
        }
        // A view inflated from fragment_reports must carry "layout/fragment_reports_0". A
        // different string, including one with a missing "layout/" prefix, goes to the exception
        // on the next line.
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new FragmentReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTACTIVATIONCODEDIALOG: {
          if ("layout/fragment_request_activation_code_dialog_0".equals(tag)) {
            return new FragmentRequestActivationCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_activation_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICESTATUS: {
          if ("layout/fragment_service_status_0".equals(tag)) {
            return new FragmentServiceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITES: {
          if ("layout/fragment_sites_0".equals(tag)) {
            return new FragmentSitesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUS: {
          if ("layout/fragment_status_0".equals(tag)) {
            return new FragmentStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status is invalid. Received: " + tag);
        }
        // The stepper layout follows the same tag rule as the activity, fragment and include
        // layouts. Its tag is "layout/inalambrik_stepper_layout_0".
        case  LAYOUT_INALAMBRIKSTEPPERLAYOUT: {
          if ("layout/inalambrik_stepper_layout_0".equals(tag)) {
            return new InalambrikStepperLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inalambrik_stepper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACTIVITYRECOGNITIONPERMISSIONWARNING: {
          if ("layout/include_activity_recognition_permission_warning_0".equals(tag)) {
            return new IncludeActivityRecognitionPermissionWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_activity_recognition_permission_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBATTERYOPTIMIZATIONENABLEDWARNING: {
          if ("layout/include_battery_optimization_enabled_warning_0".equals(tag)) {
            return new IncludeBatteryOptimizationEnabledWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_battery_optimization_enabled_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBATTERYSAVERISENABLED: {
          if ("layout/include_battery_saver_is_enabled_0".equals(tag)) {
            return new IncludeBatterySaverIsEnabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_battery_saver_is_enabled is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEVICEDEACTIVATEDERROR: {
          if ("layout/include_device_deactivated_error_0".equals(tag)) {
            return new IncludeDeviceDeactivatedErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_device_deactivated_error is invalid. Received: " + tag);
        }
        // include_general_card is number 31. Views from included layouts are checked by the same
        // tag rule as the top-level activity and fragment layouts.
        case  LAYOUT_INCLUDEGENERALCARD: {
          if ("layout/include_general_card_0".equals(tag)) {
            return new IncludeGeneralCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_general_card is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEIGNOREBATTERYOPTIMIZATION: {
          if ("layout/include_ignore_battery_optimization_0".equals(tag)) {
            return new IncludeIgnoreBatteryOptimizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_ignore_battery_optimization is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOCATIONHIGHACCURACYISDISABLED: {
          if ("layout/include_location_high_accuracy_is_disabled_0".equals(tag)) {
            return new IncludeLocationHighAccuracyIsDisabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_location_high_accuracy_is_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOCATIONPERMISSIONINUSEDNOTENABLED: {
          if ("layout/include_location_permission_in_used_not_enabled_0".equals(tag)) {
            return new IncludeLocationPermissionInUsedNotEnabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_location_permission_in_used_not_enabled is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENEWVERSIONAVAILABLE: {
          if ("layout/include_new_version_available_0".equals(tag)) {
            return new IncludeNewVersionAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_new_version_available is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTIFICATIONSDISABLEDWARNING: {
          if ("layout/include_notifications_disabled_warning_0".equals(tag)) {
            return new IncludeNotificationsDisabledWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notifications_disabled_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOTIFICATIONSPERMISSIONWARNING: {
          if ("layout/include_notifications_permission_warning_0".equals(tag)) {
            return new IncludeNotificationsPermissionWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_notifications_permission_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEREPORTSCARD: {
          if ("layout/include_reports_card_0".equals(tag)) {
            return new IncludeReportsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_reports_card is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESCHEDULEALARMSPERMISSIONWARNING: {
          if ("layout/include_schedule_alarms_permission_warning_0".equals(tag)) {
            return new IncludeScheduleAlarmsPermissionWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_schedule_alarms_permission_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESERVERTIMENOTYETCONFIGURED: {
          if ("layout/include_server_time_not_yet_configured_0".equals(tag)) {
            return new IncludeServerTimeNotYetConfiguredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_server_time_not_yet_configured is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTATUSCARD: {
          if ("layout/include_status_card_0".equals(tag)) {
            return new IncludeStatusCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_status_card is invalid. Received: " + tag);
        }
        // This is the last case. All 42 local numbers have a case that either returns or throws,
        // so every positive lookup result leaves the switch inside a case.
        case  LAYOUT_ITEMLOCATIONREPORT: {
          if ("layout/item_location_report_0".equals(tag)) {
            return new ItemLocationReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_report is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not among this mapper's 42
    // layouts.
    return null;
  }

  /**
   * This variant is for a layout whose root is a group of views. Only the first view's tag is
   * examined and stands for the whole group.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag read, so it never throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, so an unknown id again yields 0 and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Like the single-view method, this raises an exception for a known layout when the first
      // view has no tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every layoutId, known or not, ends at the return of null
      // below. The only way to get an exception is a known id whose first view has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag string into its R.layout id through
   * InnerLayoutIdLookup. For example, "layout/fragment_sites_0" gives R.layout.fragment_sites.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null up front, the same value an unknown tag gets below, so callers need to
    // handle only one "not found" value.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive, and includes the "layout/" prefix and the "_0" suffix.
    // So "fragment_sites" or "layout/fragment_sites" both miss and give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding property id in InnerBrLookup. For example, 17 gives "viewModel" and 0 gives
   * "_all", while 19, a negative id or any other absent key gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding a new mapper instance, so callers may
   * change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because it has the same simple name as this class. Nothing here stores or
    // caches the instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is built when convertBrIdToString first reads sKeys,
   * not when the outer class initializes.
   */
  private static class InnerBrLookup {
    /**
     * Sized for 19 entries, which matches the contiguous ids 0 to 18 put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 holds "_all"; ids 1 to 18 follow the remaining names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "basicData");
      sKeys.put(2, "connectionIsPendingToCheck");
      sKeys.put(3, "currentStatus");
      sKeys.put(4, "isCheckingConnection");
      sKeys.put(5, "isConnected");
      sKeys.put(6, "isLoading");
      sKeys.put(7, "isMandatory");
      sKeys.put(8, "isRequestingToServer");
      sKeys.put(9, "isSendingToServer");
      sKeys.put(10, "locationPermissionEnabled");
      sKeys.put(11, "locationServicesEnabled");
      sKeys.put(12, "reportingInterval");
      sKeys.put(13, "show");
      sKeys.put(14, "success");
      sKeys.put(15, "successMessage");
      sKeys.put(16, "successfullyActivated");
      sKeys.put(17, "viewModel");
      // 18 is the highest id. Any larger id passed to convertBrIdToString returns null.
      sKeys.put(18, "viewModelForTimer");
    }
  }

  /**
   * Reverse of the string checks in getDataBinder, kept in a nested class so that it is built only
   * when getLayoutId first looks up a non-null tag. Each key must be the same literal as the tag
   * compared in the matching case, or the two methods disagree about that layout's tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 42 becomes a 64-slot table with a resize threshold of 48 at HashMap's
     * default load factor, so the 42 puts below never cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Keys are the literals the switch compares, and values are the same R.layout ids that key
      // INTERNAL_LAYOUT_ID_LOOKUP. For example, "layout/activity_home_0" gives
      // R.layout.activity_home, which looks up 3, and getDataBinder with a view carrying that tag
      // returns ActivityHomeBindingImpl.
      sKeys.put("layout/activity_activation_0", R.layout.activity_activation);
      sKeys.put("layout/activity_create_site_0", R.layout.activity_create_site);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_inalambrik_phone_verification_panel_0", R.layout.activity_inalambrik_phone_verification_panel);
      sKeys.put("layout/activity_inalambrik_phone_verification_panel_v2_0", R.layout.activity_inalambrik_phone_verification_panel_v2);
      sKeys.put("layout/activity_inalambrik_phone_verification_panel_v2_loading_from_server_0", R.layout.activity_inalambrik_phone_verification_panel_v2_loading_from_server);
      sKeys.put("layout/activity_inalambrik_phone_verification_panel_v2_successfully_activated_0", R.layout.activity_inalambrik_phone_verification_panel_v2_successfully_activated);
      sKeys.put("layout/activity_inalambrik_shared_device_id_0", R.layout.activity_inalambrik_shared_device_id);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_permission_verification_flux_panel_0", R.layout.activity_permission_verification_flux_panel);
      sKeys.put("layout/activity_site_selection_0", R.layout.activity_site_selection);
      sKeys.put("layout/activity_user_was_deactivated_in_server_0", R.layout.activity_user_was_deactivated_in_server);
      sKeys.put("layout/fragment_dialog_report_detail_0", R.layout.fragment_dialog_report_detail);
      sKeys.put("layout/fragment_permission_verification_flux_welcome_0", R.layout.fragment_permission_verification_flux_welcome);
      sKeys.put("layout/fragment_permission_verification_permission_request_0", R.layout.fragment_permission_verification_permission_request);
      sKeys.put("layout/fragment_permission_verification_permission_request_activity_recognition_permission_0", R.layout.fragment_permission_verification_permission_request_activity_recognition_permission);
      sKeys.put("layout/fragment_permission_verification_permission_request_alarm_permission_0", R.layout.fragment_permission_verification_permission_request_alarm_permission);
      sKeys.put("layout/fragment_permission_verification_permission_request_disable_battery_optimization_0", R.layout.fragment_permission_verification_permission_request_disable_battery_optimization);
      sKeys.put("layout/fragment_permission_verification_permission_request_location_permission_0", R.layout.fragment_permission_verification_permission_request_location_permission);
      sKeys.put("layout/fragment_permission_verification_permission_request_notifications_permission_0", R.layout.fragment_permission_verification_permission_request_notifications_permission);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_request_activation_code_dialog_0", R.layout.fragment_request_activation_code_dialog);
      sKeys.put("layout/fragment_service_status_0", R.layout.fragment_service_status);
      sKeys.put("layout/fragment_sites_0", R.layout.fragment_sites);
      sKeys.put("layout/fragment_status_0", R.layout.fragment_status);
      sKeys.put("layout/inalambrik_stepper_layout_0", R.layout.inalambrik_stepper_layout);
      sKeys.put("layout/include_activity_recognition_permission_warning_0", R.layout.include_activity_recognition_permission_warning);
      sKeys.put("layout/include_battery_optimization_enabled_warning_0", R.layout.include_battery_optimization_enabled_warning);
      sKeys.put("layout/include_battery_saver_is_enabled_0", R.layout.include_battery_saver_is_enabled);
      sKeys.put("layout/include_device_deactivated_error_0", R.layout.include_device_deactivated_error);
      sKeys.put("layout/include_general_card_0", R.layout.include_general_card);
      sKeys.put("layout/include_ignore_battery_optimization_0", R.layout.include_ignore_battery_optimization);
      sKeys.put("layout/include_location_high_accuracy_is_disabled_0", R.layout.include_location_high_accuracy_is_disabled);
      sKeys.put("layout/include_location_permission_in_used_not_enabled_0", R.layout.include_location_permission_in_used_not_enabled);
      sKeys.put("layout/include_new_version_available_0", R.layout.include_new_version_available);
      sKeys.put("layout/include_notifications_disabled_warning_0", R.layout.include_notifications_disabled_warning);
      sKeys.put("layout/include_notifications_permission_warning_0", R.layout.include_notifications_permission_warning);
      sKeys.put("layout/include_reports_card_0", R.layout.include_reports_card);
      sKeys.put("layout/include_schedule_alarms_permission_warning_0", R.layout.include_schedule_alarms_permission_warning);
      sKeys.put("layout/include_server_time_not_yet_configured_0", R.layout.include_server_time_not_yet_configured);
      sKeys.put("layout/include_status_card_0", R.layout.include_status_card);
      // This is the last of 42 keys, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, and no two
      // keys map to the same layout id.
      sKeys.put("layout/item_location_report_0", R.layout.item_location_report);
    }
  }
}
