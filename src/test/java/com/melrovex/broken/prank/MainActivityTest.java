/*
 * Robolectric tests for the menu in MainActivity: pick() clicks a row, runs the main looper and
 * returns the next intent the activity started, so each test reads where a row leads.
 */
package com.melrovex.broken.prank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity menu;

	@Before
	public void setUp() {
		menu = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Intent pick(ListView list, int position) {
		// No row view is passed; performItemClick still calls the listener with the position and
		// id.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void eachEntryOpensWhatItSays() {
		ListView list = (ListView) menu.findViewById(R.id.list);
		// Eight rows, of which row 3 is named "Bomb Screen".
		assertEquals(8, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.name);
		assertEquals("Bomb Screen", name.getText().toString());

		// Rows 0, 2 and 3 have animations and carry their own position as "weapon_id"; rows 1 and
		// 4 open BrokenScreen.
		for (int animated : new int[] {0, 2, 3}) {
			Intent intent = pick(list, animated);
			assertEquals(Animscreen.class.getName(), intent.getComponent().getClassName());
			assertEquals(animated, intent.getIntExtra("weapon_id", -1));
		}
		for (int broken : new int[] {1, 4}) {
			assertEquals(BrokenScreen.class.getName(), pick(list, broken).getComponent().getClassName());
		}
		assertEquals("market://details?id=com.melrovex.broken.prank", pick(list, 6).getDataString());
		// Row 7 wraps the share intent in a chooser, so the subject is read from the intent held
		// in EXTRA_INTENT.
		Intent chooser = pick(list, 7);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(menu.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(menu.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void moreAppsPickAsksThenOpensItsMarketPage() {
		// Row 5 starts no activity; it shows the more-apps dialog, whose rows match
		// MoreappData.mores.
		pick((ListView) menu.findViewById(R.id.list), 5);
		ListView apps = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(MoreappData.mores.length, apps.getAdapter().getCount());

		apps.performItemClick(null, 2, 2);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(MoreappData.mores[2].mDis, shadowOf(question).getMessage().toString());
		// Only yes on the confirmation starts the market link for that app's mUri.
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + MoreappData.mores[2].mUri,
				shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
		String web = "http://play.google.com/store/apps/details?id=com.melrovex.broken.prank";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web link resolves, and checkActivities makes startActivity throw
		// ActivityNotFoundException for intents nothing resolves, so the market: link fails and
		// the web link is the one started.
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(menu.getApplication()).checkActivities(true);

		assertEquals(web, pick((ListView) menu.findViewById(R.id.list), 6).getDataString());
	}
}
