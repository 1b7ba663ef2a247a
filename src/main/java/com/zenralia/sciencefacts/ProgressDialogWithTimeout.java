/*
 * Shows a themed progress dialog through the static show method and keeps it in a static field
 * shared by every caller, while scheduling a MyTask on one shared Timer.
 */
package com.zenralia.sciencefacts;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialogWithTimeout extends ProgressDialog {

    private static ProgressDialog dialog;

    private static Timer mTimer = new Timer();

    static class MyTask extends TimerTask {

        @Override
        public void run() {
            if (dialog != null) {

            }
        }
    }


    public ProgressDialogWithTimeout(Context context) {
        super(context);
    }

    public ProgressDialogWithTimeout(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog show(Context context, CharSequence title, CharSequence message) {

        MyTask task = new MyTask();
        // With delay 0 and period 50000 ms, the task runs at once and then every 50 seconds. Each
        // call to show adds another repeating task to the same timer.
        mTimer.schedule(task, 0, 50000);

        // Builds a plain ProgressDialog rather than this subclass.
        dialog = new ProgressDialog(context, R.style.MyTheme);
        dialog.setMax(100);
        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.show();

        return dialog;
    }
}
