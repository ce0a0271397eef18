/*
 * Holds the activation screen's state in three LiveData values and runs the server activation in
 * viewModelScope off the main thread. Each request clears the old error, raises the sending flag,
 * posts either the error or success, then lowers the flag.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ec.com.inalambrik.localizador.utils.DeviceActivationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InalambrikPhoneVerificationPanelV2ViewModel(
    val deviceActivationManager: DeviceActivationManager
) : ViewModel() {

    var isSendingToServer = MutableLiveData(false)

    var succesfullyActivated = MutableLiveData(false)

    var errorMessageToShow = MutableLiveData("")

    fun activateDevice(
        countryCode: String,
        phoneNumber: String,
        activationCode: String,
    ) {
        // Running on Dispatchers.IO is why every update uses postValue, since setValue off the
        // main thread throws.
        viewModelScope.launch(Dispatchers.IO) {
            blankErrorMessage()

            isSendingToServer.postValue(true)

            // A blank result means the activation succeeded; otherwise it is the error to show
            val errorMessage = deviceActivationManager.activateDeviceInServer(
                countryCode,
                phoneNumber,
                activationCode
            )

            // Whitespace-only results count as success; a real message is posted untrimmed and the
            // activity trims it again.
            if (errorMessage.trim().isNotEmpty()) {
                errorMessageToShow.postValue(errorMessage)
            } else succesfullyActivated.postValue(true)

            isSendingToServer.postValue(false)
        }
    }

    fun blankErrorMessage() {
        errorMessageToShow.postValue("")
    }
}
