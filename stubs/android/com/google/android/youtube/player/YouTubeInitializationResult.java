// Stand-in for the YouTube Android Player API's initialisation failure reasons. The stand-in player
// always initialises, so there are none.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
