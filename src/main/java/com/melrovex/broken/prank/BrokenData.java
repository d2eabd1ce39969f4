/*
 * Builds a static table of nine Screen entries with Screen.Builder. Each entry gets a name, one
 * drawable that serves as both its image and its icon, a single sound resource and a black
 * background. An entry's place in the array is its index. Names and sounds are not all distinct:
 * "broken2" is used at index 1 and at index 8, and R.raw.crash at index 3 and index 5.
 */
package com.melrovex.broken.prank;

import android.graphics.Color;

public class BrokenData {
	/**
	 * Adding, removing or reordering entries changes the index of every entry after that point.
	 * setFightSounds takes an array, but each entry here passes a single sound.
	 */
	public static Screen[] weapons = { new Screen.Builder()
		.setWeaponName("broken1")
		.setImgRes(R.drawable.image08)
		.setIconResId(R.drawable.image08)
		.setFightSounds(new int[] {
				R.raw.crash2
		})
		.setBackgroundColor(Color.BLACK)
		.create(), new Screen.Builder()
		.setWeaponName("broken2")
		.setImgRes(R.drawable.image02)
		.setIconResId(R.drawable.image02)
		.setFightSounds(new int[] {
				R.raw.crash3
		})
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Screen.Builder()
		.setWeaponName("broken3")
		.setImgRes(R.drawable.image06)
		.setIconResId(R.drawable.image06)
		.setFightSounds(new int[] {
				R.raw.crash4
		})
		.setBackgroundColor(Color.BLACK)
		.create(), new Screen.Builder()
		.setWeaponName("broken4")
		.setImgRes(R.drawable.image04)
		.setIconResId(R.drawable.image04)
		.setFightSounds(new int[] {
				R.raw.crash
		})
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Screen.Builder()
		.setWeaponName("broken5")
		.setImgRes(R.drawable.image05)
		.setIconResId(R.drawable.image05)
		.setFightSounds(new int[] {
			R.raw.broken4
		})
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Screen.Builder()
		.setWeaponName("broken6")
		.setImgRes(R.drawable.image07)
		.setIconResId(R.drawable.image07)
		.setFightSounds(new int[] {
			R.raw.crash
		})
		.setBackgroundColor(Color.BLACK)
		.create(),

		new Screen.Builder()
		.setWeaponName("broken7")
		.setImgRes(R.drawable.image03)
		.setIconResId(R.drawable.image03)
		.setFightSounds(new int[] {
			R.raw.glass
		})
		.setBackgroundColor(Color.BLACK)
		.create(), new Screen.Builder()
		.setWeaponName("broken8")
		.setImgRes(R.drawable.image01)
		.setIconResId(R.drawable.image01)
		.setFightSounds(new int[] {
			R.raw.broken1
		})
		.setBackgroundColor(Color.BLACK)
		.create(),
		new Screen.Builder()
		.setWeaponName("broken2")
		.setImgRes(R.drawable.image10)
		.setIconResId(R.drawable.image10)
		.setFightSounds(new int[] {
			R.raw.breaking_glass
		})
		.setBackgroundColor(Color.BLACK)
		.create() };
}
