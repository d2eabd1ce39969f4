/*
 * Drives the app inside one Robolectric test as a scripted device: start() launches it, runs each
 * step from -Dsteps, and after every step lets the main looper run 500 ms. The field top holds the
 * controller of the activity in front; open() replaces it, pausing the old activity before the new
 * one starts, then stopping it and destroying it if finishing. Steps act on the newest showing
 * dialog when there is one, else on top's window. idle() turns started intents into activities;
 * intents bound elsewhere are printed.
 */
package com.melrovex.broken.prank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The app's start in Robolectric, doing the host's part only: it launches the manifest's launcher
 * activity, lets the clock run, starts each activity that the app asks for, and prints what shows.
 * -Dsteps are what the user does, ';' between them: launch (the app again) or launch:MS (and acts MS ms after),
 * click:ID, pick:N (a row of the list or grid showing), tap:X,Y, key:back, shake, seek:ID,N and wait:MS.
 * -Dshot saves a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {
	private Application app;
	/**
	 * Replaced by each open(); null only before the first launch.
	 */
	private ActivityController<? extends Activity> top;

	@Test
	public void start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The device: sounds play, and there is an accelerometer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		act(new String[] {"launch"});
		// With no steps the property splits to one empty string, which the check skips.
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.isEmpty()) {
				System.out.println("> " + step);
				// Only the first ':' becomes ',', so "seek:sound,5" splits to seek, sound and 5,
				// "tap:100,200" to tap, 100 and 200, and a bare "launch" stays one word.
				act(step.replaceFirst(":", ",").split(","));
				idle(500);
			}
		}
		System.out.println("Showing: " + (top.get().isFinishing() ? "nothing, the app closed"
				: top.get().getClass().getName() + (dialog() == null ? "" : " with a dialog")));
		String shot = System.getProperty("shot");
		if (shot != null) {
			save(shot);
		}
	}

	private void act(String[] step) throws Exception {
		switch (step[0]) {
			case "launch":
				open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
				// The default 4000 ms gives timed start screens room to move on before the steps
				// begin.
				idle(step.length > 1 ? Long.parseLong(step[1]) : 4000);
				break;
			case "click":
				find(step[1]).performClick();
				break;
			case "pick":
				AdapterView<?> list = adapterView(window().getDecorView());
				int n = Integer.parseInt(step[1]);
				// getChildAt counts only visible rows, so the visible offset is subtracted: with
				// row 3 first on screen, n = 7 is child 4, while the click itself gets the adapter
				// position n.
				list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, n);
				break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, step);
				touch(MotionEvent.ACTION_UP, step);
				break;
			case "key":
				// Back goes to the showing dialog before the activity, sent as a down and up pair
				// as a key press would be.
				Window.Callback target = dialog() != null ? dialog() : top.get();
				target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				// A finishing activity that started nothing else leaves no app in front, so it is
				// taken through stop and destroy as the host would; peek leaves any started intent
				// for idle().
				if (top.get().isFinishing() && shadowOf(app).peekNextStartedActivity() == null) {
					top.pause().stop().destroy();
				}
				break;
			case "shake":
				shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
						.setValues(new float[] {30, 30, 30}).setTimestamp(SystemClock.elapsedRealtimeNanos())
						.build());
				break;
			case "seek":
				((SeekBar) find(step[1])).setProgress(Integer.parseInt(step[2]));
				break;
			case "wait":
				// Sleeping covers timers that run on real time, and idleFor then runs the looper
				// for the same span.
				Thread.sleep(Long.parseLong(step[1]));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step[1])));
				break;
			default:
				throw new IllegalArgumentException("unknown step " + step[0]);
		}
	}

	/** Runs the main looper's clock on, then opens each activity of this app that was asked for. */
	private void idle(long millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			// Only intents naming a component in this package open here; a chooser, market or web
			// intent is printed. Each opened activity gets the same looper time, and the loop
			// reads again because it may start another.
			if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
				open(next);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
			} else {
				System.out.println("Asks Android for: " + next.getAction() + (next.getData() == null ? "" : " " + next.getData())
						+ (next.getExtras() == null ? "" : " " + next.getExtras()));
			}
		}
	}

	private void open(Intent intent) throws Exception {
		// A destroyed front activity is not paused or stopped again.
		ActivityController<? extends Activity> old = top != null && !top.get().isDestroyed() ? top : null;
		if (old != null) {
			old.pause();
		}
		// The component class must load and extend Activity, or this throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		top = Robolectric.buildActivity(type, intent).setup();
		System.out.println("Started: " + type.getName());
		if (old != null) {
			old.stop();
			if (old.get().isFinishing()) {
				old.destroy();
			}
		}
	}

	private SensorManager sensors() {
		return (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
	}

	/** The newest dialog still showing. */
	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scanning from the end returns the latest shown dialog that still shows, skipping
		// dismissed ones.
		for (int n = shown.size() - 1; n >= 0; n--) {
			if (shown.get(n).isShowing()) {
				return shown.get(n);
			}
		}
		return null;
	}

	private Window window() {
		return dialog() != null ? dialog().getWindow() : top.get().getWindow();
	}

	private View find(String name) {
		// The step's name is looked up as an id resource of this package, so "rate" means
		// R.id.rate.
		View view = window().getDecorView().findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " showing");
		}
		return view;
	}

	private AdapterView<?> adapterView(View view) {
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		// Depth first in child order, so the first AdapterView found in the tree is used.
		for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
			AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(n));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void touch(int action, String[] step) {
		long now = SystemClock.uptimeMillis();
		// Down and up both use the current uptime; the event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(step[1]), Float.parseFloat(step[2]), 0);
		window().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The activity's window, with an open dialog drawn over it in the middle of the screen. */
	private void save(String path) throws Exception {
		View screen = top.get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (dialog() != null) {
			View over = dialog().getWindow().getDecorView();
			// At this configuration the screen is 1080 by 1920 px, so a 900 px wide dialog is
			// shifted 90 px right; half the height difference moves it down.
			canvas.translate((screen.getWidth() - over.getWidth()) / 2f, (screen.getHeight() - over.getHeight()) / 2f);
			over.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved: " + path);
	}
}
