/*
 * Defines the ordered list of eight screen effects, each built through Screen.Builder. Every entry
 * uses one drawable for both its image and its icon and sets a black background.
 */
package com.melrovex.broken.prank;

import android.graphics.Color;

/**
 * Each of the first five entries gets a one-element fight-sound array, so playFightSound on them
 * never draws randomly and always returns that single sound. Broken Screen and Electric Screen set
 * no animation either, so their mAnimId is 0 as well. Array index order is the order readers get.
 */
public class ScreenData {

	/**
	 * The last three entries set no fight sounds or animation. Their mFSound stays null and their
	 * mAnimId stays 0, so playFightSound must not be called on them.
	 */
	public static Screen[] weapons = new Screen[] {

		new Screen.Builder().setWeaponName("Boxing Screen")
				.setImgRes(R.drawable.icon_5)
				.setIconResId(R.drawable.icon_5)
				.setFightSounds(new int[] { R.raw.crash})
				.setAnimId(R.drawable.ani_3)
				.setBackgroundColor(Color.BLACK).create(),
				
		new Screen.Builder().setWeaponName("Broken Screen")
		.setImgRes(R.drawable.icon_3)
		.setIconResId(R.drawable.icon_3)
		.setFightSounds(new int[]{R.raw.broken4})
		.setBackgroundColor(Color.BLACK)
		.create(),
            
		new Screen.Builder().setWeaponName("Fire Screen")
					.setImgRes(R.drawable.icon_4)
					.setIconResId(R.drawable.icon_4)
					.setFightSounds(new int[]{R.raw.fire1})
					.setAnimId(R.drawable.ani_2)
									.setBackgroundColor(Color.BLACK)
					.create(),	
		new Screen.Builder().setWeaponName("Bomb Screen")
							.setImgRes(R.drawable.icon_2)
							.setIconResId(R.drawable.icon_2)
							.setFightSounds(new int[]{R.raw.bomb1})
							.setAnimId(R.drawable.ani_1)
							.setBackgroundColor(Color.BLACK)
							.create(),	
		new Screen.Builder().setWeaponName("Electric Screen")
					.setImgRes(R.drawable.icon_1)
					.setIconResId(R.drawable.icon_1)
					.setFightSounds(new int[]{R.raw.broken5})
					.setBackgroundColor(Color.BLACK)
					.create(),
		new Screen.Builder().setWeaponName("More App")
					.setImgRes(R.drawable.icon_6)
					.setIconResId(R.drawable.icon_6)
					.setBackgroundColor(Color.BLACK)
					.create(),
		new Screen.Builder().setWeaponName("Rate us")
					.setImgRes(R.drawable.icon_7)
					.setIconResId(R.drawable.icon_7)
					.setBackgroundColor(Color.BLACK)
					.create(),
		new Screen.Builder().setWeaponName("Share App")
					.setImgRes(R.drawable.icon_8)
					.setIconResId(R.drawable.icon_8)
					.setBackgroundColor(Color.BLACK)
					.create()
		
	};
}
