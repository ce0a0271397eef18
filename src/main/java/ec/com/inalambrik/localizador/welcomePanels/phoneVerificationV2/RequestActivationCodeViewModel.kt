/*
 * Holds the state of the activation-code request as LiveData and runs the server call on the IO
 * dispatcher. It posts progress, success and error values that the dialog observes.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ec.com.inalambrik.localizador.utils.DeviceActivationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestActivationCodeViewModel(val deviceActivationManager: DeviceActivationManager) :
    ViewModel() {

    var isRequestingInServer: MutableLiveData<Boolean> = MutableLiveData(false)
    var isSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    var successMessage: MutableLiveData<String> = MutableLiveData("")
    var errorMessage: MutableLiveData<String> = MutableLiveData("")

    fun requestActivationCodeFromServer(
        countryCode: String,
        phoneNumberWithoutCountryCode: String
    ) {
        // The work runs off the main thread, so every update uses postValue instead of setting the
        // value directly.
        viewModelScope.launch(Dispatchers.IO) {
            errorMessage.postValue("")
            isRequestingInServer.postValue(true)
            val requestActivationCodeResponse = deviceActivationManager.requestActivationCodeInServer(countryCode, phoneNumberWithoutCountryCode)
            // Only a non-blank error counts as failure; otherwise the call is treated as a success
            // and its successMessage is posted, even if that message is empty.
            if (requestActivationCodeResponse.errorMessage.trim().isNotEmpty()) {
                errorMessage.postValue(requestActivationCodeResponse.errorMessage)
            } else {
                successMessage.postValue(requestActivationCodeResponse.successMessage)
                isSuccess.postValue(true)
            }
            // The request flag is cleared after both the error branch and the success branch.
            isRequestingInServer.postValue(false)
        }
    }

    fun blankErrorMessage() {
        errorMessage.postValue("")
    }

}
