/*
 * Persists User objects as Gson JSON in one private SharedPreferences file. Each user is stored
 * under its id, and the last saved id is kept under "userId" so that getUser() followed by
 * getUser(key) reloads the current user.
 */
package com.zenralia.sciencefacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

//Shared Preferences
public class UserPrefs {
    /**
     * The static fields are shared by every instance; settings is created once, but each
     * constructor replaces the shared editor.
     */
    private static SharedPreferences settings;
    private static SharedPreferences.Editor editor;
    private static final String PREFS_NAME ="com.zenralia.sciencefacts.UserPrefs";

    public UserPrefs(Context context){
        if(settings == null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        }
        editor = settings.edit();

    }

    public void saveUser(User user){
        Gson gson = new Gson();
        String json = gson.toJson(user);
        // The string concatenation turns a null id into the key "null".
        String savedUserId = "" + user.getId();
        editor.putString(savedUserId, json);
        editor.putString("userId", savedUserId);
        // commit writes to disk before returning, so a reader right after this call sees the new
        // data.
        editor.commit();
    }

    public User getUser(String key) {
        Gson gson = new Gson();
        String json = settings.getString(key, "");
        return gson.fromJson(json, User.class);
    }

    public String getUser() {
        return settings.getString("userId", "");
    }

    /**
     * Removes only the given entry; the "userId" pointer keeps its value even when it names the
     * deleted user.
     */
    public boolean deleteUser(String key){
        if(key == null){
            return false;
        }
        editor.remove(key);
        editor.commit();
        return true;
    }
}
