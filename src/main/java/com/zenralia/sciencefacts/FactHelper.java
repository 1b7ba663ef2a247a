/*
 * Turns rows from LRSLFactDatabase cursors into lists of NewFact objects, and passes favorite and
 * like/dislike updates on to the same database class. A FactHelper must be constructed first,
 * because its constructor stores the Context that every static method hands to a fresh
 * LRSLFactDatabase. Each read method gets a Cursor and copies the first row after moveToFirst. It
 * copies every later row in a moveToNext loop using the same column-by-column mapping, may filter
 * in Java, then closes the cursor and returns the list. The favorite, like and reference-code
 * lookups all start from the full getNewFacts() cursor and filter its rows here rather than in a
 * query.
 */
package com.zenralia.sciencefacts;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Has no per-instance state; the constructor's only effect is to set the single static field that
 * all the static methods read.
 */
public class FactHelper {

    /**
     * Shared by every instance and every static method. It stays null until a FactHelper is
     * constructed, and each later construction replaces it, so the most recently supplied Context
     * is the one every database call below receives.
     */
    private static Context context;

    /**
     * Assigning through this still targets the static field; no per-instance copy of the Context
     * is kept.
     */
    public FactHelper(Context context) {
        this.context = context;
    }



    /**
     * Loads the facts the database returns for the given text. How factText is matched is decided
     * by LRSLFactDatabase.getNewFactsForFactText; this method adds no filtering of its own.
     * Returns an empty list, not null, when the cursor has no rows.
     */
    public static ArrayList<NewFact> getNewFactsForFactText(String factText) {
        ArrayList<NewFact> newFactArrayList = new ArrayList<>();
        // A new database helper is built on every call, from the static context set by the
        // constructor.
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        // The cursor must expose every column named below; getColumnIndexOrThrow throws
        // IllegalArgumentException for any missing name, which ends the whole call.
        Cursor cursor = db.getNewFactsForFactText(factText);
        // moveToFirst positions on row 0 and returns false for an empty cursor. The while loop
        // further down then moves on from row 0 and visits rows 1 onward, so each row is read
        // exactly once; on an empty cursor moveToNext also returns false and the list stays empty.
        if (cursor.moveToFirst()) {

            // A fresh NewFact per row keeps the list entries independent of one another.
            NewFact newFact = new NewFact();

            // Text columns are copied exactly as getString returns them, which can be null for a
            // SQL NULL; no trimming or checks are applied.
            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            // Integer.valueOf runs outside the try block, so a null or non-numeric factFavorite
            // throws NumberFormatException out of the method and no list is returned.
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));
            // factId is set here and set again from factReferenceId on the next statement; the try
            // block below sets it once more from factId, so after a row that parses fully the id
            // holds factId.
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            // This parse is also outside the try, so factReferenceId must be numeric for the row
            // to load at all; for example, a value of "abc" throws NumberFormatException here.
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            // The background color code is parsed here and again inside the try; a non-numeric
            // value throws at this point, before the try is reached.
            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            // Like status and both counts stay strings; no numeric conversion is attempted, so any
            // stored text is accepted.
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));
            // The try guards only four parseInt calls and swallows NumberFormatException.
            // Statements after the failing one are skipped, and those before it keep the values
            // they set.
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                // factId, factBackgroundColorCode and factReferenceId were already parsed
                // successfully above, so factCategoryCode is the only one that can throw here. For
                // a category of "x", the second background-color set and setFactReferenceId are
                // both skipped.
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                // When factCategoryCode fails to parse, this is skipped and the fact keeps
                // whatever reference id NewFact starts with. That matters to
                // selectFavoriteRecordFor, which compares this value.
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Every row is added without filtering, unlike the favorite and like variants below.
            newFactArrayList.add(newFact);
        }

        // Repeats the first-row block for each remaining row; any change to the column mapping has
        // to be made in both blocks and in each of the other read methods.
        while (cursor.moveToNext()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            // Same rule as the first row: a non-numeric factFavorite stops the loop partway, and
            // the partly built list is lost with the exception.
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));


            // As in the first-row block, the factId set here is replaced by factReferenceId and
            // then restored from factId inside the try.
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));
            // A swallowed failure affects only the current row; the loop goes on to the next row.
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Rows are appended in cursor order, so the list order is whatever order the database
            // query returns.
            newFactArrayList.add(newFact);

        }
        // The cursor is closed only after the loop; the returned NewFact objects hold Java strings
        // and ints copied out of it, so they stay usable after the close.
        cursor.close();
        return newFactArrayList;
    }


    /**
     * Uses the same mapping as the text lookup, but the rows come from
     * getNewFactsForFactCategory(category). The category filter is applied by the database and is
     * not re-checked here against factCategoryCode.
     */
    public static ArrayList<NewFact> getNewFactsForFactCategory(int category) {
        ArrayList<NewFact> newFactArrayList = new ArrayList<>();
        LRSLFactDatabase db = new LRSLFactDatabase(context);
        // No validation of category is done; an unknown value simply yields whatever rows the
        // query returns, possibly none.
        Cursor cursor = db.getNewFactsForFactCategory(category);
        // Empty-cursor handling matches the text lookup: false here and false from moveToNext give
        // an empty list.
        if (cursor.moveToFirst()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));

            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                // A non-numeric category column is tolerated here, even though the rows were
                // selected by category, because this parse sits inside the swallowing try.
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // No Java-side filter is applied here; every row from the category query is kept.
            newFactArrayList.add(newFact);
        }

        // Loop body identical to the first-row block above; keep the two in step.
        while (cursor.moveToNext()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));


            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            newFactArrayList.add(newFact);

        }
        // Closed only after the last row has been read.
        cursor.close();
        return newFactArrayList;
    }



    /**
     * Returns every row of db.getNewFacts() in cursor order. getNewFavoriteFacts, getNewLikeFacts
     * and selectFavoriteRecordFor reuse this same query and filter its rows in memory.
     */
    public static ArrayList<NewFact> getNewFacts() {

        ArrayList<NewFact> newFactArrayList = new ArrayList<>();
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        // This full-table cursor is the common source for four of the read methods, so the columns
        // it returns must include every name used by the mapping below.
        Cursor cursor = db.getNewFacts();
        if (cursor.moveToFirst()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));
            // Split across lines, but the same factId then factReferenceId sequence as in the
            // other readers.
            newFact.setFactId(Integer
                    .valueOf(cursor.getString(cursor
                            .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer
                    .valueOf(cursor.getString(cursor
                            .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));

            // The same four parses as elsewhere; only factCategoryCode can fail here, since the
            // others already passed outside the try.
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Unfiltered: the result size equals the cursor's row count unless an exception ends
            // the call.
            newFactArrayList.add(newFact);
        }

        // Continues from row 0 to the end of the cursor.
        while (cursor.moveToNext()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));

            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));

            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            newFactArrayList.add(newFact);

        }
        // Closed before returning the list.
        cursor.close();
        return newFactArrayList;
    }

    /**
     * Fetches all facts and keeps only those whose factFavorite is exactly 1; for example, rows
     * with 1, 0 and 2 give a one-element list. The work grows with the whole table, not with the
     * number of favorites.
     */
    public static ArrayList<NewFact> getNewFavoriteFacts() {

        ArrayList<NewFact> newFactArrayList = new ArrayList<>();
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        // The general getNewFacts query is used here, not a favorite-specific one; filtering
        // happens after each row is built.
        Cursor cursor = db.getNewFacts();

        if (cursor.moveToFirst()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));

            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));

            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Each row is fully parsed before this check, so a non-numeric factFavorite or
            // factReferenceId on a non-favorite row still throws and ends the call.
            if (newFact.getFactFavorite() == 1) {
                newFactArrayList.add(newFact);
            }
        }

        // Same mapping as the first-row block, with the same favorite filter at the end.
        while (cursor.moveToNext()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));

            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));

            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Only the value 1 counts; any other number, including values above 1, is treated as
            // not a favorite.
            if (newFact.getFactFavorite() == 1) {
                newFactArrayList.add(newFact);
            }

        }
        // Closed after every row has been tested.
        cursor.close();
        return newFactArrayList;
    }


    /**
     * Keeps rows whose factLikeStatus string equals "1"; for example, "1" is kept, while "0", "
     * 1", "" and null are dropped.
     */
    public static ArrayList<NewFact> getNewLikeFacts() {

        ArrayList<NewFact> newFactArrayList = new ArrayList<>();
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        // Like getNewFavoriteFacts, this reads the whole table and filters in memory.
        Cursor cursor = db.getNewFacts();

        if (cursor.moveToFirst()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));

            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));


            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // The null test must come first, because calling isEmpty or equals on a null status
            // would throw NullPointerException. An empty string would fail equals("1") as well, so
            // either check alone rejects it.
            if (newFact.getFactLikeStatus() != null && !newFact.getFactLikeStatus().isEmpty() && newFact.getFactLikeStatus().equals("1")) {
                newFactArrayList.add(newFact);
            }


        }

        // Loop copy of the first-row block; the like filter is repeated at its end.
        while (cursor.moveToNext()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));

            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));

            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Comparison is exact and case-sensitive text; the like and dislike counts play no
            // part in the decision.
            if (newFact.getFactLikeStatus() != null && !newFact.getFactLikeStatus().isEmpty() && newFact.getFactLikeStatus().equals("1")) {
                newFactArrayList.add(newFact);
            }

        }
        // Closed once the loop ends.
        cursor.close();
        return newFactArrayList;
    }


    /**
     * Returns the rows of db.getNewFacts() whose factFavorite is 1 and whose factReferenceId is
     * factReferenceCode.
     */
    public static ArrayList<NewFact> selectFavoriteRecordFor(int factReferenceCode) {

        // More than one row can match if the database holds several favorites with the same
        // reference id; no match gives an empty list.
        ArrayList<NewFact> newFactArrayList = new ArrayList<>();
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        // Scans the full table even though at most the rows for one reference id are wanted.
        Cursor cursor = db.getNewFacts();
        if (cursor.moveToFirst()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));


            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // Keeps only the requested row, and only when its factFavorite int is exactly 1.
            if (newFact.getFactFavorite() == 1 && newFact.getFactReferenceId() == factReferenceCode) {
                // A matching first row goes into the list before the loop checks the remaining
                // rows.
                newFactArrayList.add(newFact);
            }
        }

        while (cursor.moveToNext()) {

            NewFact newFact = new NewFact();

            newFact.setFactText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factText")));
            newFact.setFactConcept(cursor.getString(cursor
                    .getColumnIndexOrThrow("factConcept")));
            newFact.setFactTwitterText(cursor.getString(cursor
                    .getColumnIndexOrThrow("factTwitterText")));
            newFact.setFactFavorite(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factFavorite"))));


            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factId"))));
            newFact.setFactId(Integer.valueOf(cursor.getString(cursor
                    .getColumnIndexOrThrow("factReferenceId"))));

            newFact.setFactBackgroundColorCode(Integer.valueOf(cursor
                    .getString(cursor
                            .getColumnIndexOrThrow("factBackgroundColorCode"))));
            newFact.setFactLikeStatus((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeStatus"))));
            newFact.setFactLikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factLikeCount"))));
            newFact.setFactDislikeCount((cursor.getString(cursor
                    .getColumnIndexOrThrow("factDislikeCount"))));
            try {
                newFact.setFactId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factId"))));
                newFact.setFactCategoryCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factCategoryCode"))));
                newFact.setFactBackgroundColorCode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factBackgroundColorCode"))));
                newFact.setFactReferenceId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndexOrThrow("factReferenceId"))));
            } catch (NumberFormatException e) {
            }

            // getFactReferenceId reflects the try block's setFactReferenceId. If factCategoryCode
            // failed to parse on this row, the value compared is NewFact's starting reference id
            // rather than the stored one.
            if (newFact.getFactFavorite() == 1 && newFact.getFactReferenceId() == factReferenceCode) {
                newFactArrayList.add(newFact);
            }
        }
        // Closed after the scan; the method still returns a list even when no row matched.
        cursor.close();
        return newFactArrayList;
    }

    /**
     * Passes id and favoritestatus straight to updateNewFavoriteFactForId and returns that call's
     * int unchanged.
     */
    public static int updateFavoriteFactForId(int id, int favoritestatus) {
        // No check is made that favoritestatus is 0 or 1. The readers above treat only 1 as a
        // favorite, so a fact whose stored factFavorite is any other value is left out of
        // getNewFavoriteFacts.
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        return db.updateNewFavoriteFactForId(id, favoritestatus);
    }

    /**
     * Passes id and likeDislikeStatus on unchecked and returns the database method's int
     * unchanged. getNewLikeFacts keeps a fact only when its stored factLikeStatus is exactly the
     * text "1".
     */
    public static int updateLikeDislikeFactForId(int id, String likeDislikeStatus) {
        LRSLFactDatabase db = new LRSLFactDatabase(context);

        // A fresh database helper is created just for this one update, using the shared static
        // context.
        return db.updateNewLikeDislikeForId(id, likeDislikeStatus);
    }

}
