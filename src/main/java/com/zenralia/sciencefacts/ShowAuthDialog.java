/*
 * Shows a progress dialog held in Constants.mProgDialog. One overload can auto-close the dialog
 * after a timeout, showing a slow-internet message when it does. A Handler and Runnable are kept
 * in static fields so that dismissAuthProgressDialog can cancel the pending timeout when the work
 * finishes first. Only one dialog and one timeout are tracked at a time, and each new call
 * overwrites them.
 */
package com.zenralia.sciencefacts;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

//Shows Auth Dialog when internet is slow
public class ShowAuthDialog {

    public static Handler pdCanceller;
    public static Runnable progressRunnable;

    public static void showAuthProgressDialog(final Context thisContext) {
        //Show progress dialog while setting up the user authentication.
        Constants.mProgDialog = ProgressDialogWithTimeout.show(thisContext, thisContext.getResources().getString(R.string.databaseDownloadHeader),thisContext.getResources().getString(R.string.databaseDownloadMessage));
    }

    //Close the Authentication dialog once closeTimeout milliseconds have expired.
    public static void showAuthProgressDialog(final Activity thisActivity, final Context thisContext, int closeTimeout, String header, String message) {
        Constants.mProgDialog = ProgressDialogWithTimeout.show(thisActivity, header, message);
        // new Handler() binds to the calling thread's Looper, so this overload must be called from
        // a thread that has one, normally the UI thread.
        pdCanceller = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // For example, with closeTimeout 10000 the dialog is checked after 10 s; if it was
                // already dismissed, no message is shown.
                if (Constants.mProgDialog.isShowing()) {
                    Constants.mProgDialog.dismiss();
                    pdCanceller.removeCallbacks(progressRunnable);
                    Boast.showText(thisActivity, thisContext.getResources().getString(R.string.internetSlowMessage));
                }
            }
        };
        pdCanceller.postDelayed(progressRunnable, closeTimeout);
    }

    /**
     * Cancels every pending callback first, so a timeout cannot later show the slow-internet
     * message for a dialog that closed normally.
     */
    public static void dismissAuthProgressDialog() {
        if (pdCanceller != null) {
            pdCanceller.removeCallbacksAndMessages(null);
        }
        if (Constants.mProgDialog != null) {
            if (Constants.mProgDialog.isShowing()) {
                if (Constants.mProgDialog != null) {
                    Constants.mProgDialog.dismiss();
                }
            }
        }

    }
}
