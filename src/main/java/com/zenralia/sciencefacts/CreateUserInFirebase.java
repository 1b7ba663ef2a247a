/*
 * Makes sure the signed-in user has a record under the users node of the Firebase Realtime
 * Database. setContext must be called before execute, since the listener reads firebaseUserId,
 * userName and userLocation. doInBackground gets the device's instance-id token, then reads the
 * whole users node once. The listener runs asynchronously, so the "completed" result does not wait
 * for it. When a child's userId matches, its stored location is overwritten if one exists. When no
 * child matches, a new record keyed by the user id is added with the nickname Anonymous.
 */
package com.zenralia.sciencefacts;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CreateUserInFirebase extends AsyncTask<Void, Void, String>  {
    private String userId;
    private String factLikeStatus, userTokenFieldName;
    private String userToken, userName, userLocation, firebaseUserId;
    private boolean userDataFound = false;
    public OnTaskCompleted taskCompleted = null;

    private DatabaseReference factResultRef;
    private DatabaseReference userIdRef;
    private DatabaseReference usersRef;


    /**
     * Stores the values the listener reads. fireUserId must not be null, because the listener
     * calls equals on it.
     */
    public void setContext(String likeStatus, String tokenFieldName, String userName, String userLocation, String fireUserId)
    {
        this.factLikeStatus = likeStatus;
        this.userTokenFieldName = tokenFieldName;
        this.firebaseUserId = fireUserId;
        this.userName = userName;
        this.userLocation = userLocation;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... arg0) {

        usersRef = FirebaseDatabase.getInstance().getReference().child("users");
        userToken = FirebaseInstanceId.getInstance().getToken();

        FirebaseDatabase.getInstance().getReference().child("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // One object is reused for every child, and each pass overwrites all five fields
                // before the comparison.
                FirebaseFactUser user = new FirebaseFactUser();
                for (DataSnapshot messageSnapshot: dataSnapshot.getChildren()) {

                    user.setUserId((String) messageSnapshot.child("userId").getValue());
                    user.setUserName((String) messageSnapshot.child("userName").getValue());
                    user.setUserToken((String) messageSnapshot.child("userToken").getValue());
                    user.setUserLocation((String) messageSnapshot.child("userLocation").getValue());
                    user.setUserNickName((String) messageSnapshot.child("userNickName").getValue());

                        // A child with no userId gives null here, and equals(null) is false, so
                        // that child is simply skipped.
                        if (firebaseUserId.equals(user.getUserId()))
                        {
                            userDataFound = true;
                            userIdRef = usersRef.child(firebaseUserId);
                            Log.w("CHECKINGLOCATION", "NOW");
                            // A record that has a location gets the current one written over it.
                            if (messageSnapshot.child("userLocation").exists()){
                                Log.w("THELOCAITONIS", userLocation);
                                userIdRef.child("userLocation").setValue(userLocation);
                            }else
                            {
                                Log.w("THELOCAITONIS", "DOESNEXIST");
                            }
                        }


                    // Stops at the first match, so later children with the same userId are left
                    // alone.
                    if (userDataFound == true)
                    {
                        break;
                    }
                }
                if (!userDataFound) {
                    Map<String, Object> postValues;


                    postValues = new HashMap<>();

                    // updateChildren with this single key adds or replaces only that child of
                    // users and leaves the other users untouched. Because the key is the user id,
                    // the record sits at the same path as usersRef.child(firebaseUserId), which a
                    // later run's match writes to.
                    postValues.put(firebaseUserId, new FirebaseFactUser(firebaseUserId, userToken, userName, userLocation, "Anonymous"));

                    usersRef.updateChildren(postValues);
                }// the user does not exist yet
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
            }
        });


        return "completed";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Two-digit day, the month abbreviation in the default locale and a four-digit year,
        // joined by hyphens.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        return df.format(c.getTime());
    }

}
