/*
 * Wipes the app's local data and then halts its background work.
 * deleteAllRecordsAndResetConfiguration runs three private steps in order on the IO dispatcher:
 * deleting report and site rows through the content provider, clearing two SharedPreferences
 * files, and clearing two DataStores. It stops at the first step that returns a non-empty string.
 * Each step catches its own exception, records it to Crashlytics and returns a shared retry
 * message, so callers get a string instead of a throw, and an empty string means success. Only
 * after all three succeed does it switch to Main to stop AnchorService and cancel all WorkManager
 * work.
 */
package ec.com.inalambrik.localizador.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ec.com.inalambrik.localizador.kotlin.android.services.AnchorService
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.provider.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * appDataStoreManager arrives through the constructor, while DeviceDataStoreManager is resolved
 * from Koin each time the stores are cleared.
 */
class InalambrikDatabaseUtils(private val appDataStoreManager: AppDataStoreManager) {

    companion object {
        private const val TAG = "InalambrikDatabaseUtils"
        private const val RETRY_OR_REINSTALL_APP_ERROR_MESSAGE =
            "Ha ocurrido un error al eliminar datos. Por favor intentar nuevamente.\n\n"
    }

    /**
     * Null selection arguments delete every row behind each URI. If the REPORT_URI delete throws,
     * the SITE_URI delete is skipped and the retry message is returned.
     */
    private fun deleteAllRecordsFromDatabase(context: Context): String {
        try {
            context.contentResolver.apply {
                delete(DatabaseProvider.REPORT_URI, null, null)
                delete(DatabaseProvider.SITE_URI, null, null)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, e.toString())
            return RETRY_OR_REINSTALL_APP_ERROR_MESSAGE
        }
        return ""
    }

    /**
     * edit { clear() } from core-ktx uses apply() by default, so both files are written
     * asynchronously and this can return before they reach disk.
     */
    private fun clearSharedPreferences(context: Context): String {
        try {
            // Clear the main preference file: "LMC"
            context.getSharedPreferences(
                "LMC",
                Context.MODE_PRIVATE
            ).edit { clear() }
            Log.i(TAG, "Cleared main SharedPreferences file: LMC")

            // Clear the secondary file: "USER_ACTIVATED_SERVICE"
            context.getSharedPreferences(
                "USER_ACTIVATED_SERVICE",
                Context.MODE_PRIVATE
            ).edit { clear() }
            Log.i(TAG, "Cleared secondary SharedPreferences file: USER_ACTIVATED_SERVICE")

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "Error clearing SharedPreferences", e)
            return RETRY_OR_REINSTALL_APP_ERROR_MESSAGE
        }
        return ""
    }

    /**
     * A missing Koin definition throws here and is reported like any clearing failure. The device
     * store is cleared first, so if it fails, the app store is left untouched.
     */
    private suspend fun clearAllDataStores(context: Context): String {
        try {
            val deviceDataStoreManager = KoinJavaComponent.get<DeviceDataStoreManager>(DeviceDataStoreManager::class.java)
            deviceDataStoreManager.clear()
            appDataStoreManager.clear()
            Log.i(TAG, "All DataStores cleared.")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "Error clearing DataStores", e)
            return RETRY_OR_REINSTALL_APP_ERROR_MESSAGE
        }
        return ""
    }

    suspend fun deleteAllRecordsAndResetConfiguration(context: Context): String {
        val error = withContext(Dispatchers.IO) {
            Log.w(TAG, "--- DELETING ALL APP DATA ---")
            val applicationContext = context.applicationContext

            val deleteDbError = deleteAllRecordsFromDatabase(applicationContext)
            // trim() makes a whitespace-only result count as success. An empty result moves on to
            // the next step, while the retry message is returned at once and skips every later
            // step.
            if (deleteDbError.trim().isNotEmpty()) {
                Log.e(TAG, "Failed to delete DB: $deleteDbError")
                return@withContext deleteDbError
            }

            val clearSharedPreferencesError = clearSharedPreferences(applicationContext)
            if (clearSharedPreferencesError.trim().isNotEmpty()) {
                Log.e(TAG, "Failed to clear SharedPreferences: $clearSharedPreferencesError")
                return@withContext clearSharedPreferencesError
            }

            val clearAllDataStoresError = clearAllDataStores(applicationContext)
            if (clearAllDataStoresError.trim().isNotEmpty()) {
                Log.e(TAG, "Failed to clear DataStores: $clearAllDataStoresError")
                return@withContext clearAllDataStoresError
            }

            return@withContext ""
        }

        // Any wipe error returns here, before the service or workers are touched, so background
        // work keeps running after a partial wipe.
        if (error.trim().isNotEmpty()) {
            return error
        }

        return try {
            // The two calls below have separate try blocks, so a failure stopping AnchorService
            // still lets cancelAllWork run, and neither failure changes the empty result.
            withContext(Dispatchers.Main) {
                val applicationContext = context.applicationContext
                Log.w(TAG, "--- STOPPING ALL SERVICES AND WORKERS ---")

                try {
                    applicationContext.stopService(
                        Intent(
                            applicationContext,
                            AnchorService::class.java
                        )
                    )
                    Log.i(TAG, "Stop signal sent to LocalizerService.")
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(TAG, "Error stopping LocalizerService", e)
                }

                try {
                    WorkManager.getInstance(applicationContext).cancelAllWork()
                    Log.i(TAG, "All WorkManager jobs cancelled.")
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(TAG, "Error cancelling WorkManager jobs", e)
                }
            }
            ""
        } catch (e: Exception) {
            // This catches only what escapes the inner blocks, such as a failure of the Main
            // dispatch itself, and returns the exception message or fixed fallback text.
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "Failed to restart application", e)
            e.message ?: "An unknown error occurred during restart"
        }
    }
}
