/*
 * Shows a full-screen view where each touch stamps the chosen crack image at the finger, with a
 * vibration and a sound, and after the finger lifts a timer removes the cracks one by one. Tap
 * points live in the mx and my arrays, bounded by i and m, which the touch handler, the timer's
 * handler and onDraw all read and write on the UI thread. A strong shake or the Back key opens a
 * dialog for picking another image, rating, sharing, setting the volume or exiting. Each image
 * pick resets the taps and alternates between loading and showing interstitial ads. The sensor
 * listener and the wake lock follow onResume and onPause.
 */
package com.melrovex.broken.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.melrovex.broken.prank.util.SoundPlayer;
import com.melrovex.broken.prank.util.WakeLocker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Taps are kept in parallel arrays from index 1 up; i is the newest tap, m the number already
 * faded out, and only indices m+1..i are drawn. With 1000 slots, usable tap indices run 1 to 999;
 * a grid pick resets them, and so does a tap after slot 999, which starts again at slot 1.
 */
public class BrokenScreen extends Activity implements
SensorEventListener{
	
	/**
	 * Fade timer from delbmp; a new one is made on each finger lift and cancelled on the next
	 * touch, on exit and in onDestroy.
	 */
	private Timer timer;
	/**
	 * Index into BrokenData.weapons of the image to draw; a grid pick sets it, and it is 0 at
	 * start.
	 */
	private int position = 0;
	private int i = 0; 
	/**
	 * Counts grid picks; its parity decides whether a pick shows an ad or reloads them.
	 */
	private int k = 0;
	private int m = 0;
	/**
	 * 0 from a finger going down until the fade starts, so onDraw vibrates and plays the sound; 1
	 * during the fade, so redraws from the timer stay silent.
	 */
	public int flag = 0;
	boolean isDebug = false; 
	/**
	 * Set by a grid pick so that the next onDraw runs clear() once.
	 */
	boolean isActive = false;	
	public void onCreate(Bundle savedInstanceState) {
		mcontext = this;
		super.onCreate(savedInstanceState);
		decorView = getWindow().getDecorView(); 
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		decorView.getDrawingCache();
	    StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
 		// The drawing view is the whole content; clearscreen later replaces it with a new one to
 		// drop every drawn crack.
 		setContentView(new TestMotionView(this));
 		// Three interstitial providers are loaded here so one can be ready at the second grid
 		// pick; their callbacks do nothing.
 		appnextInterstitial = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
		appnextInterstitial.loadAd();
		appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
		    @Override
		    public void onAdClosed() {
		    }
		});
 		interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
 		interstitialAd.loadAd();
 		interstitialAd.setAdListener(new InterstitialAdListener() { 
 	          @Override 
 	          public void onInterstitialDismissed(Ad ad) { 
 	          } 
 	          @Override 
 	          public void onError(Ad ad, AdError error) { 
 	              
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
 	          @Override
 	       	public void onInterstitialDisplayed(Ad ad) {
 	       		
 	       	}
 	      }); 
        interstitial = new InterstitialAd(this);
     	interstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
     	AdRequest adRequest = new AdRequest.Builder().build();
     	interstitial.loadAd(adRequest);
     	interstitial.setAdListener(new AdListener(){
    	   @Override
    	   public void onAdClosed(){
    		}

      	});
 		mVbr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
 		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
 		mWakeLocker = new WakeLocker(this, getClass().getName());
 		mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
 		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
 		// Registered here and again in onResume; onPause unregisters every listener of this
 		// activity.
 		mSensorMgr.registerListener(this, this.mSensor, SensorManager.SENSOR_DELAY_GAME);
 		mSPlayer = new SoundPlayer(this);
 		sp =getSharedPreferences("daguanka",MODE_PRIVATE);
 		prot = sp.getInt("PROMT", 0);
	}			
	private static final String TAG = "broken";
	View decorView;
	private Vibrator vibrator=null;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Gets the vibrator anew on each call and buzzes for 200 ms; onDraw calls it on every draw
	 * while flag is 0.
	 */
	private void vibratemode(){
		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		vibrator.vibrate(200 );
	}
	/**
	 * Turns touches into tap points and draws the image once per live tap; all its counters and
	 * arrays are fields of the outer activity.
	 */
	public class TestMotionView extends View 
	{
    	private Paint mPaint = new Paint();
    	private int mAction;
    	
    	public TestMotionView(Context context) 
    	{
    		super(context);
    		mcontext = context;
    		mAction = MotionEvent.ACTION_UP;	
    		// Slot 0 is set but not drawn, since the drawing loops start at m+1, which is at least
    		// 1.
    		mx[0] = 400;
    		my[0] = 500;
    	}

    	@Override
    	protected void onDraw(Canvas canvas) 
    	{
    		super.onDraw(canvas);
    		Paint paint = mPaint;
    		if(isActive == true){
    			clear();//调用清除屏幕函数
    			isActive = false;
    		}
    		// The image is looked up and decoded on every draw, so a grid pick takes effect on the
    		// next frame with no other bookkeeping.
    		mScreen = BrokenData.weapons[position];
    		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mScreen.mImgResId);
    		float bmpWidth  = bitmap.getWidth();
    		float bmpHeight = bitmap.getHeight();
    		
    		if(i>0) 
    		{
    			// flag 0 means a finger went down after the last fade began, so each such redraw
    			// vibrates and plays the image's sound.
    			if(flag==0) 
    			{
    				vibratemode();
    				mScreen.setSoundPlayer(mSPlayer);
    				mScreen.playFightSound();
    				for(int j=m+1 ;j<=i;j++) 
        			{
        				// Centers the image on the tap: a 200x300 image tapped at (400,500) is
        				// drawn from (300,350).
        				mX[j] = mx[j] - bmpWidth/2;
        	    		mY[j] = my[j] - bmpHeight/2;
        	    		canvas.drawBitmap(bitmap, mX[j], mY[j], paint);
        	    			
        			}
    			} 
    			else 
    			{
    				// During the fade m climbs toward i; once m equals i the range is empty and
    				// nothing is drawn.
    				if(m<=i-1)
    				{
    					for(int j=m+1 ;j<=i;j++)
    	    			{
    	    				mX[j] = mx[j] - bmpWidth/2;
    	    	    		mY[j] = my[j] - bmpHeight/2;
    	    	    		canvas.drawBitmap(bitmap, mX[j], mY[j], paint);
    	    	    			
    	    			}
    				}
    			}
    		}
    	}
    	private void clear() {
    	    Canvas temp_canvas = new Canvas();
    	    Paint paint_clear = new Paint();
    	    paint_clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    	    temp_canvas.drawPaint(paint_clear);
    	    paint_clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    	    this.invalidate();
    	}
    	
    	/**
    	 * Started when the finger lifts. After a 2 s delay, one more crack drops from the start of
    	 * the range each second, and m++ removes the oldest one; m stops at i once all are gone.
    	 * The Timer thread sends a message instead of touching the view
    	 * directly, because m++ and invalidate() must run on the thread that created mhandler.
    	 */
    	private void delbmp() 
    	{
    		flag = 1;
    		timer = new Timer();
    		mhandler =new Handler(){
				public void handleMessage(Message msg) 
    			{
					
    				// The guard stops m at i, so ticks after the last crack is gone only redraw an
    				// empty range.
    				if(m<i) m++;
    				
					invalidate();//更新界面
    				super.handleMessage(msg);
    			}
    		};
    			
    		TimerTask timerTask = new TimerTask() 
    		{
    			public void run() 
    			{
    				Message message = new Message();
    				mhandler.sendMessage(message);
    			}
    		};
    		// First tick after 2000 ms, then one every 1000 ms: with i=3 and m=0 the cracks vanish
    		// at 2 s, 3 s and 4 s.
    		timer.schedule(timerTask,2000,1000);
    		
    	}
    	public boolean onTouchEvent(MotionEvent event) 
    	{
    		mAction = event.getAction();
    		if(event.getAction() == MotionEvent.ACTION_DOWN){
    			// Cancelling the pending fade keeps m from advancing while a new tap is being
    			// added.
    			if(timer!=null) {
					timer.cancel();
				}
    			flag = 0;//重新设置flag
    			// With 1000 slots the last index is 999, so a tap when i is 999 resets both
    			// counters, lands in slot 1 and drops the earlier cracks.
    			if(i==mx.length-1) { i=0; m=0; }
    			i++;
    			mx[i] = event.getX();
    			my[i] = event.getY();
    			Log.v(TAG,"Action = " + mAction);
    			Log.v(TAG,"(" + mx + ", " + my + ")");
    			invalidate();//更新界面
    			
    		}else if(event.getAction() == MotionEvent.ACTION_UP) {
    			// Each lift creates a fresh timer and handler.
    			delbmp();
    		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
    			
    		}
    		// Returning true keeps this view receiving the rest of the gesture, including the
    		// ACTION_UP that starts the fade.
    		return true;
    	}
    }
	
	/**
	 * Raw tap coordinates per slot; onDraw derives the image's top-left corner from them into mX
	 * and mY.
	 */
	private float[] mx=new float[1000] ;
	private float[] my=new float[1000] ;
	private float[] mX=new float[1000] ;
	private float[] mY=new float[1000] ;  
	Context mcontext;
	private Screen mScreen;
	/**
	 * Low-pass gravity estimate used by checkShakeAcceleration; checkShakeSpeed writes raw
	 * readings into the same fields.
	 */
	private float x, y, z;
	private MediaPlayer mediaPlayer01;
	
    private float last_x;
    private float last_y;
    private float last_z;
    private long lastUpdate;//时间
    private long lastTime;
	private SensorManager mSensorMgr; 
	private Sensor mSensor; 
    private Vibrator mVbr;
    private SharedPreferences mPrefs;
    private SoundPlayer mSPlayer;
    /**
     * Minimum milliseconds between two shake triggers.
     */
    private static final float AccelerationTimeThreshold = 400.0f;
    /**
     * Minimum size, in the accelerometer's m/s² units, of the acceleration left after gravity is
     * removed.
     */
    private static final float EraseAccelerationThreshold = 22.0f;
    public int prot;
    Dialog dialog; 
    Button rate;
    Button exit;
    Button share;
    public SeekBar soundBar;  
    private int currentVolume;  
    private int maxVolume;
    
	public AudioManager audiomanage; 
	
	private SharedPreferences  sp;
	
	/**
	 * Compared by checkShakeSpeed with the scaled speed it computes.
	 */
	private static final int SHAKE_THRESHOLD = 600;// 默认这个值，摇晃频率高低
	private static final int SHAKE_DURATION_THRESHOLD = 200;
	private WakeLocker mWakeLocker;
    
	private void share() {
    	Intent i = new Intent(Intent.ACTION_SEND);
    	i.setType("text/plain"); // 纯文本
    	i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url)); 
    	i.putExtra(Intent.EXTRA_TEXT, "Example text");
    	startActivity(Intent.createChooser(i, getString(R.string.share_title)));
    }
	private void rate() {
		// Opens the store app by package name and falls back to the web page when no activity
		// handles the market scheme.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(
	                "http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
    }
	/**
	 * Setting a new view discards the old one, so every drawn crack is gone at once.
	 */
	private void clearscreen() {
		View decorView =getWindow().getDecorView(); 
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		decorView.getDrawingCache();
		setContentView(new TestMotionView(this)); 
    }
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		checkShakeAcceleration(sensorEvent);
	}
	/*start - event change*/
	private void checkShakeAcceleration(SensorEvent event) 
	{
		if(event.sensor == this.mSensor) 
		{
			float x = event.values[0];
	    	float y = event.values[1];
	    	float z = event.values[2];
	    	
	    	// low-pass filter the gravity component, then measure the remaining acceleration
	    	this.x = 0.1f*x + 0.9f*this.x;
	    	this.y = 0.1f*y + 0.9f*this.y;
	    	this.z = 0.1f*z + 0.9f*this.z;
	    	
	    	float dx = x-this.x;
	    	float dy = y-this.y;
	    	float dz = z-this.z;
	    	float acceleration = (float)Math.sqrt(dx*dx + dy*dy + dz*dz);
	    	long timeDifference = System.currentTimeMillis() - this.lastTime;
	    	// Example: at rest with z settled at 9.8, a reading of 35 moves the filtered value to
	    	// 0.1*35+0.9*9.8 = 12.32, leaving 22.68, which passes 22 if more than 400 ms have
	    	// passed since the last trigger.
	    	if(acceleration >= EraseAccelerationThreshold && timeDifference > AccelerationTimeThreshold) 
	    	{
	    		brokenselect();
	    		mVbr.vibrate(100);
	    		// Recording the time here keeps a continuing shake from triggering more than once
	    		// per 400 ms.
	    		lastTime = System.currentTimeMillis();
	    	}
		}
	}
	/*over - event change*/
	public void checkShakeSpeed(SensorEvent event) {
		if(event.sensor == mSensor) {
			long curTime = System.currentTimeMillis();
			if((curTime - lastUpdate) > SHAKE_DURATION_THRESHOLD) {//当数据改变时间大于某一时间
				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;
				x = event.values[SensorManager.DATA_X];
				y = event.values[SensorManager.DATA_Y];
				z = event.values[SensorManager.DATA_Z];
				float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;
				if (speed > SHAKE_THRESHOLD) {
					// Skips the trigger while the current image's sound is still playing.
					if(!mScreen.mSPlayer.isPlaying()){
						brokenselect();
						mVbr.vibrate(100);
					}
				}
				last_x = x;
				last_y = y;
				last_z = z;
				}
			}
	}
	private void brokenselect() {
		// Returns early while the dialog is up, so repeated shakes or Back presses do not stack
		// dialogs.
		if (dialog != null && dialog.isShowing()) return;
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AntiqueOLIVE.ttf");
		dialog = new Dialog(this, R.style.dialogStyle);
		dialog.setContentView(R.layout.broken);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.alpha = 1.0F;
		window.getDecorView().setBackgroundResource(R.drawable.dialog_bg1);
		window.setAttributes(layoutParams);
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();
		rate = (Button) dialog.findViewById(R.id.rate);
		exit =(Button) dialog.findViewById(R.id.exit);
		share = (Button) dialog.findViewById(R.id.share);
		rate.setTypeface(font);
		exit.setTypeface(font);
		share.setTypeface(font);
		GridView gridView = (GridView) dialog.findViewById(R.id.list_weapon_grid); 
			
		gridView.setAdapter(new BaseAdapter() { 
		            
			public int getCount(){
				return BrokenData.weapons.length;
			}
		    public Object getItem(int position){
		    	return null;
		   	}
		    	        
		    public long getItemId(int position){
		    	return position;
		    }
		            
		    public View getView(int position, View convertView, ViewGroup parent) 
		    {
		    	TextView wpThumb = (TextView) getLayoutInflater().inflate(R.layout.weapon_thumbnail, null);		        
		        Screen wp = BrokenData.weapons[position];
		        Drawable wpImg = getResources().getDrawable(wp.mIconResId);
		        // Icon bounds are fixed at 120x120 pixels, and the icon is shown above the text.
		        wpImg.setBounds(new Rect(0, 0, 120, 120));
		        wpThumb.setCompoundDrawables(null, wpImg, null, null);
		        return wpThumb;
		       	}
		        	    	    
		 });
			
		 gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		        @Override 
		         public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		         {
		        	// Resetting i and m drops all taps, and flag 0 lets the next tap vibrate and
		        	// play its sound.
		        	i = 0;
		 			m = 0;
    	    		flag = 0;
    	    		isActive = true;
    	    		BrokenScreen.this.position = position;
		        	k++;
	    	    	// Ads alternate: odd picks (first, third) reload every provider, and even
	    	    	// picks show one, trying Facebook, then Appnext, then StartApp.
	    	    	if(k%2==0)
	    	    	{ 
	    	    		 if(interstitialAd.isAdLoaded()){
	    	    			 interstitialAd.show();
	    	    		 } else if(appnextInterstitial.isAdLoaded()) { 
	        					appnextInterstitial.showAd();
	    	    	         } else {
	        					showStartAD();
	        			 }
	    	    		
	    	    	} else {
	    	    		 startAppAd.loadAd();
	    	    		 interstitialAd.loadAd();
	    	    		 appnextInterstitial.loadAd();
	    	    		 AdRequest adRequest = new AdRequest.Builder().build();
	    	    		 interstitial.loadAd(adRequest);
	    	    	}
	    			clearscreen();//调用清除屏幕函数
		        	dialog.dismiss();
		        }
		  });
		  rate.setOnClickListener(new View.OnClickListener() {
 		   public void onClick(View view) {
 			   // Dismissed first, so the dialog is closed when the user comes back from the store.
 			   dialog.dismiss();
 			   rate();
 		   }
 		});
 		share.setOnClickListener(new View.OnClickListener() {
 		   public void onClick(View view) {
 			   // Dismissed before the share chooser opens.
 			   dialog.dismiss();
 			   share();
 		   }
 		});
    	exit.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		// Stops the fade timer and frees the sound player before handing over to
        		// MainActivity; nulling mSPlayer keeps onDestroy from releasing it again.
        		if(timer!=null) {
					timer.cancel();
				}
                if(mSPlayer!=null) {
					mSPlayer.release();
					mSPlayer = null;
				}
                dialog.dismiss();
        	   	Intent myIntent=new Intent();   
        	   	myIntent.setClass(BrokenScreen.this,MainActivity.class);   
        	   	BrokenScreen.this.startActivity(myIntent);
        	   	BrokenScreen.this.finish();
        	}  
        });
    	SeekBar soundBar = (SeekBar) dialog.findViewById(R.id.sound);//实例化SeekBar  
	    audiomanage = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);  
	    maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
	    // The bar's range matches the music stream's volume steps, and it starts at the current
	    // volume.
	    soundBar.setMax(maxVolume);
	    currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);  
	    soundBar.setProgress(currentVolume);
        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){         
            @Override         
            public void onProgressChanged(SeekBar seekBar, int progress,  
                    boolean fromUser) {
            	// Sets the music stream volume directly and then shows the volume the system
            	// actually applied.
            	audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            	currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);  
            	soundBar.setProgress(currentVolume);
            }         
             
            @Override         
            public void onStartTrackingTouch(SeekBar seekBar) {         
            }         
             
            @Override         
            public void onStopTrackingTouch(SeekBar seekBar) {         
            }		
        });
   } 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 means only the first event of a held Back key opens the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
			brokenselect();
		}
	   	// Back is consumed; other keys, volume keys included, go on to the system.
	   	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
 	}
	private InterstitialAd interstitial;
	private com.facebook.ads.InterstitialAd interstitialAd;
	Interstitial appnextInterstitial;
	/**
	 * Static handler bound to the looper of the thread that loads this class; admobAD posts
	 * through it.
	 */
	public static Handler handler2 = new Handler(); 
	AlertDialog alertDialog;
	Handler mhandler;
	/**
	 * Shows the AdMob interstitial only if it has finished loading.
	 */
	private void admobAD(){
		Runnable rev = new Runnable() {
			 public void run() {
				   if (interstitial.isLoaded()) {
					   Log.d("AdmobAD","Onload");
					   interstitial.show();
				   }
			}
        };
        handler2.post(rev);
	}
	/**
	 * StartApp fallback used when neither other interstitial is loaded; its display callbacks do
	 * nothing.
	 */
	private void showStartAD(){
				  	  startAppAd.showAd(new AdDisplayListener() {
					  public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
						}
						public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
						}
						public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
						}
						public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
						}
		          });
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onResume() {
		// The wake lock is held only while the activity is in the foreground.
		mWakeLocker.acquire();
		mSensorMgr.registerListener(this, this.mSensor, SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	protected void onPause() {
		mWakeLocker.release();
		// Stops shake detection while the activity is hidden; onResume registers again.
		mSensorMgr.unregisterListener(this);
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	protected void onDestroy() {
		// Cancelling the timer means no tick reaches the handler after the activity is gone.
		if (timer != null) {
			timer.cancel(); 
			timer = null; 
		}
		if(mSPlayer!=null) mSPlayer.release();
		if(interstitialAd!=null) interstitialAd.destroy();
		super.onDestroy();
	}
}
