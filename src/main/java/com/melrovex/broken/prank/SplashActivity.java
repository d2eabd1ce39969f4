/*
 * Shows a splash screen that waits, checks ad consent status, then shows an interstitial before
 * opening MainActivity. onCreate starts loading Facebook, Appnext and AdMob interstitials at once.
 * Each one's close callback starts MainActivity and finishes this activity, as do both StartApp
 * outcomes. After 3500 ms the consent result chooses between a custom consent dialog and the ad
 * chain, which tries Facebook, then Appnext, then AdMob, then StartApp. A counter in shared
 * preferences records whether consent was accepted on this device.
 */
package com.melrovex.broken.prank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class SplashActivity extends Activity {
	/**
	 * Static, so shared across instances. ConsentDialog and admobAD post to it, and onDestroy
	 * clears only handler, so runnables already queued here still run after the activity is gone.
	 */
	private static Handler handler2 = new Handler();
	/**
	 * Carries only the delayed consent check, which onDestroy removes.
	 */
	private Handler handler = new Handler();
    private com.facebook.ads.InterstitialAd interstitialAd;

	ImageView img_logo;
	private StartAppAd startAppAd = new StartAppAd(this);
	private Dialog dialog;
	private TextView policy, tile, tile1, name;
	private ImageView img;
	private Button btnok;
	private SharedPreferences sp;
	/**
	 * In-memory copy of the stored LOGINUE count; 0 means the accept button was never pressed.
	 * Accepting, or any later launch in the EEA-or-unknown branch, adds one and writes it back.
	 * Example: the first launch reads 0 and shows the dialog; accepting stores 1; the next launch
	 * reads 1, skips the dialog and stores 2.
	 */
	private int prot = 0;
	
	private Interstitial appnextInterstitial;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies when the window is built.
		setTheme(R.style.Theme_Small);
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which comes later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		StartAppSDK.init(this, "STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();	

		setContentView(R.layout.splash);
		// create interstitial object
		appnextInterstitial = new Interstitial(this, "APPNEXT_PLACEMENT_ID");
		// All three interstitials start loading here so they can be ready when the 3500 ms check
		// runs; a network whose ad has not loaded by then is skipped.
		appnextInterstitial.loadAd();
		appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {
				// Finishing after startActivity keeps the splash off the back stack, so Back from
				// MainActivity does not return here.
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
			}
		});
		
		interstitialAd = new com.facebook.ads.InterstitialAd(this, "FACEBOOK_PLACEMENT_ID");
		interstitialAd.loadAd();
		interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}
			@Override
			public void onInterstitialDismissed(Ad ad) {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
			}
			@Override
			public void onError(Ad ad, AdError adError) {
			}
			@Override
			public void onAdLoaded(Ad ad) {
			}
			@Override
			public void onAdClicked(Ad ad) {
			}
			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		
		// Create an ad.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ADMOB_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new  AdListener() {
			@Override
			public void onAdLoaded(){
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			@Override
			public void onAdClosed() {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
			}
		});
	
		// The count is read once, before the delay; later increments work from prot and commit it
		// back.
		sp = getSharedPreferences("guanka", MODE_PRIVATE);
		prot = sp.getInt("LOGINUE", 0);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ConsentInformation consentInformation = ConsentInformation.getInstance(SplashActivity.this);
						String[] publisherIds = { "ADMOB_PUBLISHER_ID" };
						consentInformation.requestConsentInfoUpdate(publisherIds,
								new ConsentInfoUpdateListener() {
									@Override
									public void onConsentInfoUpdated(ConsentStatus consentStatus) {
										// This decides the branch. Outside the EEA the same ad
										// chain runs, and the stored count is neither checked nor
										// changed.
										if (ConsentInformation.getInstance(SplashActivity.this)
												.isRequestLocationInEeaOrUnknown()) {
											// Inside the EEA, or when location is unknown, the
											// dialog appears only until it has been accepted once.
											if (prot == 0) {
												//展示系统同意弹窗
												ConsentDialog();
											} else {
											    //有同意了
												prot = prot + 1;
												SharedPreferences.Editor editor = sp.edit();
												editor.putInt("LOGINUE", prot);
												editor.commit();
												
											    // Tries the networks in a fixed order and shows only
											    // the first loaded ad; admobAD covers the remaining
											    // AdMob and StartApp steps.
											    if (interstitialAd.isAdLoaded()) {
													interstitialAd.show();
												} else {
													if(appnextInterstitial.isAdLoaded()){
														appnextInterstitial.showAd();		
													}else{
									            		admobAD();
									            	}
												}
											}
										} else {
											//不是Europe
											if (interstitialAd.isAdLoaded()) {
												interstitialAd.show();
											} else {
												if(appnextInterstitial.isAdLoaded()){
													appnextInterstitial.showAd();		
												}else{
								            		admobAD();
								            	}
											}
										}
									}

									@Override
									public void onFailedToUpdateConsentInfo(String errorDescription) { 
										// When the consent status cannot be fetched, the dialog is
										// shown whatever the stored count is.
										ConsentDialog();
									}
								});
					}
				});

			}
		}, 3500);
	}

	/**
	 * Last step of the ad chain. Both adHidden and adNotDisplayed open MainActivity, so the app
	 * moves on even when no network had an ad to show.
	 */
	private void showStartAD(){
		startAppAd.showAd(new AdDisplayListener() {
			@Override
			public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
			}
			@Override
			public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
            
			}
			@Override
			public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
			}
			@Override
			public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
			}
		});
	}
	
	/**
	 * Builds and shows the consent dialog from a runnable posted to handler2.
	 */
	private void ConsentDialog() {

		Runnable rev = new Runnable() {

			@Override
			public void run() {
				dialog = new Dialog(SplashActivity.this, R.style.dialogStyle);
				dialog.setContentView(R.layout.consent);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1.0f;
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle);
				window.getDecorView()
						.setBackgroundResource(R.drawable.dialog_bg_1);
				window.setAttributes(lp);
				// Neither a touch outside nor Back closes the dialog, so the accept button is the
				// only exit.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);					
				tile = (TextView) dialog.findViewById(R.id.ti);
				tile1 = (TextView) dialog.findViewById(R.id.ti1);
				name = (TextView) dialog.findViewById(R.id.name);
				img = (ImageView) dialog.findViewById(R.id.imageicon);
				policy = (TextView) dialog.findViewById(R.id.policy);
				btnok = (Button) dialog.findViewById(R.id.accept);
				policy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				tile.setText(getString(R.string.consent1));
				tile1.setText(getString(R.string.consent2));
				dialog.show();
				btnok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Same count update as the repeat-launch path, so the next EEA launch
						// skips the dialog; the dialog is dismissed only after an ad show has been
						// started.
						prot = prot + 1;
						SharedPreferences.Editor editor = sp.edit();
						editor.putInt("LOGINUE", prot);
						editor.commit();						
					    if (interstitialAd.isAdLoaded()) {
							interstitialAd.show();
						} else {
							if(appnextInterstitial.isAdLoaded()){
								appnextInterstitial.showAd();		
							}else{
			            		admobAD();
			            	}
						}
						dialog.dismiss();
					}
				});
				policy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
												
						// Opens the privacy policy in another app through ACTION_VIEW; the dialog
						// stays up behind it.
						startActivity(new Intent(Intent.ACTION_VIEW, 
								Uri.parse("https://policy.example/privacy")));
					}
				});
			}
		};
		handler2.post(rev);
	}
	
	/**
	 * Posted to handler2 rather than run at once. It shows the AdMob interstitial if that has
	 * loaded, and otherwise falls through to showStartAD.
	 */
	public void admobAD(){	
		Runnable rev = new Runnable(){         
	          @Override
	          public void run() {        	   
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					showStartAD();
					
				}	            
				}      
			};
			handler2.post(rev);         
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();		
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();		
	}
	
    @Override
	protected void onDestroy() {
        // A splash left before the wait ends asks no consent and opens no menu. Of the ads, only
        // the Facebook one is destroyed here.
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
