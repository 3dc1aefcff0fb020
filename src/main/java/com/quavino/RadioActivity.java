/*
 * Screen that plays an audio stream through a player owned by AudioPlayerService. It starts the
 * service in the foreground, binds to it, and when the binder arrives attaches the service's
 * player to the PlayerView and listens to its events. One play/pause button toggles playWhenReady,
 * and a progress bar shows until the player reports ready. The static playClicked and PauseClicked
 * flags keep the last known state across instances, so a recreated screen shows the right icon at
 * once. The share and detail buttons send a text intent and open RadioDetail.
 */
package com.quavino;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.quavino.services.AudioPlayerService;

public class RadioActivity extends AppCompatActivity implements Player.EventListener {

    /**
     * Static; set from getBaseContext in onCreate and used for binding, unbinding, the dialog and
     * the audio manager.
     */
    private static Context context;
    private Button  mShareButton,mDetailButton;
    private ImageButton mPlayPause;
    private ProgressBar mProgressBar;
    PlayerView mPlayerView;
   //  Change play button content if play clicked
    public static boolean playClicked = false;
    /**
     * Set when the player becomes ready without playing; together with playClicked it decides in
     * onCreate whether the button or the spinner shows first.
     */
    public static boolean PauseClicked = false;
    private MediaPlayer player;
    private static String STREAM_URL;
    private AudioManager audioManager;
    private ProgressDialog dialog;
    //Exoplayer
    public static AudioPlayerService mService;
    /**
     * True from onServiceConnected until onServiceDisconnected; initializePlayer and onDestroy
     * check it before touching the player.
     */
    private boolean mBound = false;
    private Intent intent;
    private boolean isPrepared = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);

        //find views
        mProgressBar = findViewById(R.id.progressbar);
        mPlayPause = findViewById(R.id.btn_playPause);
        mPlayerView = findViewById(R.id.exoplayerView);
        mShareButton = findViewById(R.id.btn_share);
        mDetailButton = findViewById(R.id.btn_radio_detail);

        //Exoplayer
        context = getBaseContext();
        // The same intent starts the service and is reused for every bind.
        intent = new Intent(context, AudioPlayerService.class);


        // The service is started, not only bound, so it can outlive unbinding; Util uses
        // startForegroundService on API 26 and up and startService below that.
        Util.startForegroundService(getApplicationContext(), intent);

        //Hide controller buttons
        mPlayerView.setUseController(false);

        //Show Controller Button
        mPlayerView.showController();

        // The built-in controller is off and never auto-shows or hides on touch, so playback is
        // driven only by the custom button.
        mPlayerView.setControllerAutoShow(false);

        //Dont hide control button
        mPlayerView.setControllerHideOnTouch(false);
        //Call Init method
        init();


        // Restores the button from the static flags, showing a pause icon if playback was last
        // seen playing and a play icon otherwise. With neither flag set, the spinner shows until
        // onPlayerStateChanged reports ready.
        if ((playClicked || PauseClicked)) {
            if (playClicked) {
                mPlayPause.setImageResource(R.drawable.ic_pause_button);
            } else if (PauseClicked) {
                mPlayPause.setImageResource(R.drawable.ic_play_button);
            }

            mPlayPause.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        else {
            mPlayPause.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        mShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the share text to any app that accepts a plain-text ACTION_SEND, through a
                // direct startActivity.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I am listening " +" Demo Radio Where We PLAY YOUR submitted Music!"
                        + "Download & listen, see LIVE streaming and more! Click Here.. " + "http://music-share.example");
                sendIntent.setType("text/plain");

                RadioActivity.this.startActivity(sendIntent);
            }

        });

        mDetailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(getBaseContext(), RadioDetail.class);
                startActivity(sendIntent);
            }

        });

    }
    /**
     * The player exists only after the binder arrives, so the view is attached here. The service's
     * binder must be a LocalBinder, or the cast throws ClassCastException.
     */
    public ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            initializePlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };
    @Override
    public void onStart() {
        super.onStart();
        // Bind to LocalService

        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Attaches the player at once if a binding from an earlier start is still live; on a first
        // start mBound is still false, so onServiceConnected does the attaching.
        initializePlayer();
    }

    private void initializePlayer() {
        if (mBound) {
            SimpleExoPlayer player = mService.getplayerInstance();
            mPlayerView.setPlayer(player);
            mPlayerView.getPlayer().addListener(this);
        }
    }

    //check play / pause condition
    public boolean isPlaying() {
        // Counts as playing only when the player is ready and playWhenReady is set, so a player
        // still buffering toward playback reports false.
        return mPlayerView.getPlayer().getPlaybackState() == Player.STATE_READY && mPlayerView.getPlayer().getPlayWhenReady();
    }

    private void init() {

        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //Initializing AudioManager
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the service connects there is no player to play or pause.
                if (mPlayerView.getPlayer() == null) {
                    return;
                }
                //play or pause
                if (isPlaying()) {
                    mPlayerView.getPlayer().setPlayWhenReady(false);
                    mPlayPause.setImageResource(R.drawable.ic_play_button);
                    context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                } else {
                    mPlayerView.getPlayer().setPlayWhenReady(true);
                    mPlayPause.setImageResource(R.drawable.ic_pause_button);
                }
            }

        });
        // The starting icon is play; the flag check in onCreate, which runs after init, may
        // replace it.
        mPlayPause.setImageResource(R.drawable.ic_play_button);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("TAG", "OnDestroy Radio");
        isPrepared = false;
        // Removes the listener only when a binding attached a player; the unbind goes through the
        // same static context that did the binding.
        if (mBound) {
            mPlayerView.getPlayer().removeListener(this);
        }
        context.unbindService(mConnection);
    }

    /**
     * This and the remaining callbacks only log their arguments under the tag TAG.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.w("TAG", "onTimelineChanged" + timeline);
        Log.w("TAG", "onTimelineChanged" + manifest);
        Log.w("TAG", "onTimelineChanged" + reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.w("TAG", "onTracksChanged" + trackGroups.toString());
        Log.w("TAG", "onTracksChanged" + trackSelections.toString());
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.w("TAG", "onLoadingChanged" + isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.w("TAG", "onPlayerStateChanged" + playWhenReady);
        Log.w("TAG", "onPlayerStateChanged" + playbackState);
        Log.w("TAG", "onPlayerStateChanged" + (Player.STATE_READY == playbackState));

        // Only the ready state updates the UI, so buffering, idle and ended leave it as it is. For
        // example, pausing brings ready with playWhenReady false, which sets playClicked false and
        // PauseClicked true and shows the play icon.
        if (Player.STATE_READY == playbackState) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mPlayPause.setVisibility(View.VISIBLE);

            if (isPlaying()) {
                playClicked = true;
                mPlayPause.setImageResource(R.drawable.ic_pause_button);
            } else {
                playClicked = false;
                PauseClicked = true;
                mPlayPause.setImageResource(R.drawable.ic_play_button);
            }

        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.w("TAG", "onRepeatModeChanged" + repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.w("TAG", "onShuffleModeEnabledChanged" + shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.w("TAG", "onPlayerError" + error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.w("TAG", "onPositionDiscontinuity" + reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.w("TAG", "onPlaybackParametersChanged" + playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Log.w("TAG", "onSeekProcessed");
    }

}
