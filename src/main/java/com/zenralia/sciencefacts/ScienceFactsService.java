/*
 * Keeps a started service alive so that, when the user swipes the app away from recents, the
 * current fact number in Constants is written into the saved user. onTaskRemoved loads the user
 * through UserPrefs, updates it, saves it and then stops itself.
 */
package com.zenralia.sciencefacts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

//This manages STOP Tracking event and stores the value of the fact
public class ScienceFactsService extends Service {

    private User currentUser;
    private UserPrefs userPrefs;

    public ScienceFactsService() {
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        // START_NOT_STICKY: if the system kills the service it is not recreated, so nothing runs
        // again until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");
        Log.w("TASKISGETTING","REMOVED");
        // The user is re-read from preferences on every removal, so this always saves onto the
        // latest stored copy.
        getUserContext();
        Log.w("SETTINGFACT",String.valueOf(Constants.currentFactNumber));
        // No stored user yet: nothing to save the fact number into
        if (currentUser != null) {
            currentUser.setFactNumber(Constants.currentFactNumber);
            saveUserData();
        }
        // Stopping here ends the service once the save is done.
        stopSelf();
    }

    /**
     * Reads the saved user id first and then loads that user's JSON; currentUser stays null when
     * no id is stored.
     */
    private void getUserContext() {
        userPrefs = new UserPrefs(getApplicationContext());
        String tempUserId = userPrefs.getUser();
        if(tempUserId != null && tempUserId != "" && !tempUserId.isEmpty()) {
            currentUser = userPrefs.getUser(tempUserId);
        }
    }

    private void saveUserData() {
        userPrefs.saveUser(currentUser);
    }

}
