/*
 * Copies one categories row from a cursor's current position into three fields, which are then
 * read through getters.
 */
package com.prilanex.nictdsi.Models;

import android.database.Cursor;

/**
 * A row of the categories table.
 */
public class Category {

    private long ID;
    private String CategoryName;
    private long ParentCategoryID;

    /**
     * Reads the row the cursor is currently on, so the caller must position the cursor first.
     * getColumnIndexOrThrow throws IllegalArgumentException if the query left out any of the three
     * columns.
     */
    public static Category fromCursor(Cursor cursor) {
        Category item = new Category();
        item.ID = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        item.CategoryName = cursor.getString(cursor.getColumnIndexOrThrow("CategoryName"));
        item.ParentCategoryID = cursor.getLong(cursor.getColumnIndexOrThrow("ParentCategoryID"));
        return item;
    }

    public long getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public long getParentCategoryID() {
        return ParentCategoryID;
    }
}
