// Stand-in for ExoPlayer 2's TrackSelectionArray, which no registry here serves: only the type the player listener names.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
