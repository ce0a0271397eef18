/*
 * Mutable holder for a success message and an error message, both starting empty rather than null.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.dtos

class RequestActivationCodeResponse {

    var successMessage: String = ""
    var errorMessage: String = ""


}
