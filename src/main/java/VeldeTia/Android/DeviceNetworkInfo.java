package VeldeTia.Android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Snapshot of the network the device uses and of the cell it is registered on, taken at
 * construction. Values that cannot be read keep their defaults: networkType "0" and 0 for the
 * numbers.
 */
public class DeviceNetworkInfo {
    public final String tag = "DeviceNetworkInfo";

    // Network types as the server reads them
    public static final String NETWORK_TYPE_NONE = "0";
    public static final String NETWORK_TYPE_WIFI = "1";
    public static final String NETWORK_TYPE_MOBILE = "2";

    public String networkType = NETWORK_TYPE_NONE;
    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cellId = 0;

    public DeviceNetworkInfo(Context context) {
        networkType = _getNetworkType(context);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }

        // The operator is MCC (three digits) followed by MNC (two or three digits), e.g. "74000";
        // it is empty while the device is not registered on a network.
        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator != null && networkOperator.length() > 3) {
            mcc = NumericFunctions.toInteger(networkOperator.substring(0, 3));
            mnc = NumericFunctions.toInteger(networkOperator.substring(3));
        }

        // The cell identity is readable only with the fine location permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            _readRegisteredCell(telephonyManager);
        }
    }

    /**
     * Wi-Fi gives "1", a mobile connection "2", and no connection "0". Any other connected
     * transport also gives "0", as the server knows only these three.
     */
    private String _getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_TYPE_NONE;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_TYPE_MOBILE;
        }
        return NETWORK_TYPE_NONE;
    }

    /**
     * Takes lac and cellId from the first registered GSM, WCDMA or LTE cell (for LTE the tracking
     * area code and cell identity). Fields the modem reports as unavailable stay 0, and so do
     * both values for other technologies.
     */
    private void _readRegisteredCell(TelephonyManager telephonyManager) {
        List<CellInfo> cells = telephonyManager.getAllCellInfo();
        if (cells == null) {
            return;
        }
        for (CellInfo cell : cells) {
            if (!cell.isRegistered()) {
                continue;
            }
            if (cell instanceof CellInfoGsm) {
                CellIdentityGsm identity = ((CellInfoGsm) cell).getCellIdentity();
                lac = _availableOrZero(identity.getLac());
                cellId = _availableOrZero(identity.getCid());
            } else if (cell instanceof CellInfoWcdma) {
                CellIdentityWcdma identity = ((CellInfoWcdma) cell).getCellIdentity();
                lac = _availableOrZero(identity.getLac());
                cellId = _availableOrZero(identity.getCid());
            } else if (cell instanceof CellInfoLte) {
                CellIdentityLte identity = ((CellInfoLte) cell).getCellIdentity();
                lac = _availableOrZero(identity.getTac());
                cellId = _availableOrZero(identity.getCi());
            } else {
                continue;
            }
            Log.d(tag, "Registered cell: LAC=" + lac + ", CID=" + cellId);
            return;
        }
    }

    private int _availableOrZero(int value) {
        return value == CellInfo.UNAVAILABLE ? 0 : value;
    }
}
