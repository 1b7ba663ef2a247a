package com.zenralia.sciencefacts;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: plays the host's part in starting the app as its launcher does, and prints what the
 * first page shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The progress dialog's timer thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        FirstFragment page = Screens.page(Screens.open(Screens.splashOpens()));
        System.out.println("Fact " + Screens.text(page, R.id.textView3) + " (" + Screens.text(page, R.id.textView4) + "): "
                + Screens.text(page, R.id.factText));
        System.out.println("Picture: " + Screens.picture(page));
    }
}
