/*
 * Keeps a few app settings (version strings, a database name, sync times, a slot string and two
 * flags) in one Preferences DataStore and exposes them as suspend getters and setters. Each getter
 * reads one snapshot of the store's data flow and puts a default in place of a missing key. Each
 * setter runs a DataStore edit on one key. The Async wrappers start the same suspend calls in
 * GlobalScope and return a CompletableFuture, so callers that cannot suspend can still wait on the
 * result or chain onto it.
 */
package ec.com.inalambrik.localizador.kotlin.services.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.future.future

class AppDataStoreManager(private val context: Context) {
    /**
     * The delegate creates the DataStore lazily on first access, backed by the preferences file
     * named here, and returns that same instance for later accesses.
     */
    private val Context.localizerDataStore: DataStore<Preferences> by preferencesDataStore("LOCALIZER_DATASTORE")

    private val currentInstalledVersion =
        stringPreferencesKey(CURRENT_INSTALLED_VERSION)

    private val isLiteVersion =
        booleanPreferencesKey(IS_LITE_VERSION)

    private val lastDatabaseName =
        stringPreferencesKey(LAST_DATABASE_NAME)

    private val lastSyncElapsed =
        longPreferencesKey(LAST_SYNC_ELAPSED)

    private val lastTimeDeviceConfigurationWasSentToServer =
        longPreferencesKey(LAST_TIME_DEVICE_CONFIGURATION_WAS_SENT_TO_SERVER)

    private val lastVersionInPlayStore =
        stringPreferencesKey(LAST_VERSION_IN_PLAY_STORE)

    private val latestScheduledSlot =
        stringPreferencesKey(LATEST_SCHEDULED_SLOT)

    private val siteSyncIsNeeded =
        booleanPreferencesKey(SITE_SYNC_IS_NEEDED)

    /**
     * first() takes the current snapshot and stops collecting. A key that was never written reads
     * as null, which orEmpty turns into "".
     */
    private suspend fun getCurrentInstalledVersion() =
        context.localizerDataStore.data.first()[currentInstalledVersion]
            .orEmpty()

    /**
     * The coroutine is not tied to any lifecycle. The future completes with the read value, or
     * completes exceptionally if the read throws.
     */
    fun getCurrentInstalledVersionAsync() =
        GlobalScope.future { getCurrentInstalledVersion() }

    suspend fun getLastDatabaseName() =
        context.localizerDataStore.data.first()[lastDatabaseName]
            .orEmpty()

    fun getLastDatabaseNameAsync() =
        GlobalScope.future { getLastDatabaseName() }

    /**
     * -1L marks a value that was never stored. Stored values come back unchanged, so a stored
     * 5000L reads as 5000L.
     */
    suspend fun getLastSyncElapsed() =
        context.localizerDataStore.data.first()[lastSyncElapsed]
            ?: -1L

    suspend fun getLatestScheduledSlot() =
        context.localizerDataStore.data.first()[latestScheduledSlot]
            .orEmpty()

    /**
     * Reads as false until a value has been written.
     */
    suspend fun isLiteVersion() =
        context.localizerDataStore.data.first()[isLiteVersion]
            ?: false

    /**
     * edit applies the change as an atomic read-modify-write. It suspends until the new data is
     * persisted and returns the resulting Preferences.
     */
    private suspend fun updateCurrentInstalledVersion(newCurrentInstalledVersion: String) =
        context.localizerDataStore.edit { it[currentInstalledVersion] = newCurrentInstalledVersion }

    /**
     * The future completes with the Preferences snapshot that edit returns.
     */
    fun updateCurrentInstalledVersionAsync(newCurrentInstalledVersion: String) =
        GlobalScope.future { updateCurrentInstalledVersion(newCurrentInstalledVersion) }

    private suspend fun updateLastDatabaseName(newLastDatabaseName: String) =
        context.localizerDataStore.edit { it[lastDatabaseName] = newLastDatabaseName }

    fun updateLastDatabaseNameAsync(newLastDatabaseName: String) =
        GlobalScope.future { updateLastDatabaseName(newLastDatabaseName) }

    suspend fun updateLastSyncElapsed(newLastSyncElapsed: Long) =
        context.localizerDataStore.edit { it[lastSyncElapsed] = newLastSyncElapsed }

    suspend fun updateLastTimeDeviceConfigurationWasSentToServer(
        newLastTimeDeviceConfigurationWasSentToServer: Long
    ) =
        context.localizerDataStore.edit {
            it[lastTimeDeviceConfigurationWasSentToServer] =
                newLastTimeDeviceConfigurationWasSentToServer
        }

    private suspend fun updateLastVersionInPlayStore(newLastVersionInPlayStore: String) =
        context.localizerDataStore.edit { it[lastVersionInPlayStore] = newLastVersionInPlayStore }

    fun updateLastVersionInPlayStoreAsync(newLastVersionInPlayStore: String) =
        GlobalScope.future { updateLastVersionInPlayStore(newLastVersionInPlayStore) }

    suspend fun updateLatestScheduleSlot(newLatestScheduledSlot: String) =
        context.localizerDataStore.edit { it[latestScheduledSlot] = newLatestScheduledSlot }

    private suspend fun updateSiteSyncIsNeeded(newSiteSyncIsNeeded: Boolean) =
        context.localizerDataStore.edit { it[siteSyncIsNeeded] = newSiteSyncIsNeeded }

    fun updateSiteSyncIsNeededAsync(newSiteSyncIsNeeded: Boolean) =
        GlobalScope.future { updateSiteSyncIsNeeded(newSiteSyncIsNeeded) }

    /**
     * Removes every key in this store. Afterwards the getters return their defaults: "", -1L or
     * false.
     */
    suspend fun clear() =
        context.localizerDataStore.edit { it.clear() }

    /**
     * These strings are the key names stored on disk, so renaming one leaves the value saved under
     * the old name unreadable through that key.
     */
    companion object {
        private const val CURRENT_INSTALLED_VERSION = "CurrentInstalledVersion"
        private const val IS_LITE_VERSION = "IsLiteVersion"
        private const val LAST_DATABASE_NAME = "LastDatabaseName"
        private const val LAST_SYNC_ELAPSED = "LastSyncElapsed"
        private const val LAST_TIME_DEVICE_CONFIGURATION_WAS_SENT_TO_SERVER = "LastTimeDeviceConfigurationWasSentToServer"
        private const val LAST_VERSION_IN_PLAY_STORE = "LastVersionInPlayStore"
        private const val LATEST_SCHEDULED_SLOT = "LatestScheduledSlot"
        private const val SITE_SYNC_IS_NEEDED = "SiteSyncIsNeeded"
    }
}
