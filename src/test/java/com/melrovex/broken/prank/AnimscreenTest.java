/*
 * Robolectric tests for Animscreen, each opening it through an intent with a "weapon_id" extra; a
 * touch must add one image at an offset from the touch point, start its animation, play the
 * entry's sound and vibrate, and back must return to the menu.
 */
package com.melrovex.broken.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AnimscreenTest {

	@Before
	public void setUp() {
		// Every media source reports a 100 ms duration with no preparation delay, so the shadow
		// MediaPlayer can prepare the raw sounds the screen loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private Animscreen open(int weaponId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Animscreen.class).putExtra("weapon_id", weaponId);
		return Robolectric.buildActivity(Animscreen.class, intent).setup().get();
	}

	/** Touches the screen at (500, 800) and returns the image that the touch added. */
	private ImageView touch(Animscreen screen) {
		RelativeLayout layout = (RelativeLayout) screen.findViewById(R.id.fireimage);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 800, 0));
		assertEquals(1, layout.getChildCount());
		return (ImageView) layout.getChildAt(0);
	}

	@Test
	public void touchAddsARunningAnimationWithSoundAndVibration() {
		Animscreen screen = open(2);
		ImageView image = touch(screen);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
		// The image sits 120 px left of and above the touch: 500 - 120 = 380 and 800 - 120 = 680.
		assertEquals(380, params.leftMargin);
		assertEquals(680, params.topMargin);
		assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
		assertTrue(ScreenData.weapons[2].mSPlayer.isPlaying());
		assertEquals(200, shadowOf((Vibrator) screen.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void boxingShiftsItsImageFurther() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) touch(open(0)).getLayoutParams();
		// Entry 0 uses a 450 px offset instead: 500 - 450 = 50 and 800 - 450 = 350.
		assertEquals(50, params.leftMargin);
		assertEquals(350, params.topMargin);
	}

	@Test
	public void backReturnsToTheMenu() {
		Animscreen screen = open(3);
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// isFinishing shows the screen called finish() after starting the menu.
		assertTrue(screen.isFinishing());
	}
}
