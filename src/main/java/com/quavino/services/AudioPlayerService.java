/*
 * Keeps one stream player for the life of the service: onCreate builds it and starts preparing the
 * stream named by the stream_url string, onStartCommand puts the service in the foreground under a
 * low-importance notification, and onDestroy releases the player. Clients that bind get
 * LocalBinder, reach this same instance through getService, and drive playback on the player that
 * getplayerInstance returns. The service itself never starts or pauses playback. A player
 * reference a client keeps after onDestroy points at a released player.
 */
package com.quavino.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.quavino.R;

/**
 * Owns the stream player, prepared with the station's stream when the service is created, and runs
 * in the foreground once started; playing is left to the radio screen.
 */
public class AudioPlayerService extends Service {
    private static final String CHANNEL_ID = "radio";
    private final IBinder mBinder = new LocalBinder();
    private SimpleExoPlayer player;

    /**
     * Handed out by onBind so a client in the same process can cast the binder and call getService
     * directly, with no IPC.
     */
    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new SimpleExoPlayer();
        // Preparing starts on creation rather than on start, so binding alone is enough for a
        // client to get a player that is already loading.
        player.prepare(getString(R.string.stream_url));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from Android O, and creating an existing channel again
        // leaves it as it is, so doing this on every start command is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Id 1 is reused, so a second start command replaces the notification rather than adding
        // another.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_radio)
                .setContentTitle(getString(R.string.app_name))
                .build());
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public SimpleExoPlayer getplayerInstance() {
        return player;
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
