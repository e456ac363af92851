/*
 * Checks the data provider under Robolectric against the rows DatabaseHelper ships. It covers row
 * counts per query URI, the rejection of a single-part URI for queries, and the single-part
 * update, which applies only without a selection. Every call goes through the application's
 * resolver.
 */
package com.prilanex.nictdsi.ContentProviders;

import static com.prilanex.nictdsi.ContentProviders.DataProvider.*;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * The try-with-resources closes each cursor after counting.
     */
    private int count(Uri uri, String selection, String... selectionArgs) {
        try (Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void eachQueryPathReturnsTheShippedRows() {
        // The category URI with no selection returns all four rows, subcategories included. The
        // subcategory URI filtered on parent 2 returns only Internet.
        assertEquals(4, count(CONTENT_URI_CATEGORY, null));
        assertEquals(1, count(CONTENT_URI_SUBCATEGORY, "ParentCategoryID = ?", "2"));
        assertEquals(3, count(CONTENT_URI_DATA, null));
        assertEquals(4, count(CONTENT_URI_DATAPART, null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void queryOfOnePartByIdIsUnknown() {
        resolver.query(Uri.withAppendedPath(CONTENT_URI_DATAPART, "1"), null, null, null, null);
    }

    @Test
    public void updateOfOnePartSetsBookmarkedOnlyWithoutSelection() {
        Uri part = Uri.withAppendedPath(CONTENT_URI_DATAPART, "3");
        ContentValues values = new ContentValues();
        values.put("Bookmarked", 1);

        // With a selection, the update on the part URI changes nothing. It returns 0, and
        // afterwards no row in the table is bookmarked.
        assertEquals(0, resolver.update(part, values, "Bookmarked = ?", new String[]{"0"}));
        assertEquals(0, count(CONTENT_URI_DATAPART, "Bookmarked = ?", "1"));

        // Without a selection, exactly part 3 is updated.
        assertEquals(1, resolver.update(part, values, null, null));
        assertEquals(1, count(CONTENT_URI_DATAPART, "_id = ? AND Bookmarked = ?", "3", "1"));
    }

}
