/*
 * Robolectric tests for BrokenScreen with native graphics, so drawing its view into a bitmap gives
 * real pixels to check. setUp adds an accelerometer and gives sounds a duration before the
 * activity is built, so both are there when it starts. The tests tap and lift to draw and fade
 * cracks, send accelerometer events, and open the chooser dialog with the back key to pick a crack
 * style, set the volume, rate, share and exit.
 */
package com.melrovex.broken.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrokenScreenTest {
	/**
	 * Pixel colours expected at a tapped point: CRACK_0 for the style the screen starts with,
	 * CRACK_3 after picking grid position 3.
	 */
	private static final int CRACK_0 = Color.WHITE;
	private static final int CRACK_3 = 0xFF69F0AE;

	private ActivityController<BrokenScreen> controller;
	private BrokenScreen screen;
	private SensorManager sensors;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(BrokenScreen.class).setup();
		screen = controller.get();
	}

	private View view() {
		// The first child of the content frame is the view the activity set as its content, which
		// gets the touches and draws the cracks.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(int action, float x, float y) {
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Draws the screen as the host does on a frame and reads one pixel. */
	private int pixel(int x, int y) {
		// The bitmap matches the view's own size, so x and y are view coordinates.
		Bitmap frame = Bitmap.createBitmap(view().getWidth(), view().getHeight(), Bitmap.Config.ARGB_8888);
		view().draw(new Canvas(frame));
		return frame.getPixel(x, y);
	}

	private void shake(float value) {
		// All three axes get the same value, and every event carries timestamp 1.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {value, value, value}).setTimestamp(1).build());
	}

	private Dialog chooser() {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void tapDrawsACrackWithSoundAndVibrationWhileTheScreenStaysOn() {
		// The wake lock is held as soon as the screen is set up and let go when it pauses.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(CRACK_0, pixel(100, 100));
		assertTrue(BrokenData.weapons[0].mSPlayer.isPlaying());
		assertEquals(200, shadowOf((Vibrator) screen.getSystemService(Vibrator.class)).getMilliseconds());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void cracksFadeAfterLiftingAndALaterTapStillShows() throws Exception {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		// The fading timer runs on real time: its first two steps come at 2 s and 3 s.
		Thread.sleep(3500);
		// After the wait, idle() runs what the main looper has pending before the pixel is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.TRANSPARENT, pixel(100, 100));

		touch(MotionEvent.ACTION_DOWN, 200, 200);
		// flag back at 0 shows the fade reset the screen's state, and the new tap at (200, 200)
		// draws in the starting style.
		assertEquals(0, screen.flag);
		assertEquals(CRACK_0, pixel(200, 200));
	}

	@Test
	public void shakeOpensTheChooserOnlyWhenStrongAndNotTooSoon() {
		// A value of 1 on each axis opens nothing; 30 opens the chooser; a second 30 with the same
		// timestamp right after adds no dialog.
		shake(1);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		shake(30);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		shake(30);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void shakeWhileTheChooserIsOpenOpensNoSecond() {
		chooser();
		// With the chooser already open from the back key, a strong shake still leaves a single
		// shown dialog.
		shake(30);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void chooserPickSetsTheCrackStyleAndClearsTheScreen() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		Dialog dialog = chooser();
		GridView grid = (GridView) dialog.findViewById(R.id.list_weapon_grid);
		// The grid offers nine styles; clicking position 3 closes the dialog, and after 100 ms of
		// looper time the crack drawn before is gone.
		assertEquals(9, grid.getAdapter().getCount());
		grid.performItemClick(null, 3, 3);
		assertFalse(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Color.TRANSPARENT, pixel(100, 100));
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		assertEquals(CRACK_3, pixel(200, 200));
	}

	@Test
	public void chooserSetsTheVolumeRatesSharesAndExits() {
		Dialog dialog = chooser();
		((SeekBar) dialog.findViewById(R.id.sound)).setProgress(5);
		assertEquals(5, ((AudioManager) screen.getSystemService(AudioManager.class)).getStreamVolume(AudioManager.STREAM_MUSIC));

		dialog.findViewById(R.id.rate).performClick();
		// Each button leaves the dialog, so chooser() is called again to open a fresh one before
		// the next click.
		assertEquals("market://details?id=com.melrovex.broken.prank", shadowOf(screen).getNextStartedActivity().getDataString());
		chooser().findViewById(R.id.share).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(screen.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_TITLE));

		chooser().findViewById(R.id.exit).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
