/*
 * Shows the player's recorded statistics: it reads an encrypted JSON record from app-private
 * storage, prints the total play time, and lists one row per gun with its shot count, most-used
 * first. getStatistics needs both index.dat and stats.dat; readFromFile deserializes the
 * ciphertext from stats.dat, and decrypt uses the SecretKey deserialized from index.dat to turn it
 * back into JSON text. onCreate fills two parallel LinearLayout columns, weapon names and counts,
 * adding one TextView to each per gun so that row i matches across them. Tapping a name swaps the
 * preview image, and the Back key closes the screen and shows an interstitial ad if one has
 * loaded.
 */
package com.telvafen.smg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class Bullets extends Activity {

	private RelativeLayout relativeLayout;
	/**
	 * Loaded in onCreate and shown from onKeyDown only once isLoaded reports true, so a slow or
	 * failed load just means no ad.
	 */
	private InterstitialAd interstitial;
	private Typeface font;
	/**
	 * Image area beside the lists; it is set from the top row at start and replaced on each name
	 * tap.
	 */
	private ImageView statsGunPreview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bullets_activity);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts here so that the ad can be ready by the time Back is pressed.
		interstitial.loadAd(adRequest);

		statsGunPreview = findViewById(R.id.statsGunPreview);
		relativeLayout = findViewById(R.id.relativeLayout);
			
		try {
            String gunname;
			// Keys are gun indexes as decimal strings mapped to shot counts, plus one "time" key
			// holding play time in seconds; the object is empty when either data file is missing.
			JSONObject json = getStatistics();
						
			// finish() only schedules the close and execution goes on; getInt("time") then throws
			// on the empty object, and the catch below skips building the lists.
			if (json.length() == 0) {
                Toast.makeText(getApplicationContext(),
                    "Play & Shoot first", Toast.LENGTH_SHORT).show();
                this.finish();
            }
			
			 // Total play time.
            int playTime = json.getInt("time");
            // Splits seconds into h:m:s. For example 3725 gives 1h:2m:5s, and 90000 gives 25h:0m:0s.
            int seconds = playTime % 60;
            int minutes = (playTime / 60) % 60;
            int hours = playTime / 3600;
            TextView timeView = this.findViewById(R.id.statsTime);

            timeView.setText(Integer
                    .toString(hours) + "h:" + Integer.toString(minutes) + "m:" + Integer.toString(seconds) + "s");
            
            // Removed so that every remaining key is a gun index and can be parsed as a number in
            // the row loop.
            json.remove("time");
            // sortList.
            class Stats {
                /**
                 * Local holder for one row: the raw JSON key and its count.
                 */
                String gunname = "";
                int bullets = 0;
            }
            List<Stats> list = new ArrayList<Stats>();
            
            for (int i = 0; i < json.length(); i++) {
                Stats x = new Stats();
                // Keys arrive in JSONObject's own order, so the list is sorted afterwards.
                x.gunname = (String) json.names().get(i);
                x.bullets = json.getInt((String) json.names().get(i));
                list.add(x);
            }
            
            // Sort gunname.
            Collections.sort(list, new Comparator<Stats>() {
                // First pass orders by key text, case-insensitively, so "10" sorts before "2";
                // this order only survives among equal counts in the next sort.
                public int compare(Stats lhs, Stats rhs) {
                    return lhs.gunname.compareToIgnoreCase(rhs.gunname);
                }
            });

            // Sort bullets.
            Collections.sort(list, new Comparator<Stats>() {
                // Collections.sort is stable, so this descending count order keeps the previous
                // key order among ties: {"2":40, "10":40, "5":90} ends as 5, 10, 2.
                public int compare(Stats lhs, Stats rhs) {
                    if (lhs.bullets == rhs.bullets)
                        return 0;
                    else if (lhs.bullets > rhs.bullets)
                        return -1;
                    else
                        return 1;
                }
            });
          
          
            // Each pass adds exactly one TextView to each column, so both columns hold the same
            // number of rows and row i lines up.
            for (int i = 0; i < list.size(); i++) {                  	
                // GUN
                TextView wname = new TextView(this);
                gunname = list.get(i).gunname;
                
                wname.setText(convertGunNameToFriendlyRead(gunname));
                // The tag carries the drawable name for the click handler. Integer.parseInt throws
                // on a non-numeric key, which ends the loop through the outer catch, and an index
                // outside 0 to 19 yields its own digits as the name.
                wname.setTag(getImageName(Integer.parseInt(gunname)));
                wname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { 
                        // The tagged name is looked up among the drawables at tap time;
                        // getIdentifier returns 0 when no drawable has that name.
                        statsGunPreview.setImageResource(getResources().getIdentifier((String) v.getTag(), "drawable",
                                getApplicationContext().getPackageName()));
                    }
                });
                wname.setGravity(Gravity.RIGHT);
                ((LinearLayout) this.findViewById(R.id.weapon)).addView(wname);

                // BULLETS             
                TextView bname = new TextView(this);
                bname.setText(Integer.toString(list.get(i).bullets));
                bname.setGravity(Gravity.LEFT);
                ((LinearLayout) this.findViewById(R.id.bullets))
                        .addView(bname);
                
                // Default image.
                if (i == 0) {                  
                    // The first row has the highest count. Its preview uses the drawable named
                    // "indicators_" plus the raw key, e.g. indicators_7 for key "7", rather than
                    // the getImageName form used on tap.
                    statsGunPreview.setImageResource(getResources().getIdentifier("indicators_" + list.get(i).gunname,
                            "drawable", this.getApplicationContext().getPackageName()));
                }
            }
            list.clear();
						
		} catch (Exception e) { e.printStackTrace(); }
		
		// fonts		
		font = Typeface.createFromAsset(getAssets(), "fonts/armalite.ttf");
		
		// Only the root layout's direct children get the font here; the two row columns are styled
		// in the next loop.
		for (int i = 0; i < relativeLayout.getChildCount(); i++) {
			if (relativeLayout.getChildAt(i) instanceof TextView) {
				((TextView) relativeLayout.getChildAt(i)).setTypeface(font);
			}
		}
		
		// Font and shadow for the weapon and bullet rows
    	for (int i = 0; i < ((LinearLayout) this.findViewById(R.id.weapon)).getChildCount(); i++) {
			
    		// The weapon column's child count drives both columns, which relies on the pairwise
    		// adding above. Each row gets the font plus a small black shadow offset left and down.
    		if (((LinearLayout) this.findViewById(R.id.weapon)).getChildAt(i) instanceof TextView) {
    			((TextView) ((LinearLayout) this.findViewById(R.id.weapon)).getChildAt(i)).setTypeface(font);
    			((TextView) ((LinearLayout) this.findViewById(R.id.weapon)).getChildAt(i)).setShadowLayer(1.5f, -1.0f, 1.0f, Color.BLACK);
    		}
		
    		if (((LinearLayout) this.findViewById(R.id.bullets)).getChildAt(i) instanceof TextView) {
    			((TextView) ((LinearLayout) this.findViewById(R.id.bullets)).getChildAt(i)).setTypeface(font);
    			((TextView) ((LinearLayout) this.findViewById(R.id.bullets)).getChildAt(i)).setShadowLayer(1.5f, -1.0f, 1.0f, Color.BLACK);
    		}
    	}	
    	
	}

	// Get all Statistics.
	private JSONObject getStatistics() throws Exception {

		// Both files live in the app's private files directory, the same place that openFileInput
		// in readFromFile reads from.
		File index = new File(getFilesDir(), "index.dat");
		File stats = new File(getFilesDir(), "stats.dat");
		
		JSONObject json = new JSONObject();
		
		// If either file is missing, the empty object is returned, which onCreate treats as no
		// recorded play.
		if (index.exists() && stats.exists()) {
			byte[] jsonbyte = (byte[]) readFromFile("stats.dat");
			// The decrypted text must be a JSON object; otherwise the constructor throws and
			// onCreate's catch skips all the statistics.
			json = new JSONObject(this.decrypt(jsonbyte));
		}
		
		return json;
	}
    
    // Convert gun-index to name.
    String convertGunNameToFriendlyRead(String gun) {
        // Maps the keys "0" to "19" to display names in the same order as Data's list; any other
        // key comes back unchanged, e.g. "25" stays "25".
        if (gun.equals("0"))
            gun = "AK74U";
        else if (gun.equals("1"))
            gun = "Kiparis";
        else if (gun.equals("2"))
            gun = "Mac";
        else if (gun.equals("3"))
            gun = "MP5K";
        else if (gun.equals("4"))
            gun = "MP7";
        else if (gun.equals("5"))
            gun = "MP9";
        else if (gun.equals("6"))
            gun = "MPL";
        else if (gun.equals("7"))
            gun = "P90";
        else if (gun.equals("8"))
            gun = "PDWR";
        else if (gun.equals("9"))
            gun = "PM63";
        else if (gun.equals("10"))
            gun = "PM9";
        else if (gun.equals("11"))
            gun = "PP19";
        else if (gun.equals("12"))
            gun = "PP2000";
        else if (gun.equals("13"))
            gun = "PP90M1";
        else if (gun.equals("14"))
            gun = "PP-Bizon";
        else if (gun.equals("15"))
            gun = "QBZ95B";
        else if (gun.equals("16"))
            gun = "Spectre";
        else if (gun.equals("17"))
            gun = "Tec-9";
        else if (gun.equals("18"))
            gun = "UMP45";
        else if (gun.equals("19"))
            gun = "Uzi";
        return gun;
    }

    // Convert gun-index to image name.
    String getImageName(int gun) {
        // Uses the same index order as convertGunNameToFriendlyRead but gives lowercase drawable
        // names without punctuation, e.g. 14 gives "ppbizon" and 17 gives "tec9"; an unknown index
        // falls back to its decimal text.
        String imageName;
        switch (gun) {
            case 0:
                imageName = "ak74u";
                break;
            case 1:
                imageName = "kiparis";
                break;
            case 2:
                imageName = "mac";
                break;
            case 3:
                imageName = "mp5k";
                break;
            case 4:
                imageName = "mp7";
                break;
            case 5:
                imageName = "mp9";
                break;
            case 6:
                imageName = "mpl";
                break;
            case 7:
                imageName = "p90";
                break;
            case 8:
                imageName = "pdwr";
                break;
            case 9:
                imageName = "pm63";
                break;
            case 10:
                imageName = "pm9";
                break;
            case 11:
                imageName = "pp19";
                break;
            case 12:
                imageName = "pp2000";
                break;
            case 13:
                imageName = "pp90m1";
                break;
            case 14:
                imageName = "ppbizon";
                break;
            case 15:
                imageName = "qbz95b";
                break;
            case 16:
                imageName = "spectre";
                break;
            case 17:
                imageName = "tec9";
                break;
            case 18:
                imageName = "ump45";
                break;
            case 19:
                imageName = "uzi";
                break;
            default:
                imageName = Integer.toString(gun);
                break;
        }
        return imageName;
    }

    private String decrypt(byte[] bytes) throws Exception{
        // The key is read from index.dat on every call and must have been stored as a serialized
        // SecretKey, or the cast throws.
        SecretKey key = (SecretKey)readFromFile("index.dat");
        // With only "DES" named, the provider's default mode and padding apply, so the data must
        // have been encrypted the same way.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The plaintext bytes become text using the platform's default charset.
        return new String(cipher.doFinal(bytes));
    }
    
    /**
     * Deserializes a single object from an app-private file opened by name. Any failure to open or
     * read is printed and swallowed, so callers get null instead of an exception.
     */
    private Object readFromFile(String filename) throws Exception {

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;

        try {
            fis = openFileInput(filename);
            ois = new ObjectInputStream(fis);

            obj = ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (ois != null) 
                ois.close();
            if (fis != null) 
                fis.close();
        }
        return obj;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	// The screen finishes, then the fade animation is set and an interstitial is shown
        	// only if it has loaded. Returning super's result lets the default Back handling run
        	// as well.
        	finish();
        	System.gc();
            this.overridePendingTransition(R.anim.fadeout, R.anim.fadein);
            if (interstitial.isLoaded()) { interstitial.show(); }
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
