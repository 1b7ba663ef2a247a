/*
 * Gives the app SQLite access to its facts, through a database file named LRSLFacts.sqlite that
 * SQLiteAssetHelper opens at version 2. Most reads and writes go to the lowercase table fact,
 * whose columns are named in NewFactColumns; one favorite update targets ZFACT, using the names in
 * FactColumns. Cursor queries return a cursor already moved to its first row, or null if anything
 * throws. getAllNewFacts copies every row into NewFact objects, and addFact writes one back.
 * createTable drops a table and recreates fact empty.
 */
package com.zenralia.sciencefacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class LRSLFactDatabase extends SQLiteAssetHelper {

    private static final String TAG = SQLiteAssetHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "LRSLFacts.sqlite";
    private static final int DATABASE_VERSION = 2;

    /**
     * These are the same strings as NewFactColumns; the queries here use KEY_FACTID as the where
     * and order-by column for table fact.
     */
    private static final String KEY_FACTREFERENCEID = "factReferenceId";
    private static final String KEY_FACTBACKGROUNDCOLORCODE = "factBackgroundColorCode";
    private static final String KEY_FACTCATEGORYCODE = "factCategoryCode";
    private static final String KEY_FACTFAVORITE = "factFavorite";
    private static final String KEY_FACTQUESTIONNUMBER = "factQuestionNumber";
    private static final String KEY_FACTCONCEPT = "factConcept";
    private static final String KEY_FACTTEXT = "factText";
    private static final String KEY_FACTTWITTERTEXT = "factTwitterText";
    private static final String KEY_FACTID = "factId";
    private static final String KEY_FACTLIKESTATUS = "factLikeStatus";
    private static final String KEY_FACTLIKECOUNT = "factLikeCount";
    private static final String KEY_FACTDISLIKECOUNT = "factDislikeCount";

    /**
     * Set by checkTableExists, createTablesAgain and createTable. The other methods use a local
     * handle of the same name, which shadows this field.
     */
    private SQLiteDatabase db;

    // Table names
    public interface TABLES {
        /**
         * The table named fact, used by the queries, addFact and most updates; its columns come
         * from NewFactColumns.
         */
        String NFACT = "fact";

        /**
         * The table named ZFACT, with columns from FactColumns; only updateFavoriteFactForId
         * writes to it.
         */
        String FACT = "ZFACT";
    }

    public interface FactColumns {
        String FACTREFERENCEID = "ZREFERENCEID";
        String FACTBACKGROUNDCOLORCODE = "ZBACKGROUNDCOLORCODE";
        String FACTCATEGORYCODE = "ZFACTCATEGORYCODE";
        String FACTFAVORITE = "ZFAVORITE";
        String FACTQUESTIONNUMBER = "ZQUESTIONNUMBER";
        String FACTCONCEPT = "ZFACTCONCEPT";
        String FACTTEXT = "ZFACTTEXT";
        String FACTTWITTERTEXT = "ZFACTTWITTERTEXT";
        String FACTID = "ZID";
        String FACTLIKESTATUS = "ZFACTLIKESTATUS";
        String FACTLIKECOUNT = "ZFACTLIKECOUNT";
        String FACTDISLIKECOUNT = "ZFACTDISLIKECOUNT";

    }

    public interface NewFactColumns {
        String FACTREFERENCEID = "factReferenceId";
        String FACTBACKGROUNDCOLORCODE = "factBackgroundColorCode";
        String FACTCATEGORYCODE = "factCategoryCode";
        String FACTFAVORITE = "factFavorite";
        String FACTQUESTIONNUMBER = "factQuestionNumber";
        String FACTCONCEPT = "factConcept";
        String FACTTEXT = "factText";
        String FACTTWITTERTEXT = "factTwitterText";
        String FACTID = "factId";
        String FACTLIKESTATUS = "factLikeStatus";
        String FACTLIKECOUNT = "factLikeCount";
        String FACTDISLIKECOUNT = "factDislikeCount";

    }

    public LRSLFactDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns true when SELECT 1 FROM tableName runs and false when it throws SQLException, as
     * SQLite does for a missing table. The cursor is closed at once, since only success matters.
     * The database is closed in each branch and again in finally if it is still open.
     */
    Boolean checkTableExists(String tableName) {
        db = this.getReadableDatabase();
        try {
            String sqlString = "SELECT 1 FROM " + tableName;
            db.rawQuery(sqlString, null).close();
            if (db != null)
                db.close();
            return true;
        } catch (SQLException e) {
            if (db != null)
                db.close();
            return false;
        } finally {

            if (db.isOpen())
                db.close();
        }
    }

    public void createTablesAgain(String tableName) {
        db = this.getWritableDatabase();
        // Defines fact with twelve columns: integer ids and codes, and text for the concept, the
        // texts, the like status and both counts. No primary key or unique constraint is declared.
        // CREATE TABLE without IF NOT EXISTS throws if fact already exists.
        String TABLE_FACT_CREATE ="CREATE TABLE fact(" + "factReferenceId INTEGER,"
                +  "factBackgroundColorCode INTEGER,"
                + "factCategoryCode INTEGER," + "factFavorite INTEGER," + "factQuestionNumber INTEGER,"
                + "factConcept TEXT," + "factText TEXT," + "factTwitterText TEXT,"
                + "factId INTEGER, "
                + "factLikeStatus TEXT," + "factLikeCount TEXT," + "factDislikeCount TEXT"
                + ")";

        db.execSQL(TABLE_FACT_CREATE);
    }

    public void createTable(String tableName) {

        db = this.getWritableDatabase();
        // Drops the named table with all its rows before fact is recreated. For example,
        // createTable("fact") discards every stored favorite and like status and leaves fact
        // empty.
        String query = "DROP TABLE IF EXISTS " + tableName;
        db.execSQL(query);

        createTablesAgain(tableName);

    }

    /**
     * Returns every row and column of fact, unfiltered and in no set order, with the cursor on its
     * first row. Returns null if opening or querying throws. An empty table gives a cursor with
     * zero rows, not null.
     */
    public Cursor getFacts() {
        Cursor data = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables(TABLES.NFACT);

            data = query.query(db, null,
                    null, null, null, null, null);

            data.moveToFirst();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Runs the same query on the same table as getFacts.
     */
    public Cursor getNewFacts() {

        Cursor data = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables(TABLES.NFACT);

            data = query.query(db, null,
                    null, null, null, null, null);

            data.moveToFirst();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sets factFavorite to favoriteCount in every fact row whose factId matches; for example,
     * factId 12 binds "12" to the placeholder. Returns the number of rows changed, which is 0 when
     * no row matches or the update throws.
     */
    public int updateNewFavoriteFactForId(int factId, int favoriteCount) {

        int result = 0;
        // Opening the database sits outside the try, so a failure here reaches the caller instead
        // of returning 0.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(NewFactColumns.FACTFAVORITE, favoriteCount);
        try {
            result = db.update(TABLES.NFACT, row, KEY_FACTID + " = ?",
                    new String[]{Integer.toString(factId)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stores likeDislikeStatus as text in factLikeStatus for the rows matching factId and leaves
     * the like and dislike counts as they are. Returns the number of rows changed, or 0.
     */
    public int updateNewLikeDislikeForId(int factId, String likeDislikeStatus) {

        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(NewFactColumns.FACTLIKESTATUS, likeDislikeStatus);
        try {
            result = db.update(TABLES.NFACT, row, KEY_FACTID + " = ?",
                    new String[]{Integer.toString(factId)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes ZFAVORITE in ZFACT for rows whose ZID equals factId, unlike the other updates, which
     * use table fact. Returns the number of rows changed, or 0.
     */
    public int updateFavoriteFactForId(int factId, int favoriteCount) {

        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(FactColumns.FACTFAVORITE, favoriteCount);
        try {
            result = db.update(TABLES.FACT, row, FactColumns.FACTID + " = ?",
                    new String[]{Integer.toString(factId)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Has the same effect as updateNewFavoriteFactForId, but names the key column through
     * NewFactColumns.
     */
    public int updateFavoriteNewFactForId(int factId, int favoriteCount) {
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(NewFactColumns.FACTFAVORITE, favoriteCount);
        try {
            result = db.update(TABLES.NFACT, row, NewFactColumns.FACTID + " = ?", new String[]{Integer.toString(factId)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds fact rows whose factText contains searchText anywhere, ordered by factId. For example,
     * "sun" becomes %sun% and also matches "The Sun", since SQLite LIKE ignores ASCII case by
     * default. A % or _ inside searchText keeps its wildcard meaning. Returns null on failure.
     */
    public Cursor getFactsForFactText(String searchText) {
        Cursor data = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables(TABLES.NFACT);
            data = query.query(db, null,
                    "factText like ?", new String[]{
                            "%" + searchText + "%"}, null, null, KEY_FACTID);

            data.moveToFirst();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the fact rows whose factCategoryCode equals category, ordered by factId; the int is
     * bound as its decimal string, so 3 becomes "3".
     */
    public Cursor getFactsForFactCategory(int category) {
        Cursor data = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables(TABLES.NFACT);
            data = query.query(db, null,
                    NewFactColumns.FACTCATEGORYCODE + "=?", new String[]{String.valueOf(category)}, null, null, KEY_FACTID);

            data.moveToFirst();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Runs the same search as getFactsForFactText.
     */
    public Cursor getNewFactsForFactText(String searchText) {
        Cursor data = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables(TABLES.NFACT);
            data = query.query(db, null,
                    "factText like ?", new String[]{
                            "%" + searchText + "%"}, null, null, KEY_FACTID);

            data.moveToFirst();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Applies the same filter as getFactsForFactCategory, with the column name written out.
     */
    public Cursor getNewFactsForFactCategory(int category) {
        Cursor data = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables(TABLES.NFACT);
            data = query.query(db, null,
                    "factCategoryCode=?", new String[]{String.valueOf(category)}, null, null, KEY_FACTID);

            data.moveToFirst();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads every fact row, in cursor order, into a new list of NewFact objects; an empty table
     * gives an empty list. The column order in the SELECT fixes the indices 0 to 11 read below.
     */
    public List<NewFact> getAllNewFacts() {
        List<NewFact> newFactList = new ArrayList<NewFact>();
        // Select All Query
        String selectQuery = "SELECT factReferenceId,factBackgroundColorCode,factCategoryCode,factFavorite,factQuestionNumber,factConcept,factText,factTwitterText,factId,factLikeStatus,factLikeCount,factDislikeCount FROM " + TABLES.NFACT;

        // There is no try here, so any failure to open or query reaches the caller.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NewFact fact = new NewFact();
                // Integer columns are read as strings and parsed. A NULL makes Integer.valueOf
                // throw NumberFormatException, so the six integer columns must not be NULL.
                fact.setFactReferenceId(Integer.valueOf(cursor.getString(0)));
                fact.setFactBackgroundColorCode(Integer.valueOf(cursor.getString(1)));
                fact.setFactCategoryCode(Integer.valueOf(cursor.getString(2)));
                fact.setFactFavorite(Integer.valueOf(cursor.getString(3)));
                fact.setFactQuestionNumber(Integer.valueOf(cursor.getString(4)));
                fact.setFactConcept(cursor.getString(5));
                fact.setFactText(cursor.getString(6));
                fact.setFactTwitterText(cursor.getString(7));
                fact.setFactId(Integer.valueOf(cursor.getString(8)));
                fact.setFactLikeStatus(cursor.getString(9));
                fact.setFactLikeCount(cursor.getString(10));
                fact.setFactDislikeCount(cursor.getString(11));
                // Adding fact to list
                newFactList.add(fact);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }

        // return fact list
        return newFactList;
    }

    /**
     * Inserts one fact row built from newFact's getters. The twitter text goes through
     * getFactTwitterText, so a null or empty value is stored as the fallback line and a long one
     * is stored cut to 250 chars. With the schema from createTablesAgain there is no unique key,
     * so a repeated factId adds a second row.
     */
    public void addFact(NewFact newFact) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NewFactColumns.FACTREFERENCEID, newFact.getFactReferenceId());
        values.put(NewFactColumns.FACTBACKGROUNDCOLORCODE, newFact.getFactBackgroundColorCode());
        values.put(NewFactColumns.FACTCATEGORYCODE, newFact.getFactCategoryCode());
        values.put(NewFactColumns.FACTFAVORITE, newFact.getFactFavorite());
        values.put(NewFactColumns.FACTQUESTIONNUMBER, newFact.getFactQuestionNumber());
        values.put(NewFactColumns.FACTCONCEPT, newFact.getFactConcept());
        values.put(NewFactColumns.FACTTEXT, newFact.getFactText());
        values.put(NewFactColumns.FACTTWITTERTEXT, newFact.getFactTwitterText());
        values.put(NewFactColumns.FACTID, newFact.getFactId());
        values.put(NewFactColumns.FACTLIKESTATUS, newFact.getFactLikeStatus());
        values.put(NewFactColumns.FACTLIKECOUNT, newFact.getFactLikeCount());
        values.put(NewFactColumns.FACTDISLIKECOUNT, newFact.getFactDislikeCount());

// Inserting Row
        db.insert(TABLES.NFACT, null, values);
// close
        if (db != null) {
            db.close();
        }
    }

}
