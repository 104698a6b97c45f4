/*
 * Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer (the player is a host
 * program, not rebuilt). createVideoIntent gives a plain view intent for the video's page, which
 * the YouTube app or any browser on the device can start; the developer key goes with it as an extra.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

	private YouTubeStandalonePlayer() {
	}

	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)))
				.putExtra("developer_key", developerKey);
	}
}
