/*
 * Holds display data for one entry (name, link, description, image and icon resource ids,
 * background color), and only the nested Builder can create it, since the constructor is private.
 */
package com.melrovex.broken.prank;

import java.util.Random;

public class More {

	public static int NO_SOUND = -1;

	public String mUri;	
	public String mDis;
	public String mName;
	public int mIconResId;
	public int mImgResId;
	public int mBgColor;
	private Random mRand = new Random();

	private More() {		
	}	
	
	public static class Builder {		
		More mWp;

		public Builder() {
			mWp = new More();
		}

		/**
		 * Returns the same instance every time, so setters called after create still change it.
		 */
		public More create() {
			return mWp;
		}

		public Builder setWeaponName(String wName){			
			mWp.mName = wName;

			return this;
		}

		public Builder setUri(String wUri){			
			mWp.mUri = wUri;

			return this;
		}

		public Builder setDis(String wDis){			
			mWp.mDis = wDis;

			return this;
		}

		public Builder setImgRes(final int imgResId) {
			mWp.mImgResId = imgResId;
			
			return this;
		}
				
		public Builder setIconResId(final int resId) {
			mWp.mIconResId = resId;
			
			return this;
		}
		

		public Builder setBackgroundColor(int color) {
			mWp.mBgColor = color;
			
			return this;
		}
	}
}
