/*
 * Holds a site's id, code, name and coordinates, filled from a database row by fromCursor.
 */
package ec.com.inalambrik.localizador.domain;

import android.database.Cursor;

import ec.com.inalambrik.localizador.provider.SiteTable;

public class Site {
    private final String TAG = this.getClass().getName();
    public int siteId = 0;
    public String code = "";
    public String name = "";
    public double latitude = 0;
    public double longitude = 0;

    /**
     * The cursor must be positioned on a row with these columns present. NULL text values replace
     * the empty-string defaults with null.
     */
    public static Site fromCursor(Cursor cursor) {
        Site site = new Site();
        site.siteId = cursor.getInt(cursor.getColumnIndex(SiteTable.Columns.SITEID));
        site.code = cursor.getString(cursor.getColumnIndex(SiteTable.Columns.CODE));
        site.name = cursor.getString(cursor.getColumnIndex(SiteTable.Columns.NAME));
        site.latitude = cursor.getDouble(cursor.getColumnIndex(SiteTable.Columns.LATITUDE));
        site.longitude = cursor.getDouble(cursor.getColumnIndex(SiteTable.Columns.LONGITUDE));
        return site;
    }
}
