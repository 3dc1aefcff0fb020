/*
 * Opens RadioActivity against a real AudioPlayerService created by Robolectric and registered as
 * the target of bindService. The shadow MediaPlayer finishes preparing the stream one second after
 * it is asked for. The tests check the spinner and the play/pause button around that preparation,
 * unbinding on close, a play click when binding fails, the share and details buttons, and the
 * service's foreground notification and player release. Each test starts from reset static click
 * flags, a freshly created service and a set-up activity.
 */
package com.quavino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.quavino.services.AudioPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AudioPlayerService> service;
    private ActivityController<RadioActivity> controller;
    private RadioActivity activity;

    @Before
    public void openTheRadio() {
        // These flags are static, so they carry over between tests in the same JVM unless reset
        // here.
        RadioActivity.playClicked = false;
        RadioActivity.PauseClicked = false;
        // The host's part: the stream, an hour long, is prepared a second after it is asked for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.getString(R.string.stream_url)),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 1000));
        // Only created, not started, so onCreate has begun preparing the stream but the service is
        // not yet in the foreground.
        service = Robolectric.buildService(AudioPlayerService.class).create();
        // Any bindService for this component now connects to this exact service instance, so the
        // activity and the test share one player.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), service.get().onBind(null));
        controller = Robolectric.buildActivity(RadioActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Advancing the main looper by one second matches the 1000 ms preparation delay registered for
     * the stream, so the player becomes ready here.
     */
    private void prepareStream() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void spinnerUntilReadyThenPlayAndPause() {
        ProgressBar spinner = activity.findViewById(R.id.progressbar);
        ImageButton button = activity.findViewById(R.id.btn_playPause);
        // Before preparation completes, only the spinner is shown and the button is hidden.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.INVISIBLE, button.getVisibility());
        prepareStream();
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(activity.isPlaying());

        // The first click plays and shows the pause icon, and the second pauses and shows the play
        // icon again.
        button.performClick();
        assertTrue(activity.isPlaying());
        assertEquals(R.drawable.ic_pause_button, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertFalse(activity.isPlaying());
        assertEquals(R.drawable.ic_play_button, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closingThePlayerUnbindsTheServiceAndStopsListening() {
        controller.pause().stop().destroy();
        // The connection that gets unbound must be the activity's own mConnection.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.mConnection));
        // The stream still becomes ready after the close, but the closed activity must not react:
        // its spinner stays visible.
        prepareStream();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void playBeforeTheServiceConnectsDoesNothing() {
        // Set before the activity is built, with binding made to fail, so the click happens with
        // no service connected. The test only requires that it does not throw and that the icon
        // shows pause.
        RadioActivity.playClicked = true;
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, AudioPlayerService.class));
        RadioActivity early = Robolectric.buildActivity(RadioActivity.class).setup().get();
        ImageButton button = early.findViewById(R.id.btn_playPause);
        button.performClick();
        assertEquals(R.drawable.ic_pause_button, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheTextAsPlainText() {
        activity.findViewById(R.id.btn_share).performClick();
        // Reads the intent as handed to startActivity. Only the start of the text is fixed.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am listening"));
    }

    @Test
    public void detailsOpensRadioDetailWithItsText() {
        activity.findViewById(R.id.btn_radio_detail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadioDetail.class.getName(), opened.getComponent().getClassName());
        // Builds RadioDetail from the very intent the button sent. Its text must be the first
        // child of the content frame.
        RadioDetail detail = Robolectric.buildActivity(RadioDetail.class, opened).setup().get();
        TextView text = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(detail.getString(R.string.radio_details), text.getText().toString());
    }

    @Test
    public void serviceRunsInTheForegroundAndReleasesItsPlayerWhenDestroyed() {
        // Setting up the activity must already have started the service. Running the start command
        // by hand then puts it in the foreground.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 make this a plain first start.
        service.withIntent(started).startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        prepareStream();
        Player player = service.get().getplayerInstance();
        // The player the service exposes becomes ready after the one-second preparation, and
        // releasing it on destroy puts it back to idle.
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        service.destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
