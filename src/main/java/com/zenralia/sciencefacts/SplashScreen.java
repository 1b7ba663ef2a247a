/*
 * Shows a splash screen for a fixed delay and then opens MainActivity, passing which fact to show
 * in the "id" extra. At the same time it starts ScienceFactsService, so the fact number can be
 * saved later when the task is removed. The fact number comes from the user stored by UserPrefs.
 */
package com.zenralia.sciencefacts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

//Showing SplashScreen
public class SplashScreen extends AppCompatActivity {
    /**
     * Delay in milliseconds before leaving the splash screen.
     */
    private static int SPLASH_TIME_OUT = 2000;
    private User currentUser;
    private UserPrefs userPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer. This will be useful when you
             * want to show case your app logo / company
             */

            @Override
            public void run() {
                Bundle extras = new Bundle();
                // Default fact id when no saved progress exists.
                extras.putInt("id", 1);
                startService(new Intent(getBaseContext(), ScienceFactsService.class));
                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                getUserContext();
                // Only a positive saved number replaces the default: a saved 37 sends id 37, while
                // a saved 0 (the int default) keeps id 1.
                if(currentUser != null && currentUser.getFactNumber() != 0 && currentUser.getFactNumber() > 0){
                    extras.putInt("id", currentUser.getFactNumber());
                }
                i.putExtras(extras);
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }


    /**
     * Leaves currentUser null when no user id is stored, so the default fact id is kept.
     */
    private void getUserContext() {
        userPrefs = new UserPrefs(getApplicationContext());
        String tempUserId = userPrefs.getUser();
        if(tempUserId != null && tempUserId != "" && !tempUserId.isEmpty()) {
            currentUser = userPrefs.getUser(tempUserId);
        }
    }
}
