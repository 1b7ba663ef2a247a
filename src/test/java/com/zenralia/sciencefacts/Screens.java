package com.zenralia.sciencefacts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

/** Opens the main screen as the app's intents do, and reads the page it shows and Firebase. */
final class Screens {

    /** Starts the app as its launcher does; returns the intent that the splash screen opens. */
    static Intent splashOpens() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    static MainActivity open(int factId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", factId);
        return open(intent);
    }

    static MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FirstFragment page(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstFragment && fragment.getArguments().getInt("factIndex") == pager.getCurrentItem()) {
                return (FirstFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    static String text(FirstFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** The page's picture once Glide, on its own threads, has put it in; null if it never comes. */
    static Drawable picture(FirstFragment page) throws InterruptedException {
        ImageView picture = (ImageView) page.getView().findViewById(R.id.imageView1);
        long end = System.currentTimeMillis() + 60000;
        while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        return picture.getDrawable();
    }

    /** The resource that the image of the page's button with this id was made from. */
    static int icon(FirstFragment page, int id) {
        return shadowOf(((ImageView) page.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** AsyncTasks run on the calling thread, so that their Firebase reads are queued when execute returns. */
    static void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable runnable) {
                runnable.run();
            }
        });
    }

    static DataSnapshot read(String path) {
        final DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return read[0];
    }
}
