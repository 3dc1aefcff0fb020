// Stand-in for ExoPlayer 2's SimpleExoPlayer, which no registry here serves: the platform's MediaPlayer plays the stream.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Built here with a plain constructor, whereas ExoPlayer 2 creates SimpleExoPlayer through a
 * factory or builder.
 */
public class SimpleExoPlayer implements Player, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<EventListener> listeners = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;

    /**
     * Takes a URL string, whereas ExoPlayer 2's prepare takes a MediaSource.
     */
    public void prepare(String url) {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            reportError(e.toString());
            return;
        }
        mediaPlayer.prepareAsync();
        setPlaybackState(STATE_BUFFERING);
    }

    public void release() {
        mediaPlayer.release();
        playbackState = STATE_IDLE;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY && playWhenReady) {
            mediaPlayer.start();
        } else if (playbackState == STATE_READY && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        setPlaybackState(playbackState);
    }

    @Override
    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playbackState = STATE_READY;
        setPlayWhenReady(playWhenReady);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlaybackState(STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        reportError("MediaPlayer error " + what + ", " + extra);
        return true;
    }

    private void reportError(String message) {
        playbackState = STATE_IDLE;
        for (EventListener listener : listeners) {
            listener.onPlayerError(new ExoPlaybackException(message));
        }
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
