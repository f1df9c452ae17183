/*
 * Shows the settings screen from the preferences XML and turns three of its entries into actions:
 * two open web pages and one opens AppBrain's offer wall. setDefaultValues with readAgain false
 * writes the XML defaults into the shared preferences only the first time, so values the user has
 * changed are kept. An interstitial is requested on creation and shown from the Back handler only
 * if it has finished loading.
 */
package com.telvafen.smg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Preferences extends PreferenceActivity{
	
    SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private InterstitialAd interstitial;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
        // The XML must define the keys gplus_pref, fb_pref and games_pref, since each is looked up
        // below and used without a null check.
        addPreferencesFromResource(R.xml.preferences);
		
        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
   
    	PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // prefs reads the same default file that setDefaultValues has just filled.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        
        // AppBrain offer wall
        AppBrain.init(this); 
        // Declared final so that the games entry's click handler can reach it.
        final AdService ads = AppBrain.getAds();
                   
        // Google Plus
        Preference gplus_pref = findPreference("gplus_pref");
        gplus_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent gplus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/profile/studio")); 
                startActivity(gplus); 
            	// Returning true marks the click as handled, so no default preference action
            	// follows.
            	return true;
            }
        });

        // Facebook
        Preference fb_pref = findPreference("fb_pref");
        fb_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/pages/Example-Studio")); 
		        startActivity(fb); 
                return true;
            }
        });
        
        // Free Games
        Preference games_pref = findPreference("games_pref");
        games_pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ads.showOfferWall(Preferences.this);
                return true;
            }
        });
       
    }
    
	@Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	finish();
        	System.gc();
            this.overridePendingTransition(R.anim.fadeout, R.anim.fadein);
            // The ad is shown only once its load has completed; otherwise Back just closes the
            // screen.
            if (interstitial.isLoaded()) { interstitial.show(); }
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
