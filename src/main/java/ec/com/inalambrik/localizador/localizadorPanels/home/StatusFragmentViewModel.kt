/*
 * Exposes the state the status screen observes as LiveData: device basic data, permission and
 * battery flags, connectivity, server-time status and the report interval and schedule from the
 * data store. Creating the view model loads basic data and the permission flags. Each check runs
 * in a coroutine on the IO dispatcher and publishes with postValue, so observers get the results
 * on the main thread. The schedule flow reads the internal gson and scheduleListType fields, so
 * those fields must stay initialized before reportSchedule.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home

import VeldeTia.Android.DeviceInformation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ec.com.inalambrik.localizador.LocalizadorInalambrikApp
import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.Status_BasicData
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper
import ec.com.inalambrik.localizador.services.helpers.DeviceInfoHelper
import ec.com.inalambrik.localizador.utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

class StatusFragmentViewModel(
    private val deviceDataStoreManager: DeviceDataStoreManager,
    private val dateTimeManager: DateTimeManager
) : ViewModel() {

    val isServerTimeSet: LiveData<Boolean> =
        dateTimeManager.isServerTimeSet
    val basicData = MutableLiveData(Status_BasicData())
    internal val gson = Gson()
    /**
     * The TypeToken keeps the List<DailySchedule> element type, which generic erasure would
     * otherwise lose, so Gson builds DailySchedule objects.
     */
    internal val scheduleListType = object : TypeToken<List<DailySchedule>>() {}.type

    val reportInterval = deviceDataStoreManager.reportInterval.asLiveData()
    /**
     * Parsing happens only while the LiveData is observed, and corrupt stored JSON shows up as an
     * empty list.
     */
    val reportSchedule = ReportScheduleFlow(deviceDataStoreManager.reportSchedule, this)
        .asLiveData()

    val permission_Notifications_Enabled = MutableLiveData(false)
    val permission_ActivityRecognition_Enabled = MutableLiveData(false)
    val permission_ScheduleAlarm_Enabled = MutableLiveData(false)
    val permission_Location_Enabled = MutableLiveData(false)
    val locationServices_Enabled = MutableLiveData(false)
    val batteryOptimization_IsDisabled = MutableLiveData(false)
    val batteryOptimization_IsRequired = MutableLiveData(false)
    val batterySaverIsDisabled = MutableLiveData(false)
    val needAppUpdate = MutableLiveData(false)


    /**
     * Starts true and is cleared only when a connection check ends without an exception.
     */
    val connectionIsPendingToCheck = MutableLiveData(true)
    val isCheckingConnection = MutableLiveData(false)
    val isConnected = MutableLiveData(false)

    init {
        refreshBasicDataAndPermissionsWarnings()
    }


    /**
     * Fills a fresh Status_BasicData and posts it once, so observers never see a half-filled
     * object.
     */
    private fun loadBasicData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = Status_BasicData()
            val app = LocalizadorInalambrikApp.getInstance()
            val deviceInformation = DeviceInformation(app)
            data.deviceId = deviceInformation.deviceId
            data.installedAppVersion = "10.04"
            data.androidVersion = deviceInformation.deviceOsVersion
            data.logoUrl = DeviceInformation.getAccountLogo(app)
            basicData.postValue(data)
        }
    }

    /**
     * Each flag is posted on its own, so observers may see them change one after another rather
     * than all together.
     */
    fun checkAllPermissionAndBatteryStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val app = LocalizadorInalambrikApp.getInstance()
            locationServices_Enabled.postValue(DeviceUtils.isLocationEnabled(app))
            /**NEED BACKGROUND LOCATION APPROVED**/
            permission_Location_Enabled.postValue(PermissionHelper.permissionAreGrantedForLocationWithBackgroundPermission())
            permission_Notifications_Enabled.postValue(PermissionHelper.permissionAreGrantedForNotifications(app))
            permission_ActivityRecognition_Enabled.postValue(PermissionHelper.permissionAreGrantedForActivityRecognition())
            permission_ScheduleAlarm_Enabled.postValue(PermissionHelper.permissionAreGrantedForSchedulingAlarms(
                app
            ))

            batteryOptimization_IsDisabled.postValue(DeviceUtils.isBatteryOptimizationDisabled(app))
            batteryOptimization_IsRequired.postValue(DeviceUtils.batteryOptimizationDisableIsRequiredAtStartup())
            batterySaverIsDisabled.postValue(DeviceUtils.powerSaverIsDisabled())
            needAppUpdate.postValue(DeviceUtils.needAppVersionUpdate(app))
        }
    }

    /**
     * An HTTP probe runs only when the device reports a network; otherwise connected stays false
     * and no request is sent.
     */
    fun checkConnection() {
        viewModelScope.launch(Dispatchers.IO) {
            isCheckingConnection.postValue(true)
            var connected = false
            try {
                val app = LocalizadorInalambrikApp.getInstance()
                if (DeviceInfoHelper.isConnectedToNetwork(app)) {
                    // An empty 204 answer means the internet is really reachable
                    val url = URL(System.getProperty("localizador.connectivity.url", "https://clients3.google.com/generate_204"))
                    val urlConnection = url.openConnection() as HttpURLConnection
                    urlConnection.setRequestProperty("User-Agent", "Test")
                    urlConnection.setRequestProperty("Connection", "close")
                    // With 10-second connect and read timeouts, a probe can wait about 20 seconds
                    // before a timeout exception ends it.
                    urlConnection.connectTimeout = 10000
                    urlConnection.readTimeout = 10000
                    try {
                        urlConnection.connect()
                        // Both conditions must hold: a 204 whose content length is unknown (-1)
                        // counts as not connected.
                        connected = (urlConnection.responseCode == 204 &&
                                urlConnection.contentLength == 0)
                    } finally {
                        // Runs even when responseCode throws, so the connection is released before
                        // the outer catch handles the error.
                        urlConnection.disconnect()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The outer finally still posts isCheckingConnection false and isConnected false,
                // but connectionIsPendingToCheck keeps its current value.
                return@launch
            } finally {
                isCheckingConnection.postValue(false)
                isConnected.postValue(connected)
            }
            connectionIsPendingToCheck.postValue(false)
        }
    }

    /**
     * Called from init and again whenever the screen wants both the basic data and the permission
     * flags reloaded.
     */
    fun refreshBasicDataAndPermissionsWarnings() {
        loadBasicData()
        checkAllPermissionAndBatteryStatus()
    }

}
