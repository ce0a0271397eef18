/*
 * Defines the SQLite schema for stored reports and the static helpers that read and write them.
 * createTable runs against the raw database when it is created, while every helper in Operations
 * goes through the content resolver on DatabaseProvider.REPORT_URI, building selections from the
 * Columns, Conditions and Orders strings. A report is saved with its sent flag, marked sent by
 * UUID, and later deleted in batches once it is sent and older than the previous day. The string
 * constants are public and non-final, and deleteSentBeforeToday rewrites
 * Conditions.SENT_BEFORE_TODAY, so that field's value depends on whether that method has run.
 */
package ec.com.inalambrik.localizador.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import ec.com.inalambrik.localizador.domain.Report;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

public class ReportTable {
    public static final String TAG = "ReportTable";

    public static final String TABLE_NAME = "report";
    
    /**
     * Column names shared by the CREATE TABLE statement, every selection and every ContentValues
     * key below. ID maps to BaseColumns._ID, so cursors carry the standard _id column.
     */
    @SuppressWarnings("unused")
    public static class Columns {
        public static String ID = BaseColumns._ID;
        public static String UUID = "uuid";
        public static String LATITUDE = "latitude";
        public static String LONGITUDE = "longitude";
        public static String ACCURACY = "accuracy";
        public static String ALTITUDE = "altitude";
        public static String SPEED = "speed";
        public static String BEARING = "bearing";
        public static String SATELLITES = "satellites";
        public static String DATE = "date";
        public static String STATUS = "status";
        public static String EVENT_CODE = "event_code";
        public static String SITE_ID = "site_id";
        public static String SITE_CODE = "site_code";
        public static String SITE_NAME = "site_name";
        public static String SITE_CATEGORY = "site_category";
        public static String SITE_ADDRESS = "site_address";
        public static String NETWORK_TYPE = "network_type";
        public static String MCC = "mcc";
        public static String MNC = "mnc";
        public static String LAC = "lac";
        public static String CELL_ID = "cell_id";
        public static String BATTERY_LEVEL = "battery_level";
        public static String SENT = "sent";
        public static String ACTIVITY_RECOGNITION_CODE = "activityRecognitionCode";
    }

    public static void createTable(SQLiteDatabase db) {
        // uuid is UNIQUE ON CONFLICT REPLACE. Inserting a report whose uuid already exists
        // therefore deletes the old row and inserts the new one under a fresh autoincrement _id
        // instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                Columns.UUID + " TEXT," +
                Columns.LATITUDE + " REAL," +
                Columns.LONGITUDE + " REAL," +
                Columns.ACCURACY + " REAL," +
                Columns.ALTITUDE + " REAL," +
                Columns.SPEED + " REAL," +
                Columns.BEARING + " REAL," +
                Columns.SATELLITES + " INTEGER," +
                Columns.DATE + " INTEGER," +
                Columns.STATUS + " TEXT," +
                Columns.EVENT_CODE + " INTEGER," +
                Columns.SITE_ID + " INTEGER," +
                Columns.SITE_CODE + " TEXT," +
                Columns.SITE_NAME + " TEXT," +
                Columns.SITE_CATEGORY + " TEXT," +
                Columns.SITE_ADDRESS + " TEXT," +
                Columns.NETWORK_TYPE + " TEXT," +
                Columns.MCC + " INTEGER," +
                Columns.MNC + " INTEGER," +
                Columns.LAC + " INTEGER," +
                Columns.CELL_ID + " INTEGER," +
                Columns.BATTERY_LEVEL + " INTEGER," +
                Columns.SENT + " INTEGER," +
                Columns.ACTIVITY_RECOGNITION_CODE + " TEXT, " +
                " UNIQUE (" + Columns.UUID + ") ON CONFLICT REPLACE" +
                "); "
        );
        // Both indexes serve the date-based queries below: one for date ranges and DATE_DESC, the
        // other for sent combined with date.
        db.execSQL("CREATE INDEX index_date ON report (" + Columns.DATE + "); ");
        db.execSQL("CREATE INDEX index_sent_and_date ON report (" + Columns.SENT + "," + Columns.DATE + ");");
    }

    /**
     * Reusable WHERE fragments. Event code 5000 separates site reports from location reports.
     * SENT_BEFORE_TODAY starts with a ? placeholder, but deleteSentBeforeToday overwrites it with
     * a literal cutoff.
     */
    @SuppressWarnings("unused")
    public static class Conditions {
        public static String UUID_EQUALS = Columns.UUID + " = ?";
        public static String IS_LOCATION_REPORT = Columns.EVENT_CODE + " <> 5000";
        public static String IS_SITE_REPORT = Columns.EVENT_CODE + " = 5000";
        public static String NOT_SENT = Columns.SENT + " = 0";
        public static String SENT_BEFORE_TODAY = Columns.SENT + " = 1 AND " +
                Columns.DATE + " < ? AND " +
                IS_LOCATION_REPORT;
    }

    /**
     * SENT_AND_DATE_ASC puts unsent rows (0) before sent rows (1), each group oldest first.
     */
    @SuppressWarnings("unused")
    public static class Orders {
        public static String DATE_DESC = Columns.DATE + " DESC";
        public static String DATE_ASC = Columns.DATE;
        public static String SENT_AND_DATE_ASC = Columns.SENT + " , " + Columns.DATE;
    }

    @SuppressWarnings("ALL")
    public static class Operations {
        /**
         * Returns an empty string on success and a human-readable message otherwise, so callers
         * test for "". A null argument, an existing report at the same date, or a failed insert
         * each return a message without writing a row.
         */
        public static String saveReport(Context context, Report report) {
            if (null == context || null == report) {
                return "Error: Error al guardar reporte. Reporte o Contexto nulo.";
            }

            /**
             * Checking if there is no duplicated event by Date
             * Excluding event codes 70..75 and 79
             */

            Cursor cur = context.getContentResolver().query(
                    DatabaseProvider.REPORT_URI,
                    null,
                    ReportTable.Columns.DATE + " = ? AND "
                            + ReportTable.Columns.EVENT_CODE
                            + " NOT IN (70,71,72,73,74,75,79) ",
                    new String[]{String.valueOf(report.date)},

                    null);
            // A null cursor skips the duplicate check. Existing rows with codes 70–75 or 79 never
            // count as duplicates, and the new report's own code is not checked. For example,
            // saving any report at date D is refused if a code-5000 row exists at D, but allowed
            // if only a code-72 row does.
            if (cur != null) {
                int value = cur.getCount();
                if (!cur.isClosed())
                    cur.close();

                //Ya existe un reporte almacenado en la misma fecha...

                if (value > 0) {
                    Log.d(TAG, "Ya existe Cursor con la misma fecha (Fecha:" + report.date + "). Ignoro el guardado.");
                    return "Ya existe reporte en la misma fecha. Fecha:" + report.date;
                }
            }

            Log.d(TAG, "EventCode: " + report.eventCode);
            /********SAVING EVENT********************************/
            ContentValues values = new ContentValues();
            // The report id becomes the uuid column, which markAsSent matches on and which makes
            // an insert with a repeated id replace the stored row.
            values.put(Columns.UUID, report.id);
            values.put(Columns.LATITUDE, report.latitude);
            values.put(Columns.LONGITUDE, report.longitude);
            values.put(Columns.ACCURACY, report.accuracy);
            values.put(Columns.ALTITUDE, report.altitude);
            values.put(Columns.SPEED, report.speed);
            values.put(Columns.BEARING, report.bearing);
            values.put(Columns.SATELLITES, report.satellites);
            values.put(Columns.DATE, report.date);
            values.put(Columns.STATUS, report.status);
            values.put(Columns.EVENT_CODE, report.eventCode);
            values.put(Columns.SITE_ID, report.siteId);
            values.put(Columns.SITE_CODE, report.siteCode);
            values.put(Columns.SITE_NAME, report.siteName);
            values.put(Columns.SITE_CATEGORY, report.siteCategoryCode);
            values.put(Columns.SITE_ADDRESS, report.siteAddress);
            values.put(Columns.NETWORK_TYPE, report.networkType);
            values.put(Columns.MCC, report.mcc);
            values.put(Columns.MNC, report.mnc);
            values.put(Columns.LAC, report.lac);
            values.put(Columns.CELL_ID, report.cellId);
            values.put(Columns.BATTERY_LEVEL, report.batteryLevel);
            // NOT_SENT and the cleanup test for exactly 0 and 1, so other sent values match
            // neither.
            values.put(Columns.SENT, report.sent);
            values.put(Columns.ACTIVITY_RECOGNITION_CODE,report.activityRecognitionCode);

            // A null Uri is the resolver's signal that no row was written.
            Uri uri = context.getContentResolver().insert(DatabaseProvider.REPORT_URI, values);
            if (uri == null) {
                Log.d(TAG, "DOWORK: SAVE REPORT failed to save in DB!!!!");
                return "ERROR: Reporte no pudo ser guardado en el dispositivo.";
            }

            return "";
        }

        /**
         * Sets sent to 1 on the row whose uuid matches. Since uuid is unique, at most one row
         * changes, and an unknown UUID changes nothing without error.
         */
        public static void markAsSent(Context context, String reportUUID) {
            ContentValues values = new ContentValues();
            values.put(Columns.SENT, 1);
            context.getContentResolver().update(DatabaseProvider.REPORT_URI, values, ReportTable.Conditions.UUID_EQUALS, new String[]{reportUUID});
        }

        /**
         * Deletes at most 20 sent location reports dated no later than the cutoff, taking the
         * newest first, so a larger backlog needs repeated calls. Zero or a negative value means
         * the start of today. Exceptions are recorded to Crashlytics and swallowed.
         */
        public static void deleteSentBeforeToday(Context c, long milliseconds) {
            try {
                if (milliseconds <= 0) {
                    LocalDate today = new LocalDate();
                    milliseconds = today.toDateTimeAtStartOfDay().getMillis();
                }
                // Example: midnight today minus one day gives midnight yesterday. Only the hour is
                // reset, so an input of 14:30 gives a cutoff of 00:30 on the previous day.
                Calendar cale = Calendar.getInstance();
                cale.setTimeInMillis(milliseconds);
                cale.add(Calendar.DAY_OF_MONTH, -1);
                cale.set(Calendar.HOUR_OF_DAY, 0);
                long longNuevaFecha = cale.getTimeInMillis();
                Log.i(TAG, "BORRAR - Dia previo de borrado: " + new Date(longNuevaFecha) + " -- MS: " + longNuevaFecha);
                // Overwrites the shared static field, replacing its ? with the literal cutoff, so
                // the delete needs no selection args.
                ReportTable.Conditions.SENT_BEFORE_TODAY = ReportTable.Columns.SENT + " = 1 AND " +
                        ReportTable.Conditions.IS_LOCATION_REPORT + " AND " +
                        ReportTable.Columns.DATE + " <= " + longNuevaFecha;
                // The subquery picks the _ID values of the 20 newest matching rows, and the outer
                // selection limits the delete to those rows.
                String sql = "_ID IN (SELECT _ID FROM " + ReportTable.TABLE_NAME + " where " +
                        Conditions.SENT_BEFORE_TODAY + " order by " + Columns.DATE + " DESC LIMIT 20) ";
                c.getContentResolver().delete(DatabaseProvider.REPORT_URI, sql, null);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
            }


        }


        /**
         * Logs every stored report as JSON, newest first, without changing anything. Errors go to
         * Crashlytics, and the cursor is closed in finally on every path.
         */
        public static void temp(Context c) {
            Cursor cur = null;
            try {
                cur = c.getContentResolver().query(DatabaseProvider.REPORT_URI, null, null, null, ReportTable.Orders.DATE_DESC);

                if (cur != null && cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        Report report = Report.fromCursor(cur);
                        String del = "DB Consulta: DB Report:" + new Gson().toJson(report) + " (BORRAR)";

                        Log.d(TAG, del);
                    }

                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Could not load reports :( :" + e);

            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }



        /**
         * Returns a status line with "(Enviado)" or "(Pend. de envío)" for today's reports with
         * the given event code, or "" when there are none. Rows arrive newest first and each one
         * overwrites result, so the earliest matching report wins: rows at 09:00 and 15:00 give
         * the 09:00 time.
         */
        public static String queryEventRegistered(Context context, int event) {

            /***********************************
             * Selection
             ***********************************/
            String where = "";

            // Start of today in the default time zone, in epoch milliseconds. The date column must
            // use the same unit for the >= comparison to hold.
            LocalDate todayDate = new LocalDate();
            long todayDateRange = todayDate.toDateTimeAtStartOfDay().getMillis();

            where += ReportTable.Columns.DATE + " >= " + todayDateRange + " AND ";
            where += ReportTable.Columns.EVENT_CODE + " = " + event;

            String result = "";

            // The query runs outside the try, so a failure here reaches the caller. The finally
            // only covers iteration.
            Cursor cur = context.getContentResolver().query(DatabaseProvider.REPORT_URI, null, where, null, ReportTable.Orders.DATE_DESC);

            try {
                if (cur != null && cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        Report r = Report.fromCursor(cur);

                        if (r.eventCode == event) {
                            result = "Marcado: " + r.humanReadableTime();

                            if (r.sent == 1) {
                                result += "\n(Enviado)";
                            } else {
                                result += "\n(Pend. de envío)";
                            }
                        }
                    }
                }
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
            return result;
        }

        /**
         * Counts reports whose status equals the given string. It returns 0 for a null context,
         * for no matches, or when the query throws.
         */
        public static int queryGetReportCountByStatusReport(final Context context, final String report) {


            int size = 0;
            if (context == null) return 0;

            try {
                String where = ReportTable.Columns.STATUS + " = ? ";
                Cursor cur = context.getContentResolver().query(DatabaseProvider.REPORT_URI, null, where, new String[]{report}, null);

                if (cur != null) {
                    size = cur.getCount();
                    if (!cur.isClosed()) {
                        cur.close();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Existió un error cuando se estaban cargando la cantidad de registros: " + e.getMessage());
            }


            return size;
        }




        /**
         * Counts reports whose sent column equals sentStatus, for example 0 for pending and 1 for
         * sent. A null context throws inside the try and is caught, which gives 0.
         */
        public static int queryGetReportCountSentStatus(Context context,
                                                        int sentStatus) {

            int size = 0;

            try {
                String where = ReportTable.Columns.SENT + " = ? ";
                Cursor cur = context.getContentResolver().query(DatabaseProvider.REPORT_URI, null, where, new String[]{String.valueOf(sentStatus)}, null);

                if (cur != null) {
                    size = cur.getCount();
                    if (!cur.isClosed()) {
                        cur.close();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Existió un error cuando se estaban cargando la cantidad de registros:" + e.getMessage());
            }


            return size;
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

    }
}
