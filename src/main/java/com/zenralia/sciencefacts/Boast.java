/*
 * Lets callers show a message in one static call, always with the short toast duration.
 */
package com.zenralia.sciencefacts;

import android.content.Context;
import android.widget.Toast;

//Shows a short toast
public class Boast {

    public static void showText(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
