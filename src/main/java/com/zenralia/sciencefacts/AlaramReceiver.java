/*
 * Posts a notification carrying a randomly chosen fact whenever a broadcast arrives. onReceive
 * loads the fact list through FactHelper into a static list and draws one fact at random. It packs
 * that fact's text and id, with a notify flag, into an intent for MainActivity, which the
 * notification opens. The static MID counter gives each notification its own id and intent
 * category, so successive notifications do not replace one another. isAppInForeground is a
 * separate check of whether this app's process is in the foreground.
 */
package com.zenralia.sciencefacts;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AlaramReceiver extends BroadcastReceiver 
{
	private String factText;
	private int id;
	private static ArrayList<NewFact> factsArray = new ArrayList<NewFact>();
	private NewFact newFact;
	public static int MID = 0;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// For our recurring task, we'll just display a message

		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(context,MainActivity.class);

		notificationIntent.setAction("com.zenralia.sciencefacts.MainActivity");
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A category unique to this notification makes the intent differ under
		// Intent.filterEquals. PendingIntent.getActivity with FLAG_UPDATE_CURRENT therefore
		// creates a new pending intent instead of overwriting the extras of an earlier
		// notification's one.
		notificationIntent.addCategory(String.valueOf(MID));
		this.fetchFacts(context);
		newFact = getRandomFact();
		Bundle b = new Bundle();
		b.putString("factText", newFact.getFactText());
		factText = newFact.getFactText();
		b.putInt("id", newFact.getFactId());
		b.putBoolean("notify", true);
		notificationIntent.putExtras(b);

		// setFlags replaces every flag set so far, so from here only
		// FLAG_ACTIVITY_BROUGHT_TO_FRONT is set on the intent.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.sgsfcompanylogo)
		.setContentTitle("WOW facts")
		.setContentText(factText)
		.setSound(alarmSound)
		.setAutoCancel(true)
		.setTicker(factText)
		.setContentIntent(pendingIntent)
		.setVibrate(new long[]{1000, 1000, 1000, 1000,1000});

		notificationManager.notify(MID, builder.build());
		MID++;

	}

	private void fetchFacts(Context context)
	{
		new FactHelper(context);
		// Replaces the shared static list each time a broadcast arrives.
		factsArray = FactHelper.getNewFacts();

	}

	public static int randInt(int min, int max) {

		Random rand = new Random();

		// nextInt(n) returns 0 to n-1, so adding 1 to the span makes max inclusive: randInt(0, 4)
		// yields 0 through 4. If max is below min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return rand.nextInt((max - min) + 1) + min;
	}

	public NewFact getRandomFact()
	{
		// With an empty list this becomes randInt(0, -1), that is nextInt(0), which throws, so at
		// least one fact must be loaded.
		int factLocation = randInt(0, factsArray.size() - 1);
		return factsArray.get(factLocation);

	}

	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

		// getRunningAppProcesses can return null, which counts as not in the foreground.
		if (appProcesses == null) {
			return false;
		}

		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Compares the process name with the package name, so only the app's default process
			// can match.
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
					appProcess.processName.equals(packageName)) {
				return true;
			}
		}

		return false;
	}

}
