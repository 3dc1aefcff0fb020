// Stand-in for ExoPlayer 2's PlayerView, which no registry here serves: it holds the player and draws no controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Argument ignored, unlike ExoPlayer's PlayerView, which shows or hides its controller.
     */
    public void setUseController(boolean useController) {
    }

    public void showController() {
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
    }
}
