/*
 * Gives each listed property name a fixed integer key. _all takes 0, and the named properties are
 * numbered 1 to 18 in alphabetical order.
 */
package ec.com.inalambrik.localizador;

public class BR {
  /**
   * The values are unique and contiguous, so code should refer to these keys by name. Inserting a
   * property renumbers every one after it.
   */
  public static final int _all = 0;

  public static final int basicData = 1;

  public static final int connectionIsPendingToCheck = 2;

  public static final int currentStatus = 3;

  public static final int isCheckingConnection = 4;

  public static final int isConnected = 5;

  public static final int isLoading = 6;

  public static final int isMandatory = 7;

  public static final int isRequestingToServer = 8;

  public static final int isSendingToServer = 9;

  public static final int locationPermissionEnabled = 10;

  public static final int locationServicesEnabled = 11;

  public static final int reportingInterval = 12;

  public static final int show = 13;

  public static final int success = 14;

  public static final int successMessage = 15;

  public static final int successfullyActivated = 16;

  public static final int viewModel = 17;

  public static final int viewModelForTimer = 18;
}
