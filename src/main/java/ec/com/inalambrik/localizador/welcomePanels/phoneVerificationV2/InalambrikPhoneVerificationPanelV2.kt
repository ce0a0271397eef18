/*
 * Activity for the activation step: it reads a country code, phone number and activation code from
 * the data-binding layout, passes them to the view model, and mirrors the view model's LiveData
 * back into the layout. The success flag moves the stepper from step 3 to step 4, and the success
 * container's button opens HomeActivity and closes this screen. Each non-blank error is shown once
 * in a dialog and then cleared in the view model.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ec.com.inalambrik.localizador.R
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2Binding
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity
import ec.com.inalambrik.localizador.utils.AlertDialogUtils
import ec.com.inalambrik.localizador.utils.DeviceUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class InalambrikPhoneVerificationPanelV2 : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, InalambrikPhoneVerificationPanelV2::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Obtained through Koin's viewModel delegate, so the instance outlives activity recreation and
     * its latest LiveData values reach the new observers.
     */
    private val viewModel: InalambrikPhoneVerificationPanelV2ViewModel by viewModel()

    /**
     * Assigned in onCreate before observers and listeners use it; any earlier access throws.
     */
    private lateinit var binding: ActivityInalambrikPhoneVerificationPanelV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInalambrikPhoneVerificationPanelV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setViewModelObservers()
        setActions()
    }

    private fun setViewModelObservers() {
        viewModel.isSendingToServer.observe(this) {
            binding.isSendingToServer = it
        }

        viewModel.succesfullyActivated.observe(this) {
            binding.successfullyActivated = it
            // The initial false shows the stepper on step 3; when activation posts true it
            // advances to step 4.
            setInalambrikStepperCurrentStep(if (it) 4 else 3)
        }

        viewModel.errorMessageToShow.observe(this) {
            // Blank values are skipped, which covers the initial empty string and the reset posted
            // below.
            it.let { notNullErrorMessage ->
                if (notNullErrorMessage.trim().isNotEmpty()) {
                    AlertDialogUtils.showSimpleMessageDialog(
                        this,
                        notNullErrorMessage.trim()
                    )

                    // Clearing the message stops the dialog from reappearing when a recreated
                    // activity observes again and gets the latest value.
                    viewModel.blankErrorMessage()
                }
            }
        }
    }

    private fun setActions() {
        // Inputs are trimmed but not validated here; empty fields reach the view model as empty
        // strings.
        binding.activateButton.setOnClickListener {
            val countryCode = binding.countryCodeSpinner.selectedCountryCode
            val phoneNumber = binding.phoneNumberEditText.text.toString().trim()
            val activationCode = binding.activationCodeEditText.text.toString().trim()

            viewModel.activateDevice(
                countryCode = countryCode,
                phoneNumber = phoneNumber,
                activationCode = activationCode
            )
        }

        binding.activationCodeHint.setOnClickListener {
            val message = getString(R.string.activation_code_hint_message)
            AlertDialogUtils.showSimpleMessageDialog(this, message)
        }

        binding.activationHelpLink.setOnClickListener {
            val activationHelpLink =
                "https://helpdesk.example/support/solutions/articles/activation-guide"
            DeviceUtils.openInBrowser(this, activationHelpLink)
        }

        // Finishing after launching HomeActivity drops this screen from the back stack, so Back
        // does not return to activation.
        binding.successfullyActivatedContainer.continueToApp.setOnClickListener {
            HomeActivity.launch(this)
            finish()
        }

        binding.generateRequestAction.setOnClickListener {
            RequestActivationCodeDialogFragment.newInstance()
                .show(supportFragmentManager, "RequestActivationCodeDialogFragment")
        }
    }

    /**
     * Step labels numbered at or above currentStep stay visible and earlier ones are hidden: for
     * 3, labels 3 and 4 show; for 4, only label 4. Icons are set only for 3 and 4, so any other
     * value changes visibility alone.
     */
    private fun setInalambrikStepperCurrentStep(currentStep: Int) {
        binding.inalambrikStepperControl.step1Textview.visibility =
            if (currentStep > 1) View.GONE else View.VISIBLE
        binding.inalambrikStepperControl.step2Textview.visibility =
            if (currentStep > 2) View.GONE else View.VISIBLE
        binding.inalambrikStepperControl.step3Textview.visibility =
            if (currentStep > 3) View.GONE else View.VISIBLE
        binding.inalambrikStepperControl.step4Textview.visibility =
            if (currentStep > 4) View.GONE else View.VISIBLE

        when (currentStep) {
            3 -> {
                binding.inalambrikStepperControl.step1Imageview.setImageResource(R.drawable.stepper_success_step)
                binding.inalambrikStepperControl.step2Imageview.setImageResource(R.drawable.stepper_success_step)
                binding.inalambrikStepperControl.step3Imageview.setImageResource(R.drawable.stepper_current_step)
                binding.inalambrikStepperControl.step4Imageview.setImageResource(R.drawable.stepper_pending_step)
            }

            4 -> {
                binding.inalambrikStepperControl.step1Imageview.setImageResource(R.drawable.stepper_success_step)
                binding.inalambrikStepperControl.step2Imageview.setImageResource(R.drawable.stepper_success_step)
                binding.inalambrikStepperControl.step3Imageview.setImageResource(R.drawable.stepper_success_step)
                binding.inalambrikStepperControl.step4Imageview.setImageResource(R.drawable.stepper_current_step)
            }
        }
    }
}
