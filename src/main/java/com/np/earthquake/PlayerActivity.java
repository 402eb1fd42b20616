/*
 * Plays the video at the "path" extra in a full-screen VideoView with the standard playback
 * controls, titles the screen with the "name" extra, and starts playback at once.
 */
package com.np.earthquake;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class PlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		videoView.start();
	}
}
