/*
 * Robolectric tests for SplashActivity's timed start, which reads a launch count under "LOGINUE"
 * in the "guanka" preferences. With count 0 a consent dialog appears between 3 and 4 s, and accept
 * stores 1 and opens the menu; a higher count skips the dialog, adds one and opens the menu;
 * leaving early shows and starts nothing.
 */
package com.melrovex.broken.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("guanka", Context.MODE_PRIVATE);
	}

	private SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void assertOpensMenu(SplashActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstLaunchAsksConsentAfterTheWaitAndAcceptOpensMenu() {
		SplashActivity splash = launch();
		// Nothing shows at 3 s, and the dialog is up by 4 s.
		idle(3000);
		assertNull(ShadowDialog.getLatestDialog());
		idle(1000);
		Dialog consent = ShadowDialog.getLatestDialog();
		assertTrue(consent.isShowing());
		// The dialog can't be cancelled, so only its buttons close it.
		assertFalse(shadowOf(consent).isCancelable());
		assertEquals(splash.getString(R.string.consent1), ((TextView) consent.findViewById(R.id.ti)).getText().toString());

		consent.findViewById(R.id.policy).performClick();
		// The policy button starts a view intent for the policy link.
		assertEquals("https://policy.example/privacy", shadowOf(splash).getNextStartedActivity().getDataString());

		consent.findViewById(R.id.accept).performClick();
		// idle(0) runs tasks the accept click posted without moving the clock.
		idle(0);
		assertEquals(1, prefs().getInt("LOGINUE", 0));
		assertFalse(consent.isShowing());
		assertOpensMenu(splash);
	}

	@Test
	public void leavingBeforeTheWaitEndsAsksNothingAndOpensNothing() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		idle(1000);
		controller.get().onBackPressed();
		// The activity is backed out and destroyed at 1 s, before the wait ends, then 3 s more
		// pass.
		controller.pause().stop().destroy();
		idle(3000);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void laterLaunchSkipsConsentAndCountsTheLaunch() {
		// commit() writes at once, so the count is 1 before the activity reads it.
		prefs().edit().putInt("LOGINUE", 1).commit();
		SplashActivity splash = launch();
		idle(3500);
		assertNull(ShadowDialog.getLatestDialog());
		// The stored count goes from 1 to 2.
		assertEquals(2, prefs().getInt("LOGINUE", 0));
		assertOpensMenu(splash);
	}
}
