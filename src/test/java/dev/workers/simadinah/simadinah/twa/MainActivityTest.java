/*
 * Robolectric tests that start MainActivity and check three things: its bridge WebView loads the
 * local server address, WebView darkening stays off, and exactly four notification channels
 * survive a restart, each with its own name, importance and vibration pattern.
 */
package dev.workers.simadinah.simadinah.twa;

import static android.app.NotificationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.provider.Settings;
import android.webkit.WebSettings;
import androidx.lifecycle.Lifecycle;
import androidx.webkit.WebSettingsCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheWebAppFromCapacitorsLocalServer() {
        // setupActivity runs create, start and resume, so the lifecycle check expects RESUMED
        // before the URL is read.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void pagesKeepTheirLightColours() {
        WebSettings settings = Robolectric.setupActivity(MainActivity.class).getBridge().getWebView().getSettings();
        // Both the newer algorithmic-darkening flag and the older force-dark mode are checked, so
        // pages stay light whichever one the WebView honours.
        assertFalse(WebSettingsCompat.isAlgorithmicDarkeningAllowed(settings));
        assertEquals(WebSettingsCompat.FORCE_DARK_OFF, WebSettingsCompat.getForceDark(settings));
    }

    @Test
    public void createsTheFourChannelsOnceAcrossStarts() {
        // recreate() destroys and rebuilds the activity, so channel setup runs on two starts; a
        // count of 4 shows the second start added no extra channels.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(4, manager.getNotificationChannels().size());
        // A pattern starts with a 0 ms delay, then alternates buzz and pause lengths in
        // milliseconds: here 600 on, 200 off, 600 on, 200 off, 900 on.
        assertChannel(manager, "masuk", "Masuk waktu sholat", IMPORTANCE_HIGH, 0, 600, 200, 600, 200, 900);
        assertChannel(manager, "pengingat", "Pengingat sholat", IMPORTANCE_HIGH, 0, 200, 120, 200);
        assertChannel(manager, "tugas", "Tugas imam & muadzin", IMPORTANCE_HIGH, 0, 120, 80, 120, 80, 120, 80, 400);
        assertChannel(manager, "kas", "Pengingat kas", IMPORTANCE_DEFAULT, 0, 80, 60, 80);
    }

    /**
     * An unknown id gives a null channel, so the test stops with a NullPointerException at the
     * name check instead of an assertion message.
     */
    private static void assertChannel(NotificationManager manager, String id, String name, int importance, long... pattern) {
        NotificationChannel channel = manager.getNotificationChannel(id);
        assertEquals(name, channel.getName());
        assertEquals(importance, channel.getImportance());
        assertTrue(channel.shouldVibrate());
        assertArrayEquals(pattern, channel.getVibrationPattern());
        // Every channel must use the system default notification sound with notification audio
        // usage.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel.getSound());
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, channel.getAudioAttributes().getUsage());
    }
}
