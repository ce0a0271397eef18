/*
 * Shows a status screen that reflects view-model state and lets the user fix what it reports.
 * onCreateView inflates the data binding, and onViewCreated then wires click handlers, LiveData
 * observers and a permission listener, in that order. Observers copy each non-null LiveData value
 * into binding variables or into the visibility of the warning panels, so the view model is the
 * single source of what is shown. Button handlers either call back into the view model or open
 * system settings, permission prompts or web pages. onResume asks the view model to refresh,
 * except on the first resume after the fragment is created.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gun0912.tedpermission.PermissionListener
import com.squareup.picasso.Picasso
import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.databinding.FragmentServiceStatusBinding
import ec.com.inalambrik.localizador.utils.DeviceUtils
import ec.com.inalambrik.localizador.utils.PermissionUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatusFragment : Fragment() {

    /**
     * Obtained through Koin's viewModel delegate, so it outlives view re-creation and is shared by
     * every observer registered below.
     */
    private val viewModel: StatusFragmentViewModel by viewModel()
    /**
     * Stays true only until the first onResume finishes; the finally block clears it even if that
     * resume throws.
     */
    private var isFirstLoad = true

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException,
     * which is why all wiring waits for onViewCreated.
     */
    lateinit var binding: FragmentServiceStatusBinding

    /**
     * Passed to the notification and activity-recognition permission requests. Those click
     * handlers read it when clicked, not when registered, so it being set after setActions still
     * reaches them.
     */
    var mPermissionListener: PermissionListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentServiceStatusBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActions()
        setViewModelObservers()
        setPermissionListeners()


    }

    override fun onResume() {
        super.onResume()

        try {

            // The first resume after creation skips the refresh. Each later resume, such as when
            // the user comes back from another screen, re-reads the basic data and permission
            // warnings. Any exception is only printed, so a failed refresh never crashes the
            // screen.
            if (!isFirstLoad) {
                viewModel.refreshBasicDataAndPermissionsWarnings()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            isFirstLoad = false
        }

    }


    private fun setActions() {


        binding.includeNewVersionAvailableContainer.updateAvailableContainer.setOnClickListener {
            val activity = requireActivity()
            val packageName = activity.packageName

            // The market: scheme is tried first. If opening it throws, the same package is opened
            // through the Play Store web URL instead.
            try {
                DeviceUtils.openInBrowser(activity, "market://details?id=$packageName")
            } catch (anfe: Exception) {
                DeviceUtils.openInBrowser(
                    activity,
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
            }
        }

        binding.generalInformation.checkConnectivityButton.setOnClickListener {
            viewModel.checkConnection()
        }

        binding.includeBatterySaverIsEnabledContainer.refreshBatterySaverFlagAction.setOnClickListener {
            viewModel.checkAllPermissionAndBatteryStatus()
        }

        binding.deviceDeactivatedContainer.reactivateActionButton.setOnClickListener {
            val activity = requireActivity()
            val context = activity as Context

            // The reactivate button acts only when the stored deactivated flag is set; otherwise
            // the click does nothing. Relaunching HomeActivity and finishing the current activity
            // restarts the home flow. If either step throws, a toast asks the user to restart the
            // app.
            if (PreferencesManager.getDeviceHasBeenDeactivated(context)) {
                try {
                    HomeActivity.launch(context)
                    requireActivity().finish()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(
                        context, "Por favor, reinicia la aplicación nuevamente.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
        }

        binding.scheduleAlarmPermissionMissingWarning.grantNotificationPermissionAction.setOnClickListener {

            PermissionUtils.askForScheduleAlarmPermission(requireActivity())

        }

        binding.activityRecognitionPermissionMissingWarning.grantNotificationPermissionAction.setOnClickListener {

            PermissionUtils.askForActivityRecognitionPermission(mPermissionListener)

        }

        binding.notificationPermissionMissingWarning.grantNotificationPermissionAction.setOnClickListener {

            PermissionUtils.askForNotificationsPermission(
                requireActivity(),
                mPermissionListener
            )

        }
        binding.batteryOptimizationEnabledWarning.disableBatteryOptAction.setOnClickListener {
            DeviceUtils.requestBatteryOptimizationDisable(requireActivity())

        }

        binding.batteryOptimizationEnabledWarning.seeHelpAction.setOnClickListener {
            DeviceUtils.openInBrowser(
                requireActivity(),
                "https://help.example/support/articles/battery-optimization"
            )
        }

        binding.generalInformation.locationDisabledWarningIcon.setOnClickListener {
            DeviceUtils.requestEnableLocationServices(requireActivity())

        }

    }

    private fun setViewModelObservers() {

        // Every observer below is bound to viewLifecycleOwner, so it stops when the view is
        // destroyed and is re-added with the new view. Null values are skipped, leaving the last
        // shown state in place.
        viewModel.isServerTimeSet.observe(viewLifecycleOwner, { isSet ->
            if (null != isSet) {
                // The flag is inverted: the warning shows while the server time is not yet set.
                // The permission and battery-saver warnings below use the same inversion.
                binding.includeServerTimeNotYetConfiguredContainer.setShow(!isSet)
            }
        })

        viewModel.permission_Location_Enabled.observe(viewLifecycleOwner, { isEnabled ->
            if (null != isEnabled) {
                binding.locationPermissionEnabled = isEnabled
            }
        })
        viewModel.locationServices_Enabled.observe(viewLifecycleOwner, { isEnabled ->
            if (null != isEnabled) {
                binding.locationServicesEnabled = isEnabled
            }
        })

        viewModel.permission_Notifications_Enabled.observe(viewLifecycleOwner, { isEnabled ->
            if (null != isEnabled) {
                binding.notificationPermissionMissingWarning.setShow(!isEnabled)
            }
        })
        viewModel.permission_ActivityRecognition_Enabled.observe(
            viewLifecycleOwner,
            { isEnabled ->
                if (null != isEnabled) {
                    binding.activityRecognitionPermissionMissingWarning.setShow(!isEnabled)
                }
            })
        viewModel.permission_ScheduleAlarm_Enabled.observe(
            viewLifecycleOwner,
            { isEnabled ->
                if (null != isEnabled) {
                    binding.scheduleAlarmPermissionMissingWarning.setShow(!isEnabled)
                }
            })

        viewModel.batterySaverIsDisabled.observe(viewLifecycleOwner, { isDisabled ->
            if (null != isDisabled) {
                binding.includeBatterySaverIsEnabledContainer.setShow(!isDisabled)
            }
        })

        viewModel.needAppUpdate.observe(viewLifecycleOwner, { _needAppUpdate ->
            if (null != _needAppUpdate) {
                // Unlike the warnings above, this value is not inverted: the update banner shows
                // when an update is needed.
                binding.includeNewVersionAvailableContainer.setShow(_needAppUpdate)
            }
        })

        viewModel.batteryOptimization_IsDisabled.observe(
            viewLifecycleOwner,
            { batteryOptimizationIsDisabled ->
                if (null != batteryOptimizationIsDisabled) {
                    binding.batteryOptimizationEnabledWarning.setShow(!batteryOptimizationIsDisabled)
                }
            })

        // This drives the mandatory styling of the same battery-optimization panel whose
        // visibility the previous observer controls. The lambda's parameter name is reused, but it
        // carries the required flag.
        viewModel.batteryOptimization_IsRequired.observe(
            viewLifecycleOwner,
            { batteryOptimizationIsDisabled ->
                if (null != batteryOptimizationIsDisabled) {
                    binding.batteryOptimizationEnabledWarning.setIsMandatory(
                        batteryOptimizationIsDisabled
                    )
                }
            })

        viewModel.basicData.observe(viewLifecycleOwner, { data ->

            if (null != data) {
                binding.basicData = data

                // A logo is loaded only if the URL is non-blank after trimming. With a blank URL,
                // the image view keeps whatever it already shows.
                if (data.logoUrl().trim().isNotEmpty()) {
                    Picasso.get().load(data.logoUrl())
                        .into(binding.generalInformation.imageCompany)
                }

            }
        })

        viewModel.reportInterval.observe(viewLifecycleOwner, { reportInterval ->
            var valueToDisplay = "N/A."

            if (null != reportInterval) {

                // Interval arrives in seconds; shown rounded up to minutes
                valueToDisplay = if (reportInterval > 0) {
                    // Worked example: 90 seconds gives 1.5, and ceil turns that into 2 minutes; 60
                    // gives exactly 1. A null value or one of zero or less keeps the "N/A." text.
                    val intervalInMinutes = Math.ceil(reportInterval.toDouble() / 60)
                        .toInt()
                    String.format("(Reporta cada %d minutos aproximadamente)", intervalInMinutes)
                } else {
                    "N/A."
                }

            }

            binding.reportingInterval = (valueToDisplay)

        })
        viewModel.reportSchedule.observe(viewLifecycleOwner) { schedule ->
            val scheduleMap = schedule.associateBy { it.dayOfWeek }

            binding.reportsInformation.tvScheduleSunday.text = scheduleMap[1]?.getFormattedTime() ?: "No reporta"
            binding.reportsInformation.tvScheduleMonday.text = scheduleMap[2]?.getFormattedTime() ?: "No reporta"
            binding.reportsInformation.tvScheduleTuesday.text = scheduleMap[3]?.getFormattedTime() ?: "No reporta"
            binding.reportsInformation.tvScheduleWednesday.text = scheduleMap[4]?.getFormattedTime() ?: "No reporta"
            binding.reportsInformation.tvScheduleThursday.text = scheduleMap[5]?.getFormattedTime() ?: "No reporta"
            binding.reportsInformation.tvScheduleFriday.text = scheduleMap[6]?.getFormattedTime() ?: "No reporta"
            binding.reportsInformation.tvScheduleSaturday.text = scheduleMap[7]?.getFormattedTime() ?: "No reporta"
        }

        viewModel.connectionIsPendingToCheck.observe(
            viewLifecycleOwner,
            { connectionIsPendingToCheck ->
                if (null != connectionIsPendingToCheck) {
                    // This flag and the next two feed the connectivity section's bindings;
                    // checkConnectivityButton starts the check that changes them.
                    binding.connectionIsPendingToCheck = connectionIsPendingToCheck
                }
            })

        viewModel.isConnected.observe(viewLifecycleOwner, { isConnected ->
            if (null != isConnected) {
                binding.isConnected = isConnected
            }
        })

        viewModel.isCheckingConnection.observe(viewLifecycleOwner, { isCheckingConnection ->
            if (null != isCheckingConnection) {
                binding.isCheckingConnection = isCheckingConnection
            }
        })

    }


    private fun setPermissionListeners() {

        // Both callbacks are empty. Granting or denying a permission changes no state here, so
        // warnings update only through later view-model refreshes, such as the one in onResume.
        mPermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {

            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {

            }
        }
    }

    companion object {
        /**
         * A factory with no arguments; it only constructs the fragment, so nothing needs restoring
         * from arguments.
         */
        @JvmStatic
        fun newInstance() =
            StatusFragment()
    }
}
