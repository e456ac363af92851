/*
 * Wraps one dataparts row in a ContentValues copied from a cursor, and exposes its columns through
 * getters. It is parcelled by writing and reading that same ContentValues, which lets a part
 * travel as a fragment argument.
 */
package com.prilanex.nictdsi.Models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the dataparts table: one part of an entry (DataID).
 */
public class DataPart implements Parcelable {

    /**
     * Keyed by the cursor's column names. Every getter looks its column up here by name.
     */
    private final ContentValues values;

    private DataPart(ContentValues values) {
        this.values = values;
    }

    public static DataPart fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new DataPart(values);
    }

    /**
     * Moves the cursor and then copies the row now under it. The position is not checked.
     */
    public static DataPart fromCursor(Cursor cursor, int position) {
        cursor.moveToPosition(position);
        return fromCursor(cursor);
    }

    public long getID() {
        // getAsLong returns a Long, and unboxing it throws if the row lacks _id. The same applies
        // to getDataID and isBookmarked.
        return values.getAsLong("_id");
    }

    public long getDataID() {
        return values.getAsLong("DataID");
    }

    public String getHeader() {
        return values.getAsString("Header");
    }

    public String getSubHeader() {
        return values.getAsString("SubHeader");
    }

    public String getContent() {
        return values.getAsString("Content");
    }

    public String getImageFile() {
        return values.getAsString("ImageFile");
    }

    public boolean isBookmarked() {
        // Only a stored value of 1 counts as bookmarked. New rows default to 0.
        return values.getAsInteger("Bookmarked") == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads back exactly this one ContentValues, so the write and the read
        // must stay mirrored.
        values.writeToParcel(dest, flags);
    }

    public static final Creator<DataPart> CREATOR = new Creator<DataPart>() {
        @Override
        public DataPart createFromParcel(Parcel in) {
            return new DataPart(ContentValues.CREATOR.createFromParcel(in));
        }

        @Override
        public DataPart[] newArray(int size) {
            return new DataPart[size];
        }
    };
}
