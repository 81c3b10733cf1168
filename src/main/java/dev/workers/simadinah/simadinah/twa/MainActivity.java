/*
 * Sets up the app's Capacitor web container: once the base activity has started, it turns off
 * automatic dark rendering of the WebView and registers the app's notification channels.
 */
package dev.workers.simadinah.simadinah.twa;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matikan penggelapan otomatis WebView (algorithmic darkening / force dark),
        // agar halaman selalu tampil dengan warna terang aslinya.
        matikanGelapPaksa();
        // Both steps run after super.onCreate, so the bridge's WebView exists when its settings
        // are read.
        buatKanal();
    }

    private void matikanGelapPaksa() {
        WebSettings settings = getBridge().getWebView().getSettings();
        // Each feature is checked on its own because a given WebView may support one, both or
        // neither, and setting an unsupported one throws.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, false);
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF);
        }
    }

    // Buat 4 kanal notifikasi (masuk, pengingat, tugas, kas).
    // Pola getaran tiap kanal berbeda agar bisa dibedakan tanpa melihat layar.
    // Suara: nada notifikasi bawaan HP.
    private void buatKanal() {
        // Notification channels exist only from Android 8.0 (API 26), so older devices skip this
        // step entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager mgr = getSystemService(NotificationManager.class);
        // Pattern values are milliseconds: an initial delay, then alternating buzz and pause, so
        // here 0 delay, buzz 600, pause 200, buzz 600, pause 200, buzz 900, 2500 ms in total.
        kanal(mgr, "masuk", "Masuk waktu sholat", NotificationManager.IMPORTANCE_HIGH,
            new long[]{0, 600, 200, 600, 200, 900});       // 2 panjang + 1 lebih panjang
        kanal(mgr, "pengingat", "Pengingat sholat", NotificationManager.IMPORTANCE_HIGH,
            new long[]{0, 200, 120, 200});                 // 2 pendek
        kanal(mgr, "tugas", "Tugas imam & muadzin", NotificationManager.IMPORTANCE_HIGH,
            new long[]{0, 120, 80, 120, 80, 120, 80, 400}); // 3 pendek + 1 panjang
        // Default importance still plays sound but does not pop up over the screen like the
        // high-importance channels.
        kanal(mgr, "kas", "Pengingat kas", NotificationManager.IMPORTANCE_DEFAULT,
            new long[]{0, 80, 60, 80});                    // 2 pendek tipis
    }

    private void kanal(NotificationManager mgr, String id, String nama, int kepentingan, long[] pola) {
        NotificationChannel ch = new NotificationChannel(id, nama, kepentingan);
        ch.enableVibration(true);
        ch.setVibrationPattern(pola);
        ch.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        // Recreating an existing id is harmless, but the system keeps the sound and vibration
        // first registered, so editing a pattern here does not change channels already on a
        // device.
        mgr.createNotificationChannel(ch);
    }
}
