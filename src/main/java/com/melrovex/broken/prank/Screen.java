/*
 * Holds one selectable screen effect (name, image, icon, animation, background color and sounds)
 * and plays its sounds through an attached SoundPlayer. Instances come only from the nested
 * Builder, because the constructor is private. setSoundPlayer must run before any play or release
 * call, since those use mSPlayer directly.
 */
package com.melrovex.broken.prank;

import com.melrovex.broken.prank.util.SoundPlayer;

import java.util.Random;

public class Screen {
	
	public static int NO_SOUND = -1;
	
	public int mImgResId, mSSound, mIconResId, mAnimId, mBgColor;
	public int[] mFSound;
	public String mName;
	public SoundPlayer mSPlayer;
	
	private int mLastPlaySound;
	private Random mRand = new Random();
	private int mPlaySameSound = 0;

	
	private Screen() {}
	
	public void setSoundPlayer(SoundPlayer sp) {
		mSPlayer = sp;
	}
	
	public int playSelectedSound() {
		if(mSSound == NO_SOUND) {
			return NO_SOUND;
		}
		
		mSPlayer.load(mSSound);
		mSPlayer.play();
		return mSSound;
	}
	
	/**
	 * Returns the resource id it played. With one sound it always plays index 0 and never touches
	 * mRand. With more, drawing the last played index bumps mPlaySameSound, and the second such
	 * repeat forces redraws until the index differs, then resets the count. Example with three
	 * sounds, last played 1 and count 0: drawing 1 plays 1 again with count 1; drawing 1 once more
	 * redraws to 0 or 2.
	 */
	public int playFightSound() {
		
		int len = mFSound.length;
		int sIdx = 0;
		if(len > 1) {
			sIdx = mRand.nextInt(len);
			// avoid picking the same sound more than twice in a row
			if(sIdx == mLastPlaySound) {
			    mPlaySameSound ++;
			    if(mPlaySameSound>=2){
				    do {
						sIdx = mRand.nextInt(len);
					} while(sIdx == mLastPlaySound);
				    mPlaySameSound=0;
				}
			} else {
				mPlaySameSound=0;
			}
		}
		
		mSPlayer.load(mFSound[sIdx]);
		mSPlayer.play();
		mLastPlaySound = sIdx;
		return mFSound[sIdx];
	}
	
	public void release() {
		mSPlayer.release();
	}
	
	/**
	 * create returns the same Screen the setters have been filling, so setters called after create
	 * still change that returned object.
	 */
	public static class Builder{
		
		Screen mWp;
		
		public Builder() {
			mWp = new Screen();
		}
		
		public Screen create(){
			return mWp;
		}
		
		public Builder setWeaponName(String wName) {
			mWp.mName = wName;
			return this;
		}
		
		public Builder setImgRes(int imgResId) {
			mWp.mImgResId = imgResId;
			return this;
		}

		public Builder setSelectedSound(int slctSound) {
			mWp.mSSound = slctSound;
			return this;
		}
		
		public Builder setFightSounds(int[] fSounds) {
			mWp.mFSound = fSounds;
			return this;
		}

		public Builder setIconResId(int resId) {
			mWp.mIconResId = resId;
		    return this;
		}
		
		public Builder setAnimId(int animId) {
			mWp.mAnimId = animId;
		    return this;
		}
		
		public Builder setBackgroundColor(int color) {
			mWp.mBgColor = color;
		    return this;
		}
	}

}
