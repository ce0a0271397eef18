package ec.com.inalambrik.localizador.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the report and site tables of DatabaseHelper to this app's content resolver. Each table
 * has one uri, and selections, arguments and sort orders are passed to SQLite as the caller gives
 * them. Every change notifies the observers of the table's uri.
 */
public class DatabaseProvider extends ContentProvider {
    public static final String TAG = "DatabaseProvider";

    // Its own authority; InalambrikUniqueIdProvider keeps ec.com.inalambrik.localizador.provider
    public static final String AUTHORITY = "ec.com.inalambrik.localizador.database";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri REPORT_URI = Uri.withAppendedPath(AUTHORITY_URI, ReportTable.TABLE_NAME);
    public static final Uri SITE_URI = Uri.withAppendedPath(AUTHORITY_URI, SiteTable.TABLE_NAME);

    private static final int REPORTS = 1;
    private static final int SITES = 2;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, ReportTable.TABLE_NAME, REPORTS);
        URI_MATCHER.addURI(AUTHORITY, SiteTable.TABLE_NAME, SITES);
    }

    /**
     * Some callers append a limit to the sort order, e.g. "date DESC LIMIT 100". The limit (one
     * number, or offset and count) is taken out and passed as the query's own limit.
     */
    private static final Pattern LIMIT_IN_SORT_ORDER =
            Pattern.compile("\\s+LIMIT\\s+(\\d+(\\s*,\\s*\\d+)?)\\s*$", Pattern.CASE_INSENSITIVE);

    private DatabaseHelper mDatabaseHelper;

    @Override
    public boolean onCreate() {
        // The database itself is opened on the first call that needs it.
        mDatabaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * The cursor watches the queried uri, so a cursor kept by a loader is refreshed after a
     * change.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String orderBy = sortOrder;
        String limit = null;
        if (sortOrder != null) {
            Matcher matcher = LIMIT_IN_SORT_ORDER.matcher(sortOrder);
            if (matcher.find()) {
                limit = matcher.group(1);
                orderBy = sortOrder.substring(0, matcher.start());
            }
        }

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(getTableName(uri));

        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, orderBy, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * No caller asks for MIME types.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Returns the uri of the new row, or null when SQLite did not write it.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        long rowId = db.insert(getTableName(uri), null, values);
        if (rowId < 0) {
            Log.e(TAG, "Row could not be inserted in " + uri);
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * A null selection deletes every row of the table. Returns the number of rows deleted.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        int rowsDeleted = db.delete(getTableName(uri), selection, selectionArgs);
        if (rowsDeleted > 0) {
            notifyChange(uri);
        }
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        int rowsUpdated = db.update(getTableName(uri), values, selection, selectionArgs);
        if (rowsUpdated > 0) {
            notifyChange(uri);
        }
        return rowsUpdated;
    }

    private String getTableName(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case REPORTS:
                return ReportTable.TABLE_NAME;
            case SITES:
                return SiteTable.TABLE_NAME;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
