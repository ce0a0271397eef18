/*
 * Defines the SQLite table of sites, each keyed by siteid with a code, name and coordinates, and
 * static helpers that maintain it through the content resolver on DatabaseProvider.SITE_URI.
 * saveSite combines verifyExistingSite with updateSite or insertSite to upsert a site. The other
 * helpers delete by id, list every site, or look up one site's name, and the readers turn failures
 * into empty results recorded to Crashlytics.
 */
package ec.com.inalambrik.localizador.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.domain.Site;

import java.util.ArrayList;
import java.util.List;

public class SiteTable {
    public static final String TAG = "SiteTable";

    public static final String TABLE_NAME = "site";

    @SuppressWarnings("unused")
    public static class Columns {
        public static String SITEID = "siteid";
        public static String CODE = "code";
        public static String NAME = "name";
        public static String LATITUDE = "latitude";
        public static String LONGITUDE = "longitude";
    }

    /**
     * siteid is both the primary key and UNIQUE ON CONFLICT REPLACE, so inserting an existing id
     * replaces that row rather than failing.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                Columns.SITEID + " INTEGER PRIMARY KEY," +
                Columns.CODE + " TEXT," +
                Columns.NAME + " TEXT," +
                Columns.LATITUDE + " REAL," +
                Columns.LONGITUDE + " REAL," +
                " UNIQUE (" + Columns.SITEID + ") ON CONFLICT REPLACE" +
                ")"
        );
    }

    @SuppressWarnings("unused")
    public static class Conditions {
        public static String SITEID_EQUALS = Columns.SITEID + " = ?";
    }

    @SuppressWarnings("unused")
    public static class Orders {
        public static String NAME_ASC = Columns.NAME;
        public static String SITEID_ASC = Columns.SITEID;

    }

    @SuppressWarnings("ALL")
    public static class Operations {
        /**
         * Chooses between update and insert with a separate existence query by siteId, so the
         * write always targets that id.
         */
        public static void saveSite(Context context, Site site){
            if(verifyExistingSite(context, site.siteId)){
                updateSite(context, site);
            } else {
                insertSite(context, site);
            }
        }

        public static  void deleteSite(Context context, int siteId){

            // siteId is an int, so concatenating it gives a plain numeric comparison with no
            // selection args.
            String where= SiteTable.Columns.SITEID+" = "+siteId+"";
            context.getContentResolver().delete(DatabaseProvider.SITE_URI, where, null);
        }

        /**
         * Returns true when at least one row changed, and false when no site has that siteId.
         */
        public static boolean updateSite(Context context, Site site) {

            ContentValues values = new ContentValues();
            values.put(SiteTable.Columns.SITEID, site.siteId);
            values.put(SiteTable.Columns.CODE, site.code);
            values.put(SiteTable.Columns.NAME, site.name);
            values.put(SiteTable.Columns.LATITUDE, site.latitude);
            values.put(SiteTable.Columns.LONGITUDE, site.longitude);

            int rowsUpdated = context.getContentResolver().update(DatabaseProvider.SITE_URI, values,  SiteTable.Conditions.SITEID_EQUALS, new String[]{String.valueOf(site.siteId)});

            return rowsUpdated >= 1;
        }
        public static void insertSite(Context context, Site site){
            ContentValues values = new ContentValues();
            values.put(SiteTable.Columns.SITEID, site.siteId);
            values.put(SiteTable.Columns.CODE, site.code);
            values.put(SiteTable.Columns.NAME, site.name);
            values.put(SiteTable.Columns.LATITUDE, site.latitude);
            values.put(SiteTable.Columns.LONGITUDE, site.longitude);

            context.getContentResolver().insert(DatabaseProvider.SITE_URI, values);
        }

        /**
         * True only when the query returns a row. A null cursor counts as not existing, and the
         * cursor is closed before returning.
         */
        public static boolean verifyExistingSite(Context context, int siteID) {
            boolean existing = false;
            String where = SiteTable.Columns.SITEID + "=" + siteID;
            Cursor cur = context.getContentResolver().query(DatabaseProvider.SITE_URI, null, where, null, SiteTable.Orders.SITEID_ASC);

            if (cur != null && cur.getCount() > 0) {
                existing = true;
            }
            if (cur != null) {
                cur.close();
            }
            return existing;
        }
        /**
         * Returns every stored site, or an empty list when there are none or the query fails. Each
         * site's code is debug-logged as it is read.
         */
        public static List<Site> getAllSites(Context context){
            List<Site> sites = new ArrayList<>();
            Cursor cur = null;
            try {
                 cur = context.getContentResolver().query(DatabaseProvider.SITE_URI, null, null, null, null);

                if (cur != null && cur.getCount() > 0) {

                    while (cur.moveToNext()) {
                        Site site = Site.fromCursor(cur);
                        sites.add(site);
                        Log.d("SELECT_SITE", site.code);
                    }
                }

            } catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Could not load sites :" + e.getMessage());

            } finally {
                if(cur!=null){

                    cur.close();
                }
            }

            return sites;
        }
        /**
         * Returns the name of the site with siteID, or "" when it is missing or the query fails.
         * Since siteid is the primary key, the loop sees at most one row.
         */
        public static String queryGetSiteName(Context context, int siteID) {
            String result = "";
            Cursor cur = null;

            try {
                String where = SiteTable.Columns.SITEID + " = ? ";
                cur = context.getContentResolver().query(DatabaseProvider.SITE_URI, null, where, new String[]{String.valueOf(siteID)}, null);

                if (cur != null && cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        Site site = Site.fromCursor(cur);
                        result = site.name;
                    }
                }


            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Could query  the site  name:" + e.getMessage());
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
            return result;
        }
    }
}
