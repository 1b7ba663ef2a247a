/*
 * Adds locally counted likes and dislikes for one fact onto the totals stored in Firebase under
 * "facts". The caller sets the fact id and deltas with setContext and then runs the task.
 * doInBackground reads every fact once, finds the one whose factId matches, adds the deltas to its
 * stored counts and writes them back as strings.
 */
package com.zenralia.sciencefacts;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Firebase callbacks are asynchronous, so the result string does not mean the database write has
 * happened.
 */
public class UpdateLikeStatusInFirebase extends AsyncTask<Void, Void, String> {
    private String firebaseUserId;
    private DatabaseReference factIdRef;
    private long firebaseFactLikeCount;
    private int factId;
    /**
     * Local increments added to the stored count, not absolute values.
     */
    private int factLikeCount;
    private int factDislikeCount;
    private long firebaseFactDislikeCount;
    private boolean userDataFound = false;
    public OnTaskCompleted taskCompleted = null;

    /**
     * Must be called before execute; otherwise factId is 0 and the deltas are 0.
     */
    public void setContext(int factId, int like, int dislike) {
        this.factId = factId;
        this.factLikeCount = like;
        this.factDislikeCount = dislike;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Void... voids) {
        //Add the local like/dislike counts to the matching fact's counts in Firebase
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference().child("facts");

        // The single-value listener delivers one snapshot of all facts later, so doInBackground
        // returns "completed" right after registering it, not after the update.
        mFirebaseDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot) {
                // One NewFact object is reused for each child, and each field is overwritten on
                // every pass.
                NewFact fact = new NewFact();
                for (DataSnapshot factSnapshot : dataSnapshot.getChildren()){
                    // factId is read as a Long, the type Firebase gives whole numbers, and
                    // children without one are skipped.
                    Long factIdValue = (Long) factSnapshot.child("factId").getValue();
                    if (factIdValue != null){
                        fact.setFactId(Integer.valueOf(factIdValue.toString()));
                        fact.setFactLikeStatus((String) factSnapshot.child("factLikeStatus").getValue());
                        fact.setFactLikeCount((String) factSnapshot.child("factLikeCount").getValue());
                        fact.setFactDislikeCount((String) factSnapshot.child("factDislikeCount").getValue());
                        // Every child with a matching factId is updated.
                        if (fact.getFactId() == factId) {
                            //MATCH FOUND
                            Log.w("MATCHFOUND ", String.valueOf(factId));

                            // Writes go to the child named after the factId value, not to
                            // factSnapshot's own key, so the two must be the same.
                            factIdRef = mFirebaseDatabaseReference.child(factIdValue.toString());
                            // A missing or empty stored count is treated as "0", so the first vote
                            // starts from zero.
                            if (fact.getFactLikeCount() == null || fact.getFactLikeCount().isEmpty()) {
                                fact.setFactLikeCount("0");
                            }
                            // The stored count is a string; a value that is not numeric makes
                            // Integer.valueOf throw.
                            firebaseFactLikeCount = Integer.valueOf(fact.getFactLikeCount());
                            firebaseFactLikeCount = firebaseFactLikeCount + factLikeCount;
                            if (fact.getFactDislikeCount() == null || fact.getFactDislikeCount().isEmpty()) {
                                fact.setFactDislikeCount("0");
                            }
                            firebaseFactDislikeCount = Integer.valueOf(fact.getFactDislikeCount());
                            firebaseFactDislikeCount = firebaseFactDislikeCount + factDislikeCount;
                            // For example, stored "5" plus a local like delta of 2 writes "7"; the
                            // values are written back as strings to keep the stored format.
                            factIdRef.child("factLikeCount").setValue(String.valueOf(firebaseFactLikeCount));
                            factIdRef.child("factDislikeCount").setValue(String.valueOf(firebaseFactDislikeCount));
                        }
                    }
                }
                mFirebaseDatabaseReference.removeEventListener(this);
            }

            @Override
            public void onCancelled( DatabaseError databaseError) {

            }

        });
        return "completed";
    }

    /**
     * Formats today's date as day-month abbreviation-year.
     */
    private String getCurrentDate() {
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        return sdf.format(cal.getTime());
    }

    @Override
    protected void onPostExecute(String result) {



    }
}
