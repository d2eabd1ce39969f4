/*
 * Builds a list menu from ScreenData.weapons and routes a tapped row by that entry's fields: a
 * nonzero mAnimId opens Animscreen with the row index as "weapon_id", a non-null mFSound opens
 * BrokenScreen, and any other row is chosen by its position. The adapter helper serves both this
 * list and the more-apps dialog, whose confirm button, like the rate row, goes through market().
 * Opening either screen finishes the menu, so it is not kept under them.
 */
package com.melrovex.broken.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The menu of ScreenData.weapons. Entries with an animation open Animscreen, entries with only
 * fight sounds open BrokenScreen, and the last three open more apps, rate and share.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The arrays keep the order of ScreenData.weapons, so a list position indexes straight
		// back into it in the click handler.
		Screen[] weapons = ScreenData.weapons;
		int[] icons = new int[weapons.length];
		String[] names = new String[weapons.length];
		for (int n = 0; n < weapons.length; n++) {
			icons[n] = weapons[n].mIconResId;
			names[n] = weapons[n].mName;
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter(icons, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Screen wp = ScreenData.weapons[position];
				// The checks run in this order, so an entry with both an animation and fight
				// sounds opens Animscreen; only an entry with neither reaches the position checks,
				// and any such row other than 5 or 6 shares.
				if (wp.mAnimId != 0) {
					// Animscreen reads "weapon_id" to choose its entry and animation.
					Intent intent = new Intent(MainActivity.this, Animscreen.class);
					intent.putExtra("weapon_id", position);
					startActivity(intent);
					finish();
				} else if (wp.mFSound != null) {
					startActivity(new Intent(MainActivity.this, BrokenScreen.class));
					finish();
				} else if (position == 5) {
					moreApps();
				} else if (position == 6) {
					market(getPackageName());
				} else {
					share();
				}
			}
		});
	}

	/**
	 * Rows of an image and a name, for the menu and the more-apps list.
	 */
	private BaseAdapter adapter(final int[] images, final String[] names) {
		return new BaseAdapter() {
			public int getCount() {
				// The count comes from names, so images must be at least as long as names or
				// getView fails on the last rows.
				return names.length;
			}

			public Object getItem(int position) {
				return names[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflating with the parent but without attaching gives the row the layout
				// parameters of menu_item while leaving the list to add it.
				View row = getLayoutInflater().inflate(R.layout.menu_item, parent, false);
				((ImageView) row.findViewById(R.id.icon)).setImageResource(images[position]);
				((TextView) row.findViewById(R.id.name)).setText(names[position]);
				return row;
			}
		};
	}

	private void moreApps() {
		final More[] mores = MoreappData.mores;
		int[] images = new int[mores.length];
		String[] names = new String[mores.length];
		for (int n = 0; n < mores.length; n++) {
			images[n] = mores[n].mImgResId;
			names[n] = mores[n].mName;
		}
		new AlertDialog.Builder(this).setTitle(R.string.more_apps)
				.setAdapter(adapter(images, names), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the row index in the dialog, and images and names were filled
						// in the order of mores, so it picks the app shown on that row.
						final More more = mores[which];
						new AlertDialog.Builder(MainActivity.this).setTitle(more.mName)
								.setMessage(more.mDis)
								.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										market(more.mUri);
									}
								})
								.setNegativeButton(R.string.no, null).show();
					}
				}).show();
	}

	/**
	 * Opens the store page of a package, on the web when no app handles market: links.
	 */
	private void market(String packageName) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	private void share() {
		// The text goes out in a chooser titled share_title rather than straight to one app.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url));
		i.putExtra(Intent.EXTRA_TEXT, "Example text");
		startActivity(Intent.createChooser(i, getString(R.string.share_title)));
	}
}
