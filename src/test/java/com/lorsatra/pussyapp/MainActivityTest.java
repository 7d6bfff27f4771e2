/*
 * Robolectric tests that drive MainActivity through its lifecycle and through touches on its
 * picture, checking the darkening filter, meow playback, tap counting, milestone toasts and the
 * finishing path at one million taps. Each test gets a fresh activity from launch, which first
 * registers both raw sounds with ShadowMediaPlayer so the activity's players can load them.
 */
package com.lorsatra.pussyapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	ImageView picture;

	@Before
	public void launch() {
		// Each resource URI is given 1000 ms of duration and no preparation delay; unregistered
		// sources would not be known to the shadow player.
		for (int sound : new int[] { R.raw.meow, R.raw.safeheaven }) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.lorsatra.pussyapp/" + sound),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		picture = activity.findViewById(R.id.imageView1);
	}

	boolean touch(int action) {
		// Both down time and event time are 0, at point (10, 10); the result tells whether the
		// touch listener consumed the event.
		return picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void launchShowsPictureLoadsSoundsAndListens() {
		assertNotNull(picture.getDrawable());
		assertNotNull(shadowOf(picture).getOnTouchListener());
		controller.destroy();
		assertEquals(State.END, shadowOf(activity.mPlayer2).getState());
	}

	@Test
	public void optionsMenuInflates() {
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void pressDarkensMeowsAndCountsReleaseAndCancelClear() {
		assertTrue(touch(MotionEvent.ACTION_DOWN));
		assertNotNull(picture.getDrawable().getColorFilter());
		assertTrue(activity.mPlayer.isPlaying());
		assertTrue(touch(MotionEvent.ACTION_UP));
		assertNull(picture.getDrawable().getColorFilter());
		// Only ACTION_DOWN counts a tap, so the two presses in this test leave tapCount at 2, and
		// CANCEL clears the filter just as UP does.
		touch(MotionEvent.ACTION_DOWN);
		assertTrue(touch(MotionEvent.ACTION_CANCEL));
		assertNull(picture.getDrawable().getColorFilter());
		assertEquals(2, (int) activity.tapCount);
	}

	@Test
	public void eachCountedMessageShowsOnce() {
		int[] counts = { 100, 1000, 5000, 10000, 50000, 100000, 500000 };
		for (int i = 0; i < counts.length; i++) {
			// Starting one below a milestone, the first press reaches it exactly and the second
			// passes it, so each milestone adds exactly one toast, e.g. 99 to 100 toasts, 101 does
			// not.
			activity.tapCount = counts[i] - 1;
			touch(MotionEvent.ACTION_DOWN);
			touch(MotionEvent.ACTION_DOWN);
			assertEquals(i + 1, ShadowToast.shownToastCount());
		}
		assertEquals("Almost there...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void millionthTapCongratulatesPlaysAndFinishes() {
		// A single press lifts the count from 999999 to 1000000.
		activity.tapCount = 999999;
		touch(MotionEvent.ACTION_DOWN);
		assertTrue(ShadowToast.showedToast("Congratulations you did it..."));
		assertTrue(activity.isFinishing());
		assertEquals("All your data has been deleted.", ShadowToast.getTextOfLatestToast());
		controller.destroy();
		assertEquals(State.END, shadowOf(activity.mPlayer).getState());
		assertTrue(activity.mPlayer2.isPlaying());
		// Draining delayed UI tasks runs the work pending after mPlayer2 starts, after which it
		// must be in END.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertEquals(State.END, shadowOf(activity.mPlayer2).getState());
	}
}
