/*
 * Draws crack images where the screen is touched: the entry index comes from the "weapon_id"
 * intent extra, and each touch vibrates the phone, adds an ImageView at the touch point, plays the
 * entry's sound and starts its frame animation. The touch listener and generateimage share state
 * through fields: the listener stores the touch point in mx1/my1 and the entry in mWeapon, and
 * generateimage then reads them, so the listener must set them first. The Back key opens
 * MainActivity and closes this screen, and onDestroy releases the sound player.
 */
package com.melrovex.broken.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.melrovex.broken.prank.util.ALog;
import com.melrovex.broken.prank.util.SoundPlayer;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class Animscreen extends Activity {
	public AudioManager audiomanage;
	public SeekBar soundBar;
	private SharedPreferences sp;
	Context mcontext;
	RelativeLayout ll;
	ImageView cam;
	Button rate, share, exit;
	AlertDialog alertDialog;

	ImageView[] img;
	RelativeLayout.LayoutParams parm;
	RelativeLayout.LayoutParams parm1;
	private Timer timer;
	private int position = 0;

	private int i = 0;
	private int k = 0;
	private int j = 0;
	public int flag = 0;
	public int cam_flag = 0;
	private int prot;
	private static final String TAG = "broken";
	private int py;
	boolean isDebug = false;
	boolean isActive = false;
	private AnimationDrawable animationDrawable;
	private com.facebook.ads.InterstitialAd interstitialAd;
	private InterstitialAd interstitial;

	private float mx1;
	private float my1;
	private Screen mWeapon;
	private float[] mx = new float[1000];
	private float[] my = new float[1000];
	private float[] mX = new float[1000];
	private float[] mY = new float[1000];
	private int maxVolume, currentVolume;
	private SoundPlayer mSPlayer;
	View decorView;
	private Vibrator vibrator = null;
	private MediaPlayer mediaPlayer01;

	public static Handler handler2 = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mcontext = this;
		super.onCreate(savedInstanceState);

		decorView = getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		decorView.getDrawingCache();

		setContentView(R.layout.animscreen);

		Intent intent = getIntent();

		Bundle bundle = intent.getExtras();
		// If the intent carries no extras, bundle is null and this call throws; a missing key
		// gives 0.
		position = bundle.getInt("weapon_id");

		// py is subtracted from both touch coordinates to move the image's top-left corner up and
		// left of the finger. For example, a touch at (600, 800) gives margins (150, 350) for
		// entry 0 and (480, 680) for any other entry.
		if (position == 0)
			py = 450;
		else
			py = 120;

		ll = (RelativeLayout) findViewById(R.id.fireimage);
		// Alpha 0 hides the layout's background drawable while the layout still receives touches.
		ll.getBackground().setAlpha(0);

		mSPlayer = new SoundPlayer(this);
		sp = mcontext.getSharedPreferences("daguanka", Context.MODE_PRIVATE);
		prot = sp.getInt("PROMT", 0);

		// The size must match the wrap check in the touch listener, which compares i against
		// img.length - 1.
		img = new ImageView[1000];

		ll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// i is incremented before use, so the first touch fills img[1], slot 0 stays
				// empty, and the i > 0 check passes every time.
				// The added views stay in ll, so after slot 999 the slots are used again from 1.
				if (i == img.length - 1) i = 0;
				i++;
				mx1 = event.getX();
				my1 = event.getY();
				// The entry is looked up on every touch, and generateimage reads mWeapon, so this
				// must run before that call.
				mWeapon = ScreenData.weapons[position];
				if (i > 0) {
					vibratemode();
					generateimage(i, mWeapon.mImgResId);
				}
				// Returning false leaves the event unconsumed, so the layout's own touch handling
				// still runs.
				return false;
			}
		});

	}

	private void generateimage(int i, int fireimage_id) {

		// Each added view needs its own params object, so a new one is built on every call.
		parm = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		ImageView image = new ImageView(this);
		img[i] = image;
		img[i].setImageResource(fireimage_id);
		// mx1 and my1 are overwritten with the shifted values; the next touch sets them again from
		// the event.
		mx1 = mx1 - py;
		my1 = my1 - py;
		parm.leftMargin = (int) mx1;
		parm.topMargin = (int) my1;
		ll.addView(img[i], parm);

		// The player is attached on every call before the sound plays, so mSPlayer must already
		// exist from onCreate.
		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playFightSound();

		// Replaces the static image. mAnimId must name an animation-list drawable or the cast below
		// throws.
		img[i].setImageResource(mWeapon.mAnimId);

		animationDrawable = (AnimationDrawable) img[i].getDrawable();
		// A running animation is stopped first so that start() plays it again from the first
		// frame.
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
			animationDrawable.start();
		} else {
			animationDrawable.start();
		}
	}

	private void vibratemode() {
		// The service is fetched again on every touch; each call vibrates for 200 milliseconds.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// A new MainActivity is started and this one is finished, so this screen is not left
			// on the back stack.
			Intent myIntent = new Intent();
			myIntent.setClass(this, MainActivity.class);
			startActivity(myIntent);
			finish();

		}
		// Back is consumed; other keys, volume keys included, go on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

	private void share() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.share_url));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Example text");

		// The chooser lets the user pick any app that accepts plain-text sends.
		startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share_title)));

	}

	private void rate() {
		// The market: scheme targets an installed store app; if no app handles it, the catch falls
		// back to the web store page for the same package name.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

		try {
			startActivity(myAppLinkToMarket);

		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onResume() {
		super.onResume();

		ALog.d(TAG, "onResume(), finish.");
	}

	@Override
	protected void onPause() {
		super.onPause();

		ALog.d(TAG, "onPause().");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sound player is released only here, when the activity is destroyed.
		mSPlayer.release();

		ALog.d(TAG, "onDestroy().");
	}

}
