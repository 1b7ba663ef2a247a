/*
 * Holds one user's id, token, name, location and nickname as a plain data object for the Firebase
 * users record. Values go in through the five-argument constructor or through the setters. Only
 * userId can be read back through a getter.
 */
package com.zenralia.sciencefacts;

/**
 * The user record kept under "users" in Firebase; CreateUserInFirebase reads these fields back by
 * name.
 */
public class FirebaseFactUser {
    private String userId;
    private String userName;
    private String userToken;
    private String userLocation;
    private String userNickName;

    /**
     * The empty constructor lets the Firebase database mapper build an instance before it fills
     * the fields through the setters.
     */
    public FirebaseFactUser() {
    }

    /**
     * The arguments come in the order id, token, name, location, nickname, which differs from the
     * order the fields are declared in.
     */
    public FirebaseFactUser(String userId, String userToken, String userName, String userLocation, String userNickName) {
        this.userId = userId;
        this.userToken = userToken;
        this.userName = userName;
        this.userLocation = userLocation;
        this.userNickName = userNickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
