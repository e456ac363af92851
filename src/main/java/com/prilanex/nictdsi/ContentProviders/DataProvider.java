/*
 * Exposes the app's SQLite database through content URIs under one authority, mapping each path to
 * a table for queries and allowing updates of single dataparts rows by id. A static UriMatcher
 * turns a URI into one of five codes. query picks a table from that code and runs the caller's
 * projection, selection and sort order through SQLiteQueryBuilder, while update writes one
 * dataparts row. Cursors from query watch their URI, and update notifies the URI it changed.
 * insert and delete return without acting, and getType returns null.
 */
package com.prilanex.nictdsi.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.prilanex.nictdsi.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {

    private static final String AUTHORITY = "com.prilanex.nictdsi.ContentProviders.DataProvider";
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";

    public static final Uri CONTENT_URI_CATEGORY =
            Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY =
            Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA =
            Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART =
            Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART);

    /**
     * CATEGORIES covers both the bare categories path and categories followed by a number.
     * dataparts with a number has its own code, DATAPARTID, which only update handles.
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAPART = 4;
    private static final int DATAPARTID = 5;



    private static final UriMatcher sURIMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // The # wildcard matches a numeric segment only, so categories/12 matches but
        // categories/abc does not.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART + "/#", DATAPARTID);
    }

    /**
     * Created in onCreate, and both query and update read the database through it.
     */
    private DatabaseHelper database;

    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Using SQLiteQueryBuilder instead of query() method
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Set the table
        queryBuilder.setTables("categories");

        // Each matching case replaces the default table set above. A URI with no case here,
        // including dataparts followed by an id, throws IllegalArgumentException.
        int uriType = sURIMatcher.match(uri);

        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables("categories");
                break;

            // Subcategories read the same categories table, so any narrowing has to come from the
            // caller's selection.
            case SUBCATEGORIES:
                queryBuilder.setTables("categories");
                break;
            case DATA:
                queryBuilder.setTables("data");
                break;

            case DATAPART:
                queryBuilder.setTables("dataparts");
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SQLiteDatabase db = database.getWritableDatabase();

        // Grouping and having are not used, and selectionArgs fill the ? placeholders in the
        // selection.
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);

        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;

    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case DATAPARTID:
                // For a URI ending in dataparts/7, id is "7" and only the row whose _id is 7 is
                // updated.
                String id = uri.getLastPathSegment();
                Log.d("UPDATINGDATA", id);
                // A caller's selection is not combined with the id: when one is given, nothing is
                // written and 0 is returned.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update("dataparts", values, "_id=?",
                            new String[] { id });
                }
                break;
            default:
                // Any URI other than one data-part row by id is rejected before anything is
                // written.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Listeners on this URI are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

}
