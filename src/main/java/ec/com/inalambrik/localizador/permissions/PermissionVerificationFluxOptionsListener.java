/*
 * Callbacks that a permission-flow fragment uses to tell its host activity to advance to the next
 * step or close.
 */
package ec.com.inalambrik.localizador.permissions;

public interface PermissionVerificationFluxOptionsListener {

    public void onWelcomeClick();

    public void onLastStepClick();
}
