/*
 * Shows a dialog where the user picks a country code, types a phone number and asks the server for
 * an activation code, with progress, success and errors shown through data-binding variables.
 * After the view is created, observers are attached first and the click actions second. A click
 * passes the input to the view model, and the view model posts state back to those observers. Each
 * non-blank error is shown once, then blanked in the view model so it is not shown again.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import ec.com.inalambrik.localizador.LocalizadorInalambrikApp
import ec.com.inalambrik.localizador.databinding.FragmentRequestActivationCodeDialogBinding
import ec.com.inalambrik.localizador.utils.AlertDialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestActivationCodeDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "RequestActivationCodeDialogFragment"

        @JvmStatic
        fun newInstance(): RequestActivationCodeDialogFragment {
            return RequestActivationCodeDialogFragment()
        }
    }

    private lateinit var binding: FragmentRequestActivationCodeDialogBinding

    private val viewModel: RequestActivationCodeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRequestActivationCodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to the full screen width while the height follows the
        // content; this runs on every resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModelObservers()
        setActions()
    }

    private fun setViewModelObservers() {
        // Observers are tied to the fragment's view lifecycle, so they are removed when this
        // dialog's view is destroyed.
        viewModel.isRequestingInServer.observe(viewLifecycleOwner) {
            binding.isRequestingToServer = it
        }
        viewModel.isSuccess.observe(viewLifecycleOwner) {
            binding.success = it
        }
        viewModel.successMessage.observe(viewLifecycleOwner) {
            binding.successMessage = it
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // The view model starts with "" and resets to "", so a blank value means there is no
            // pending error and nothing is shown.
            if (it.trim().isNotEmpty()) {
                val activityReference = requireActivity()
                // The dialog helper takes an AppCompatActivity, so any other host falls back to a
                // long Toast built on the application instance.
                if (activityReference is AppCompatActivity) {
                    AlertDialogUtils.showSimpleMessageDialog(
                        activityReference,
                        it.trim()
                    )
                } else {
                    Toast.makeText(LocalizadorInalambrikApp.getInstance(), it, Toast.LENGTH_LONG).show()
                }
                // LiveData hands its latest value to new observers, so blanking it stops a
                // recreated view from showing the same error again.
                viewModel.blankErrorMessage()
            }
        }
    }

    private fun setActions() {
        binding.requestActivationCodeAction.setOnClickListener {
            // The selected code and the raw typed text go to the view model unchecked; any
            // validation is left to the server call.
            val countryCode = binding.countryCodeSpinner.selectedCountryCode
            val phoneNumberWithoutCountryCode = binding.phoneNumberEditText.text.toString()
            viewModel.requestActivationCodeFromServer(countryCode, phoneNumberWithoutCountryCode)
        }
        binding.cancelAction.setOnClickListener {
            dismiss()
        }
        binding.returnAfterSuccessAction.setOnClickListener {
            dismiss()
        }
    }

}
