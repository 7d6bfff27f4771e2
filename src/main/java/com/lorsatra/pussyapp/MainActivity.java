/*
 * Plays a meow sound and counts presses each time the image is pressed, darkening the image while
 * the finger is down and showing a toast at set press counts. onCreate builds both players and
 * resets the counter before callButtons wires the touch listener, which reads and updates that
 * shared state. At the millionth press the second sound starts and the activity finishes.
 * onDestroy releases both players.
 */
package com.lorsatra.pussyapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends Activity {

	MediaPlayer mPlayer;
	MediaPlayer mPlayer2;
	ImageView btnTouch;
	/**
	 * Reset to zero in onCreate, so the count starts over with each new activity instance.
	 */
	Integer tapCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mPlayer = MediaPlayer.create(MainActivity.this, R.raw.meow);
		mPlayer2 = MediaPlayer.create(MainActivity.this, R.raw.safeheaven);
		tapCount = 0;
		callButtons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlayer.release();
		// If the second sound is still playing when the activity is destroyed, its release waits
		// until playback completes; otherwise it is released at once.
		mPlayer2.setOnCompletionListener(MediaPlayer::release);
		if (!mPlayer2.isPlaying()) {
			mPlayer2.release();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	void callButtons() {
		btnTouch = findViewById(R.id.imageView1);
		btnTouch.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					ImageView view = (ImageView) v;

					// The semi-transparent black multiply filter darkens the drawable for as long
					// as the press lasts.
					view.getDrawable().setColorFilter(0x77000000,
							PorterDuff.Mode.MULTIPLY);

					view.invalidate();

					mPlayer.start();

					tapCount = tapCount + 1;

					// Exact equality means each message appears once, on that press alone; for
					// example, press 100 shows it but press 101 does not.
					if (tapCount == 100) {
						Toast.makeText(getApplicationContext(),
								"We are getting somewhere, aren't we?",
								Toast.LENGTH_LONG).show();
					} else if (tapCount == 1000) {
						Toast.makeText(getApplicationContext(),
								"Aren't you bored yet?", Toast.LENGTH_LONG)
								.show();
					} else if (tapCount == 5000) {
						Toast.makeText(getApplicationContext(),
								"You have no life and friends how pathetic...",
								Toast.LENGTH_LONG).show();

					} else if (tapCount == 10000) {
						Toast.makeText(getApplicationContext(),
								"You are still here?", Toast.LENGTH_LONG)
								.show();
						
					} else if (tapCount == 50000) {
						Toast.makeText(getApplicationContext(),
								"Please stop...", Toast.LENGTH_LONG)
								.show();
						
					} else if (tapCount == 100000) {
						Toast.makeText(getApplicationContext(),
								"Let's see how far you get then...",
								Toast.LENGTH_LONG).show();
						
					} else if (tapCount == 500000) {
						Toast.makeText(getApplicationContext(),
								"Almost there...",
								Toast.LENGTH_LONG).show();
						
					} else if (tapCount == 1000000) {
						Toast.makeText(getApplicationContext(),
								"Congratulations you did it...",
								Toast.LENGTH_LONG).show();
						
						// This sound keeps playing after finish, because onDestroy defers its
						// release while it plays.
						mPlayer2.start();
						finish();
						
						// The application context keeps these toasts showing after the activity
						// has finished.
						Toast.makeText(getApplicationContext(),
								"Deleting all data from device.",
								Toast.LENGTH_LONG).show();
						
						Toast.makeText(getApplicationContext(),
								"All your data has been deleted.",
								Toast.LENGTH_LONG).show();
					}

				}
					break;
				// CANCEL also clears the filter, so an interrupted gesture does not leave the
				// image dark.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {

					ImageView view = (ImageView) v;
					view.getDrawable().clearColorFilter();
					view.invalidate();
				}

				}
				// Consuming ACTION_DOWN makes the later UP or CANCEL events reach this listener.
				return true;
			}

		});
	}

}
