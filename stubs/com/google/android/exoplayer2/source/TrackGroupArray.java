// Stand-in for ExoPlayer 2's TrackGroupArray, which no registry here serves: only the type the player listener names.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
