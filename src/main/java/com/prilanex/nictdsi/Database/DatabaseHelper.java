package com.prilanex.nictdsi.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local database, created with the content the app ships.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "nictdsi.db";
    /**
     * A higher version makes existing databases run onUpgrade, which changes nothing in them.
     */
    private static final int DATABASE_VERSION = 1;

    // _id, CategoryName, ParentCategoryID (0 for a top-level category, else its category's _id)
    private static final Object[][] CATEGORIES = {
            {1, "Computers", 0}, {2, "Networks", 0},
            {3, "Hardware", 1}, {4, "Internet", 2}};
    // _id, CategoryID (the subcategory an entry belongs to)
    private static final Object[][] DATA = {{1, 3}, {2, 3}, {3, 4}};
    // _id, DataID, Header, SubHeader, Content (HTML), ImageFile (a drawable's name)
    private static final Object[][] DATAPARTS = {
            {1, 1, "The processor", "What runs programs", "The <b>CPU</b> carries out instructions.", "datapart_image"},
            {2, 1, "Its speed", null, "Measured in <i>gigahertz</i>.", null},
            {3, 2, null, "Storage", "Files are kept on disks.", null},
            {4, 3, null, null, "The internet links <b>networks</b> of computers.", "missing_image"}};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file is first created; the shipped rows are inserted only here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY, CategoryName TEXT, ParentCategoryID INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, CategoryID INTEGER)");
        // Bookmarked has no value in the inserts below, so every shipped part starts at 0.
        db.execSQL("CREATE TABLE dataparts (_id INTEGER PRIMARY KEY, DataID INTEGER, Header TEXT, SubHeader TEXT,"
                + " Content TEXT, ImageFile TEXT, Bookmarked INTEGER DEFAULT 0)");
        for (Object[] row : CATEGORIES)
            db.execSQL("INSERT INTO categories VALUES (?, ?, ?)", row);
        for (Object[] row : DATA)
            db.execSQL("INSERT INTO data VALUES (?, ?)", row);
        // Six named columns match the six values of each DATAPARTS row; a null there stays a null
        // column.
        for (Object[] row : DATAPARTS)
            db.execSQL("INSERT INTO dataparts (_id, DataID, Header, SubHeader, Content, ImageFile)"
                    + " VALUES (?, ?, ?, ?, ?, ?)", row);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one
    }

}
