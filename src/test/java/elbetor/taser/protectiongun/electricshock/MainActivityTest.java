/*
 * Robolectric tests tap MainActivity's gun toggle and check its sound, vibration and background
 * frames, and how back, stop and restart change them. start() runs before each test: it gives
 * every MediaPlayer source default media info, then builds and shows the activity. The class-wide
 * shadow makes finish() throw after marking the activity finishing, so tests can catch it. Frame
 * timing is checked by advancing the main looper in fixed steps.
 */
package elbetor.taser.protectiongun.electricshock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.FinishStopsExit.class)
public class MainActivityTest {

	@Implements(Activity.class)
	public static class FinishStopsExit extends ShadowActivity {

		@Implementation
		protected void finish() {
			super.finish();
			// The throw ends the caller right after finish, and isFinishing() still reads true
			// afterwards.
			throw new RuntimeException();
		}
	}

	ActivityController<MainActivity> controller;
	MainActivity activity;
	ShadowVibrator vibrator;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		vibrator = shadowOf(activity.getSystemService(Vibrator.class));
	}

	int background() {
		// Gives the drawable resource id the background was loaded from, for comparing with
		// R.drawable ids.
		return shadowOf(activity._toggle_gun.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startsOffWithAds() {
		assertEquals(R.drawable.bg_toggle_off, background());
		assertEquals("Ad", activity.adView.getText());
		assertFalse(activity.inters.isLoaded());
	}

	@Test
	public void gunOnLoopsSoundVibratesAndFlashes() {
		activity._toggle_gun.performClick();
		assertEquals(R.raw.laser, shadowOf(activity.mp).getSourceResId());
		assertTrue(activity.mp.isPlaying() && activity.mp.isLooping());
		assertTrue(vibrator.isVibrating());
		shadowOf(getMainLooper()).idle();
		// Frames advance every 50 ms and wrap after ele4 back to ele2.
		for (int frame : new int[] { R.drawable.ele2, R.drawable.ele3, R.drawable.ele4, R.drawable.ele2 }) {
			assertEquals(frame, background());
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void gunOffStopsAll() {
		activity._toggle_gun.performClick();
		shadowOf(getMainLooper()).idle();
		activity._toggle_gun.performClick();
		assertFalse(activity.mp.isPlaying() || vibrator.isVibrating());
		// 200 ms covers several 50 ms frame steps, so a leftover frame would show here.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(R.drawable.bg_toggle_off, background());
	}

	@Test
	public void backStopsSoundAndFinishes() {
		activity._toggle_gun.performClick();
		// onBackPressed reaches finish(), which throws in the shadow.
		assertThrows(RuntimeException.class, activity::onBackPressed);
		assertTrue(activity.isFinishing() && !activity.mp.isPlaying());
	}

	@Test
	public void leavingPausesSoundUntilReturn() {
		activity._toggle_gun.performClick();
		controller.stop();
		assertFalse(activity.mp.isPlaying() || activity.isFinishing());
		controller.restart();
		assertTrue(activity.mp.isPlaying());
	}
}
