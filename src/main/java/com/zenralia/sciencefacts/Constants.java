/*
 * Static fields shared across the app: the signed-in Firebase auth state and user details, the
 * cached fact list, and timing and counting settings.
 */
package com.zenralia.sciencefacts;

import android.app.ProgressDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

public class Constants {
	
	public static FirebaseAuth mFirebaseAuth;
	public static FirebaseUser mFirebaseUser;
	public static ProgressDialog mProgDialog = null;
	public static ArrayList<Fact> factsArrayList = new ArrayList<Fact>();
    public static boolean refreshFactDatabaseCompleted = false;
    public static String mLocation, mUserId, mUserName, mUserNickName;
	public static final int TOTALTIMEFORQUIZ = 30; //in seconds
	/**
	 * One more than TOTALTIMEFORQUIZ, so 31 while that is 30.
	 */
	public static int TOTALTIMEFORQUIZFORCOUNTER = TOTALTIMEFORQUIZ+1; //in seconds
	public static int currentFactNumber = 0;
	/**
	 * 80000 ms is 80 seconds. The very long wait has the same value, and the short wait is 50
	 * seconds.
	 */
	public static int waitLongPeriodForNoInternetInMilliSec = 80000; // in milliseconds
	public static int waitVeryLongPeriodForNoInternetInMilliSec = 80000;
	public static int waitShortPeriodForNoInternetInMilliSec = 50000; // in milliseconds
    public static int noOfFactsBeforeInterstitialAdIsShown = 8;
    public static String FACT_TABLE_NAME = "fact";
	public static boolean refreshFactDatabase;



}
