/*
 * Runs the start menu: onCreate loads a banner ad, prefetches an interstitial, applies the custom
 * font, wires the main buttons to the play, options and statistics screens, and wires two buttons
 * that show or hide link submenus. It also plays a short sound through a MediaPlayer whose pause,
 * stop, re-prepare and release follow the activity lifecycle, so each return to the menu can play
 * it again. A seven-second countdown, restarted in every onStart and cancelled in onStop, displays
 * the interstitial when it runs out. Back closes the menu and asks AppBrain for its interstitial.
 */
package com.telvafen.smg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMInterstitial;

public class MainMenu extends Activity {
 
	AudioManager audioManager;
	int LOAD = 1;
	/**
	 * Counts 7000 ms in 1000 ms ticks; onTick does nothing, so only onFinish has an effect.
	 */
	timer timer = new timer(7000, 1000);
	private AdView adView;
	private Button cat1, cat2, cat3, cat4, cat5, play, options, shots, social, more;
	private MediaPlayer mediaPlayer;
	private Typeface font;
	private TextView text;
	private MMInterstitial mMInterstitial;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity);
		
		//AdMob banner
		adView = findViewById(R.id.adView); 

	    // Load an ad into the AdMob banner view
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		//MMInterstitial
	    mMInterstitial = new MMInterstitial(this);
		mMInterstitial.setApid("YOUR_APID"); 
		// The ad is only fetched here; the timer's onFinish displays it later.
		mMInterstitial.fetch();
		
        AppBrain.init(this);
        // Declared final so that the offer-wall click handler below can use it.
        final AdService ads = AppBrain.getAds();
		
		font = Typeface.createFromAsset(getAssets(), "fonts/armalite.ttf");		
		text = findViewById(R.id.textView1);
		text.setTypeface(font);
		text.startAnimation(AnimationUtils.loadAnimation(this, R.anim.header));
		
		final RelativeLayout plusSubmenu = findViewById(R.id.plus_submenu);
		// Both submenus start INVISIBLE, but their toggles switch between VISIBLE and GONE, so
		// once closed after the first tap a submenu no longer takes layout space.
		plusSubmenu.setVisibility(View.INVISIBLE);
		
		final RelativeLayout socialSubmenu = findViewById(R.id.social_submenu);
		socialSubmenu.setVisibility(View.INVISIBLE);
		
		//volume
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only a muted music stream is raised, to level 5; flag 0 shows no volume UI, and any
        // nonzero volume is left as it is.
        if(volume == 0){ audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,5,0); }
        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        play = findViewById(R.id.button1); 
        play.setTypeface(font); 
        play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, SectionActivity.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});
        options = findViewById(R.id.button2); 
        options.setTypeface(font); 
        options.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, Preferences.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});
        shots = findViewById(R.id.button3); 
        shots.setTypeface(font); 
        shots.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, Bullets.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});
        social = findViewById(R.id.button4); 
        social.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Only VISIBLE counts as shown, so the first tap moves the submenu from INVISIBLE
				// to VISIBLE.
				if (socialSubmenu.getVisibility() == View.VISIBLE) {
		            socialSubmenu.setVisibility(View.GONE);
		        } else {
		        	socialSubmenu.setVisibility(View.VISIBLE);
		        }
			}
		});
        more = findViewById(R.id.button5); 
        more.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {				
				if (plusSubmenu.getVisibility() == View.VISIBLE) {
		            plusSubmenu.setVisibility(View.GONE);
		        } else {
		        	plusSubmenu.setVisibility(View.VISIBLE);
		        }
			}
		});
        
        // Cat1
        cat1 = findViewById(R.id.category1);
        cat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store search through the market: scheme; startActivity throws
                // ActivityNotFoundException if no installed app handles it.
                Intent more = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:%22Example%20Studio%22"));
                startActivity(more);
            }
        });
        // Cat2
        cat2 = findViewById(R.id.category2);
        cat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ads.showOfferWall(MainMenu.this);
            }
        });
        // Cat3
        cat3 = findViewById(R.id.category3);
        cat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Submachine Guns free download - https://play.google.com/store/apps/details?id=com.telvafen.smg");
                // The chooser asks which app to share with each time rather than using a saved
                // default.
                startActivity(Intent.createChooser(sharingIntent, "Share with friends"));
            }
        });
        // Cat4
        cat4 = findViewById(R.id.category4);
        cat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gplus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/profile/studio")); 
                startActivity(gplus); 
            }
        });
        // Cat5
        cat5 = findViewById(R.id.category5);
        cat5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/pages/Example-Studio")); 
		        startActivity(fb); 
            }
        }); 
        
  		
		//sound
        mediaPlayer = MediaPlayer.create(this,R.raw.load); 
	  	
	  	mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	  		
	        @Override
	        public void onPrepared(MediaPlayer mp) {
	            mediaPlayer.setLooping(false);
	            mediaPlayer.start();
	        }
	    });
	  	
		// Starts the prepared player at once, since its prepared listener may never fire.
		if (mediaPlayer != null) {
			mediaPlayer.start();
		} 
		
		//Rate
		Rate.app_launched(this);
		
		//Recommend this app
		Recommend.app_launched(this);
	}
	@Override
	public void onStart(){
		super.onStart();		 
		// Restarts the full 7-second countdown whenever the menu becomes visible again.
		timer.start();
	}
	@Override
	public void onResume(){
		adView.resume();
		// Resumes the paused player, or plays the sound again once it has ended.
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Pausing lets the start() call in onResume continue from the same point.
		mediaPlayer.pause(); 
		adView.pause();
	}
	
	@Override
	public void onStop(){
	    super.onStop();
		timer.cancel();
		// After stop() the player cannot start again until it is prepared, so prepare() here lets
		// the next onResume play the sound from the beginning; a failure here is ignored.
		mediaPlayer.stop();
		try {
			mediaPlayer.prepare();
		} catch (Exception e) {}
		System.gc();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// release() frees the player, and the reference is cleared so it is not used again.
		mediaPlayer.release();
		mediaPlayer = null;
		
		// Destroy the AdMob ad.
		if (adView != null) {
		    // The banner's child views are removed before destroy() is called.
		    adView.removeAllViews();
		    adView.destroy();
		}
		System.gc();
	}
	
    /**
     * Being an inner class lets onFinish reach this activity's interstitial; because onStop
     * cancels it, the ad appears only after the menu stays visible for 7 uninterrupted seconds.
     */
    class timer extends CountDownTimer{   
        public timer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
            }   
        @Override   
        public void onFinish() { 
			// Millennial Media interstitial
        	mMInterstitial.display(); 
        }

		@Override
		public void onTick(long millisUntilFinished) {
			
		}
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu closes first, then AppBrain's interstitial is requested; super's result lets
        // the normal Back handling run too.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	finish();
        	System.gc();
        	// Show AppBrain interstitial
              AppBrain.getAds().showInterstitial(this);
        }
        return super.onKeyDown(keyCode, event);
    }

}
