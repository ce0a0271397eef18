/*
 * Resets local records and configuration and reports progress to observers as LoadState values
 * through LiveData. restoreApp posts Loading, then waits one second and runs the reset on the IO
 * dispatcher. A returned string with non-blank text becomes Error and anything else becomes
 * Success; thrown exceptions become Error.
 */
package ec.com.inalambrik.localizador.localizadorPanels.others

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ec.com.inalambrik.localizador.LocalizadorInalambrikApp
import ec.com.inalambrik.localizador.domain.LoadState
import ec.com.inalambrik.localizador.utils.InalambrikDatabaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserWasDeactivatedInServerViewModel(
    private val inalambrikDatabaseUtils: InalambrikDatabaseUtils,
) : ViewModel() {

    /**
     * Only this ViewModel writes the mutable holder; observers read the read-only restoreAppResult
     * view.
     */
    private val _restoreAppResult = MutableLiveData<LoadState<String>>()
    val restoreAppResult: LiveData<LoadState<String>> = _restoreAppResult

    fun restoreApp() {
        viewModelScope.launch {
            _restoreAppResult.value = LoadState.Loading
            try {
                val result = withContext(Dispatchers.IO) {
                    delay(1000) // 1-second delay

                // The !! throws if no application instance is available, and the catch below turns
                // that into an Error state.
                val context: Context = LocalizadorInalambrikApp.getInstance()!!
                inalambrikDatabaseUtils.deleteAllRecordsAndResetConfiguration(context)
            }
                // A non-blank result is treated as an error message, so Success is posted only
                // when the reset returns empty or whitespace-only text.
                _restoreAppResult.value = if (result.trim().isNotEmpty()) {
                    LoadState.Error(result)
                } else {
                    LoadState.Success("")
                }
            } catch (e: Exception) {
                // Falls back to a fixed message when the exception carries none.
                _restoreAppResult.value = LoadState.Error(e.message ?: "An unknown error occurred.")
            }
        }
    }
}
