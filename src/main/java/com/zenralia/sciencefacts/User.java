/*
 * Holds one user's profile and progress. It is serialized to and from JSON by Gson in UserPrefs
 * and stored in shared preferences. The field names become the JSON keys, so renaming a field
 * stops older saved data from filling it in.
 */
package com.zenralia.sciencefacts;

import java.util.List;

public class User {
    //The User object
    private String id;
    private String userName;
    private boolean registered;
    /**
     * Nothing in this class sets score, so it is 0.0 unless it is restored from saved JSON.
     */
    private double score;
    private List<Fact> facts;
    private String firebaseUserId;
    private String userLocation;
    private String userNickName;
    /**
     * Last fact shown. 0 (the int default) means no progress has been saved, and SplashScreen then
     * starts at fact 1.
     */
    private int factNumber;
    /**
     * Kept separately from id, and UserPrefs does not use it as a key.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public User(String id, String userName, boolean registered){
        this.id = id;
        this.userName = userName;
        this.registered = registered;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setRegistered(boolean registered){
        this.registered = registered;
    }

    public String getUserName(){
        return userName;
    }

    public String getId(){
        return id;
    }

    public boolean getRegistered(){
        return registered;
    }

    public double getScore(){
        return score;
    }

    /**
     * Stores the list given, which getFacts then returns.
     */
    public void setQuizQuestions(List<Fact> allFacts){
        facts = allFacts;
    }

    public List<Fact> getFacts(){
        return facts;
    }

    public String getFirebaseUserId(){
        return firebaseUserId;
    }

    public void setFirebaseUserId(String userId){
        firebaseUserId = userId;
    }

    public void setUserLocation(String location){
        userLocation = location;
    }

    public String getUserLocation(){return userLocation;}

    public void setUserNickName(String userNickName){
        this.userNickName = userNickName;
    }

    public String getUserNickName(){return userNickName;}
    public void setFactNumber(int factNumber){
        this.factNumber = factNumber;
    }

    public int getFactNumber(){return factNumber;}
}
