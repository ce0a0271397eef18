package ec.com.inalambrik.localizador.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Opens the report and site database and builds both tables on first run. Schema changes are keyed
 * to CURRENT_VERSION and applied in onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "inalambrik_gps_v2.dbs";
    // Define constantes para las versiones de la base de datos
    public static final int CURRENT_VERSION = 102;
    private static final String TAG = "DatabaseHelper";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, CURRENT_VERSION); // Usar la constante de versión actual
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("InalambrikDatabaseHelper", "Database is created...");
        ReportTable.createTable(db);
        SiteTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("DatabaseHelper", "Database is upgrading from " + oldVersion + " to " + newVersion);

        // Aplicar cambios incrementales según las versiones
        if (oldVersion < 102) {
            upgradeTo102(db);
        }
    }

    /**
     * Empties the report table and resets its AUTOINCREMENT counter, so new rows start again from
     * _id 1. Errors are recorded and swallowed, so the upgrade still completes, with the old rows
     * left in place.
     */
    private void upgradeTo102(SQLiteDatabase db) {
        Log.i(TAG, "Applying upgrade to v102: Clearing all data from Report table.");
        try {
            // Borrar todos los registros de la tabla report
            db.execSQL("DELETE FROM " + ReportTable.TABLE_NAME);

            // Reiniciar el autoincremento de la tabla
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + ReportTable.TABLE_NAME + "'");

            Log.i(TAG, "Report table successfully cleared.");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Error clearing Report table during upgrade to v102", e);
        }
    }
}
