// Stand-in for ExoPlayer 2's PlaybackParameters, which no registry here serves: only the type the player listener names.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
