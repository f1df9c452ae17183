/*
 * Simulates firing a gun picked by the index in SectionActivity.psn. onCreate loads that gun's
 * picture and sounds, sets its magazine and reserve counts, and wires a hold-to-fire button, a
 * reload button and a shake callback, all of which change the same two counters, patron and
 * boezapas. Firing runs as a Runnable on handler that reposts itself at a fixed interval while the
 * button is held; a reload moves rounds from reserve to magazine and locks input for a per-gun
 * delay, after which reload() unlocks it. onPause calls storeStatistics, which adds the seconds
 * since onResume and the rounds fired since the last store to an encrypted JSON record in
 * app-private files. onCreate must run before any handler fires, because it sets the counters and
 * storedRounds, and onResume must run before a store, because it starts the timing window.
 */
package com.telvafen.smg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.smg.ShakeListener.OnShakeListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * The fire task, the shake callback and the reload click all read and write patron and boezapas
 * directly, with no locking. The fire task and the click run on the main thread through handler
 * and view callbacks.
 */
public class GunsList extends Activity {

	/**
	 * Rounds in the magazine. Each shot lowers it by one, reload raises it toward maxpatron, and
	 * it is shown to the left of " / " in infoTextView.
	 */
	private int patron = 0;
	/**
	 * Magazine capacity of the selected gun.
	 */
	private int maxpatron = 0;
	/**
	 * Rounds in reserve. Only the reload click lowers it, and it is shown to the right of " / ". A
	 * shot leaves it unchanged.
	 */
	private int boezapas = 0;
	/**
	 * patron + boezapas when the statistics were last stored. A reload only moves rounds from the
	 * reserve to the magazine, so what that sum has lost since is the rounds fired.
	 */
	private int storedRounds = 0;
	/**
	 * Overlay whose background is switched to the flash animation on each shot and set back to the
	 * empty drawable 60 ms later.
	 */
	private ImageView flash;
	/**
	 * Typeface loaded from assets in onCreate and applied to the counter text and the reload
	 * button.
	 */
	private Typeface font;
	/**
	 * Shake detector created in onCreate. Each gun branch sets its callback, and the lifecycle
	 * methods, the reload click and reload() pause and resume it.
	 */
	private ShakeListener mShaker;
	private Vibrator vibe;
	private ImageView gun;
	/**
	 * mgun drives the fire loop through its touch listener; reload starts the reload sequence.
	 * Both are turned off during the reload lock, and reload is also turned off once both counters
	 * reach zero.
	 */
	private Button mgun, reload;
	/**
	 * AnimationDrawable taken from flash's background on the latest shot; each shot overwrites it.
	 */
	private AnimationDrawable animation;
	/**
	 * Created while the activity is being constructed, so it is bound to the main thread's looper.
	 * The fire loop, the flash reset and the delayed reload() are all posted here, and
	 * removeCallbacks(mUpdateTask) cancels only the fire loop.
	 */
	private Handler handler = new Handler();

	/**
	 * Used only in playSound, to read the current index of the music stream.
	 */
	AudioManager audioManager;
	private SoundPool soundPool;
	/**
	 * Bitmap decoded for the chosen gun; it is kept so onDestroy can recycle it.
	 */
	private Bitmap bmp;
	/**
	 * Maps SHOT, EMPTY and RELOAD to the sound IDs that soundPool.load returned for the current
	 * gun.
	 */
	private SparseIntArray soundPoolMap;
	/** The stream that each key last played on, as soundPool.play returned it. */
	private SparseIntArray soundStreams = new SparseIntArray();
	/**
	 * Distinct keys for soundPoolMap and soundStreams; their values only have to differ from each
	 * other.
	 */
	int SHOT = 1, EMPTY = 2, RELOAD = 3;

	private TextView infoTextView;
	/**
	 * pos is the gun index copied once from SectionActivity.psn and used as the key of the per-gun
	 * round count in the statistics JSON. ammunitions is read from "view_mode" in onCreate and
	 * written back by onPause, onStop and onDestroy.
	 */
	private int pos, ammunitions;
	/**
	 * Start of the current timing window in epoch milliseconds. onResume sets it and
	 * storeStatistics resets it.
	 */
	private long time = 0;
	/**
	 * Fallback for "view_mode" when that preference has not been written yet.
	 */
	static final int AMMO = 0;
	/**
	 * Feature switches read in onStart from the default preferences, each defaulting to true.
	 * onStop and onDestroy set vibration_key to false, and the next onStart reads it again.
	 */
	boolean vibration_key, shake_key, animation_key;
	/**
	 * Name passed to getSharedPreferences for the private file that holds "view_mode".
	 */
	private String SETTINGS;
	/**
	 * prefs is the default preference store that holds the three feature switches. prefsEditor is
	 * replaced by a fresh editor every time view_mode is written.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Banner ad view from the layout. It is loaded once in onCreate and paused, resumed and
	 * destroyed with the activity.
	 */
	private AdView adView;
	/**
	 * Full-screen ad, loaded in onCreate and shown only when a shot leaves both counters at zero
	 * and the ad has finished loading.
	 */
	private InterstitialAd interstitial;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout has to be set before the findViewById calls below, which would otherwise find
		// no views.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);

		// Create an ad.
		adView = this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// Requests a banner with default targeting; the result arrives asynchronously and does not
		// block onCreate.
		adView.loadAd(adRequest);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		// The unit ID must be set before loadAd is called on the interstitial.
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest1);

		// Read only here, so the gun is fixed for the life of this activity instance.
		pos = SectionActivity.psn;
		// Loaded from the APK's assets folder; a missing file would throw here, before any view is
		// set up.
		font = Typeface.createFromAsset(getAssets(), "fonts/armalite.ttf");

		gun = findViewById(R.id.gun);
		// The gun image runs the backforce animation on every shot, and a hardware layer lets
		// those repeated animations redraw from a cached texture.
		gun.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		flash = findViewById(R.id.flash);
		infoTextView = findViewById(R.id.textView1);
		infoTextView.setTypeface(font);
		// Constructed here, but it does nothing useful until one of the pos branches below sets
		// its OnShakeListener.
		mShaker = new ShakeListener(this);
		vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		mgun = findViewById(R.id.manual);
		reload = findViewById(R.id.reload);
		// Fixed text on the reload button; the layout's text, if any, is replaced.
		reload.setText("Reload");
		reload.setTypeface(font);

		//Settings
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// This local variable shadows the prefs field. It opens the private SETTINGS file, which
		// holds only view_mode, not the default store read in onStart.
		SharedPreferences prefs = getSharedPreferences(SETTINGS, MODE_PRIVATE);
		prefsEditor = prefs.edit();
		ammunitions = prefs.getInt("view_mode", AMMO);

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Hardware volume keys now adjust the music stream, which is the stream the SoundPool
		// plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// At most 4 sounds play at once. With a shot roughly every 70 ms, older shot streams are
		// cut off as new ones start.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new SparseIntArray();

		// Both animations are loaded once and shared by every handler set up in the chosen branch:
		// backforce moves the gun on each shot, and reloadAnimation moves the reload button when
		// firing on an empty magazine.
		final Animation backforce = AnimationUtils.loadAnimation(this,
				R.anim.backforce);
		final Animation reloadAnimation = AnimationUtils.loadAnimation(this,
				R.anim.reload);

		// The branches differ only in image, sounds, magazine and reserve sizes, repeat interval
		// and reload delay. If pos is not 0 to 19, none of them runs, no listeners are set, and
		// both counters stay at 0.
		if (pos == 0) {

			// The resource image is replaced at once by the decoded bitmap, which is kept in bmp
			// so onDestroy can recycle it.
			gun.setImageResource(R.drawable.ak74u);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ak74u);
			gun.setImageBitmap(bmp);
			// load returns a sound ID at once while decoding continues in the background; that ID,
			// not the raw resource, is what playSound looks up. EMPTY uses the same nobullet sound
			// in every branch.
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.ak74u_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.ak74u_r, 3));

			// Every branch starts with a full magazine and a reserve of three more magazines. Here
			// that is 30 + 90 = 120 rounds, or four full loads.
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			// Shows the starting count as "30 / 90". Every change to the counters rewrites this
			// text in the same format.
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			// One run fires one round and schedules the next run 75 ms later, so holding the
			// button fires about 13 rounds a second. A full 30-round magazine empties about 29 ×
			// 75 = 2175 ms after the first shot.
			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					// An empty magazine does not repost, so the loop ends by itself. The click
					// sound and the moving reload button prompt the user to reload.
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// The next run is scheduled before the count is lowered, so the shot that
						// empties the magazine still queues one more run, and that run plays the
						// empty click.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 75);
						// Counts down only the magazine; boezapas is left for the reload click to
						// change.
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						// A 50 ms buzz per shot when the vibration switch is on.
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// Muzzle flash and recoil: the flash animation is set as the overlay's
						// background and started, the gun runs backforce, and a 60 ms delayed task
						// clears the overlay again.
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						// Checked after the decrement, so it triggers on the shot that takes 1 / 0
						// to 0 / 0.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
											GunsList.this,
											"Oops! You have no more ammo, please change your weapon!",
											Toast.LENGTH_LONG).show();
							// With no reserve left, a reload would move nothing, so the button is
							// turned off.
							reload.setEnabled(false);				
							// The ad is skipped if it is still loading; it is not requested again
							// here.
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			// Holding the button fires continuously: down starts the loop, up or cancel stops it.
			// Returning false leaves the event unconsumed, so the Button still gets its normal
			// press handling.
			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Removing any queued run first keeps a second ACTION_DOWN from starting a
						// second loop, which would double the rate of fire.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// Lifting the finger or cancelling the gesture removes the one queued run,
						// which is the whole loop because each run schedules only the next one.
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						// After the last shot, one queued run remains that would only play the
						// empty click. A move while the magazine is at 0 removes it before it
						// plays.
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Stats are stored before the refill. Any failure in storing is swallowed so
					// the reload always goes ahead.
					try {
						storeStatistics();
					} catch (Exception e) {}
					// Moves one round at a time until the magazine is full or the reserve is
					// empty. For example, 12 / 90 becomes 30 / 72, and 12 / 10 becomes 22 / 0.
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					// Both buttons and shake firing stay off until reload() runs, and a held fire
					// loop stops, since the disabled button gets no release. The counter text
					// is not updated here, so it keeps its old numbers until then.
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// This gun's reload lock lasts 1900 ms; the other branches are the same except
					// for this delay.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Runs on the main thread after the delay and re-enables input through
							// reload().
							reload();
						}
					}, 1900);			
				}
			});

			// Each shake fires exactly one round, using the same steps as one run of the fire task
			// but without reposting. Nothing happens while the shake switch is off.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {	
						// An empty magazine gives the click sound and the reload-button prompt,
						// just as the held button does.
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							// Only the magazine count drops; the text is redrawn right after with
							// the new value.
							patron--;
							infoTextView
							.setText(new StringBuilder()
									.append(Integer.toString(patron))
									.append(" / ")
									.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							// A shake can also empty the last round, so it applies the same
							// end-of-ammo handling as the fire task.
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 1) {

			// Branch for pos 1: 20-round magazine with 60 in reserve, 75 ms between held shots,
			// and a 1000 ms reload lock.
			gun.setImageResource(R.drawable.kiparis);
			bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.kiparis);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.kiparis_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.kiparis_r, 3));

			// 20 + 60 = 80 rounds in total, so storedRounds starts at 80 and every round fired
			// counts toward this gun's entry.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// At 75 ms per shot, 20 rounds are gone about 19 × 75 = 1425 ms after the
						// first.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 75);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// The shortest reload lock among the branches, shared with pos 9, 10 and 13.
					// Example: 3 / 60 becomes 20 / 43, and input returns after one second.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1000);
				}
			});

			// Each shake takes one round out of this gun's 20-round magazine.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 2) {
			// Branch for pos 2: 20 / 60 like pos 1, but with a 70 ms interval and a 1900 ms reload
			// lock.
			gun.setImageResource(R.drawable.mac);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mac);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mac_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mac_r, 3));

			// Four magazines of 20 give 80 rounds before the end-of-ammo toast.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 70 ms gives about 14 shots a second; 20 rounds take about 19 × 70 = 1330
						// ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 70);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// After 1900 ms, reload() shows the counts the click already set, for example
					// 0 / 60 becomes 20 / 40.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1900);
				}
			});

			// Single-round shake fire for this gun; it is ignored while shake_key is false.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 3) {
			// Branch for pos 3: 24-round magazine, 72 in reserve, 75 ms interval and the longest
			// reload lock, 3000 ms.
			gun.setImageResource(R.drawable.mp5k);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mp5k);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mp5k_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mp5k_r, 3));

			// 24 × 4 = 96 rounds in total.
			patron = 24;
			maxpatron = 24;
			boezapas = 72;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 24 rounds take about 23 × 75 = 1725 ms of holding.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 75);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example for this gun: 10 / 72 takes 14 rounds and becomes 24 / 58.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 3000 ms lock, the same as pos 6 and pos 15, during which both buttons stay
					// disabled.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 3000);
				}
			});

			// One round per shake out of 24.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 4) {
			// Branch for pos 4: 40-round magazine, 120 in reserve, 75 ms interval, 2300 ms reload
			// lock.
			gun.setImageResource(R.drawable.mp7);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mp7);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mp7_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mp7_r, 3));

			// 40 + 120 = 160 rounds, the same as pos 14.
			patron = 40;
			maxpatron = 40;
			boezapas = 120;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// A full 40-round magazine empties about 39 × 75 = 2925 ms after the first
						// shot.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 75);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example: 5 / 120 moves 35 rounds and becomes 40 / 85.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// Input comes back 2300 ms after the click.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2300);
				}
			});

			// One round per shake out of 40.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 5) {
			// Branch for pos 5: 36-round magazine, 108 in reserve, 70 ms interval, 1900 ms reload
			// lock.
			gun.setImageResource(R.drawable.mp9);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mp9);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mp9_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mp9_r, 3));

			// 36 × 4 = 144 rounds in total, the same as pos 13.
			patron = 36;
			maxpatron = 36;
			boezapas = 108;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 36 rounds take about 35 × 70 = 2450 ms of continuous fire.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 70);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// The same 1900 ms lock as pos 0 and pos 2.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1900);
				}
			});

			// One round per shake out of 36.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 6) {
			// Branch for pos 6: 20 / 60 with a 75 ms interval, like pos 1, but with a 3000 ms
			// reload lock.
			gun.setImageResource(R.drawable.mpl);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mpl);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mpl_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mpl_r, 3));

			// 80 rounds in total.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// About 13 shots a second; 20 rounds take about 1425 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 75);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example: 20 / 60 is already full, so the loop moves nothing, yet the
						// sound still plays and the 3000 ms lock still applies.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 3000 ms lock, three times that of pos 1, which has the same ammunition.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 3000);
				}
			});

			// One round per shake out of 20.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 7) {
			// Branch for pos 7: the largest magazine, 50 rounds, with 150 in reserve, a 68 ms
			// interval and a 2500 ms reload lock.
			gun.setImageResource(R.drawable.p90);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.p90);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.p90_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.p90_r, 3));

			// 50 + 150 = 200 rounds, the same as pos 15.
			patron = 50;
			maxpatron = 50;
			boezapas = 150;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// At 68 ms, about 14.7 shots a second; 50 rounds take about 49 × 68 = 3332
						// ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 68);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example: 0 / 150 becomes 50 / 100; two more full reloads leave 50 / 0.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// Input comes back 2500 ms after the click.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2500);
				}
			});

			// One round per shake out of 50.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 8) {
			// Branch for pos 8: 20 / 60, 68 ms interval, 2100 ms reload lock.
			gun.setImageResource(R.drawable.pdwr);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pdwr);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pdwr_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pdwr_r, 3));

			// 80 rounds in total.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 20 rounds take about 19 × 68 = 1292 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 68);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 2100 ms lock, the same as pos 14, 17 and 19.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2100);
				}
			});

			// One round per shake out of 20.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 9) {
			// Branch for pos 9: 30 / 90 like pos 0, but with a 70 ms interval and a 1000 ms reload
			// lock.
			gun.setImageResource(R.drawable.pm63);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pm63);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pm63_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pm63_r, 3));

			// 120 rounds in total.
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 30 rounds take about 29 × 70 = 2030 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 70);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// Example: 29 / 90 takes 1 round and becomes 30 / 89, with a one-second lock.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1000);
				}
			});

			// One round per shake out of 30.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 10) {
			// Branch for pos 10: 25-round magazine, 75 in reserve, 68 ms interval, 1000 ms reload
			// lock.
			gun.setImageResource(R.drawable.pm9);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pm9);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pm9_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pm9_r, 3));

			// 25 × 4 = 100 rounds in total.
			patron = 25;
			maxpatron = 25;
			boezapas = 75;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 25 rounds take about 24 × 68 = 1632 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 68);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example: 0 / 10 can only take 10 rounds, giving 10 / 0.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// One second until reload() unlocks input.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1000);
				}
			});

			// One round per shake out of 25.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 11) {
			// Branch for pos 11: 30 / 90, 68 ms interval, 1200 ms reload lock.
			gun.setImageResource(R.drawable.pp19);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pp19);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pp19_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pp19_r, 3));

			// 120 rounds in total, the same as pos 0, 9 and 18.
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 30 rounds take about 29 × 68 = 1972 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 68);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 1200 ms lock; only the four 1000 ms branches are shorter.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1200);
				}
			});

			// One round per shake out of 30.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 12) {
			// Branch for pos 12: 20 / 60, 68 ms interval, 1800 ms reload lock.
			gun.setImageResource(R.drawable.pp2000);
			bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.pp2000);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pp2000_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pp2000_r, 3));

			// 80 rounds in total.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 20 rounds take about 1292 ms, like pos 8 and pos 17.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 68);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// An 1800 ms lock, the same as pos 16.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1800);
				}
			});

			// One round per shake out of 20.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		
		else if (pos == 13) {
			// Branch for pos 13: 36 / 108, like pos 5, with a 70 ms interval but a 1000 ms reload
			// lock.
			gun.setImageResource(R.drawable.pp90m1);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pp90m1);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pp90m1_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pp90m1_r, 3));

			// 144 rounds in total.
			patron = 36;
			maxpatron = 36;
			boezapas = 108;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 36 rounds take about 2450 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 70);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example: 18 / 108 becomes 36 / 90.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A one-second lock, against 1900 ms for pos 5, which has the same ammunition.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1000);
				}
			});

			// One round per shake out of 36.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		
		else if (pos == 14) {
			// Branch for pos 14: 40 / 120, 72 ms interval, 2100 ms reload lock.
			gun.setImageResource(R.drawable.ppbizon);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ppbizon);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.ppbizon_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.ppbizon_r, 3));

			// 160 rounds in total.
			patron = 40;
			maxpatron = 40;
			boezapas = 120;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// At 72 ms, about 13.9 shots a second; 40 rounds take about 39 × 72 = 2808
						// ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 72);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// Input comes back 2100 ms after the click.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2100);
				}
			});

			// One round per shake out of 40.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		
		else if (pos == 15) {
			// Branch for pos 15: 50 / 150, 70 ms interval, 3000 ms reload lock.
			gun.setImageResource(R.drawable.qbz95b);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.qbz95b);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.qbz95b_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.qbz95b_r, 3));

			// 200 rounds in total.
			patron = 50;
			maxpatron = 50;
			boezapas = 150;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 50 rounds take about 49 × 70 = 3430 ms, the longest magazine dump of all
						// the branches.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 70);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						// Example: 7 / 150 takes 43 rounds and becomes 50 / 107.
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 3000 ms lock.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 3000);
				}
			});

			// One round per shake out of 50.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}

		else if (pos == 16) {
			// Branch for pos 16: 25 / 75, 72 ms interval, 1800 ms reload lock.
			gun.setImageResource(R.drawable.spectre);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.spectre);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.spectre_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.spectre_r, 3));

			// 100 rounds in total, the same as pos 10.
			patron = 25;
			maxpatron = 25;
			boezapas = 75;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 25 rounds take about 24 × 72 = 1728 ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 72);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// Input comes back 1800 ms after the click.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 1800);
				}
			});

			// One round per shake out of 25.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		
		else if (pos == 17) {
			// Branch for pos 17: 20 / 60, 68 ms interval, 2100 ms reload lock, the same numbers as
			// pos 8.
			gun.setImageResource(R.drawable.tec9);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tec9);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.tec9_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.tec9_r, 3));

			// 80 rounds in total.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// About 14.7 shots a second.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 68);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 2100 ms lock.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2100);
				}
			});

			// One round per shake out of 20.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		
		else if (pos == 18) {
			// Branch for pos 18: 30 / 90, 70 ms interval, 2400 ms reload lock.
			gun.setImageResource(R.drawable.ump45);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ump45);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.ump45_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.ump45_r, 3));

			// 120 rounds in total.
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// 30 rounds take about 2030 ms, the same as pos 9.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 70);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// A 2400 ms lock, the longest among the 30-round guns.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2400);
				}
			});

			// One round per shake out of 30.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		
		else if (pos == 19) {
			// Branch for pos 19: 20 / 60, 73 ms interval, 2100 ms reload lock.
			gun.setImageResource(R.drawable.uzi);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.uzi);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.uzi_s, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.uzi_r, 3));

			// 80 rounds in total.
			patron = 20;
			maxpatron = 20;
			boezapas = 60;
			infoTextView.setText(new StringBuilder()
					.append(Integer.toString(patron)).append(" / ")
					.append(Integer.toString(boezapas)));

			final Runnable mUpdateTask = new Runnable() {
				@Override
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reloadAnimation);
						playSound(EMPTY);
					} else {
						// At 73 ms, about 13.7 shots a second; 20 rounds take about 19 × 73 = 1387
						// ms.
						handler.postAtTime(this,
								SystemClock.uptimeMillis() + 73);
						patron--;
						infoTextView.setText(new StringBuilder()
								.append(Integer.toString(patron))
								.append(" / ").append(Integer.toString(boezapas)));
						playSound(SHOT);
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (animation_key) {
							flash.setBackgroundResource(R.anim.flash);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(backforce);
						    handler.postDelayed(new Runnable () {
								@Override
								public void run() {
									flash.setBackgroundResource(R.drawable.empty);
								}}, 60);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);					
							if (interstitial.isLoaded()) {
								interstitial.show(); }
						}
					}
				}
			};

			mgun.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						handler.removeCallbacks(mUpdateTask);
						break;

					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
						break;
					}
					return false;
				}
			});

			reload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						storeStatistics();
					} catch (Exception e) {}
					if (boezapas > 0) {
						while (boezapas > 0 && patron < maxpatron) {
							--boezapas;
							++patron;
						}
					}
					playSound(RELOAD);
					mgun.setEnabled(false);
					handler.removeCallbacks(mUpdateTask);
					reload.setEnabled(false);
					mShaker.pause();
					// Input comes back 2100 ms after the click.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reload();
						}
					}, 2100);
				}
			});

			// One round per shake out of 20.
			mShaker.setOnShakeListener(new OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reloadAnimation);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView
									.setText(new StringBuilder()
											.append(Integer.toString(patron))
											.append(" / ")
											.append(Integer.toString(boezapas)));
							playSound(SHOT);
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (animation_key) {
								flash.setBackgroundResource(R.anim.flash);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(backforce);
							    handler.postDelayed(new Runnable () {
									@Override
									public void run() {
										flash.setBackgroundResource(R.drawable.empty);
									}}, 60);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);					
								if (interstitial.isLoaded()) {
									interstitial.show(); }
							}
						}
					}
				}
			});
		}
		// Sets the starting point for the rounds-fired count, so the first store counts from the
		// full load. Example: 30 + 90 = 120 for pos 0; it stays 0 if no branch ran.
		storedRounds = patron + boezapas;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The switches are read on every start, so changes made elsewhere take effect when the
		// user comes back to this screen.
		vibration_key = prefs.getBoolean("vibration_key", true);
		shake_key = prefs.getBoolean("shake_key", true);
		animation_key = prefs.getBoolean("animation_key", true);
		mShaker.resume();
		// Resumes the stream each key last played. SparseIntArray.get gives 0 for a key that has
		// not been played yet.
		soundPool.resume(soundStreams.get(SHOT));
		soundPool.resume(soundStreams.get(RELOAD));
		soundPool.resume(soundStreams.get(EMPTY));
	}
	
	@Override
	public void onResume() {
		// The ad view and the sound pool are resumed before the timing window opens.
		adView.resume();
		// Resumes every stream that autoPause in onPause stopped.
		soundPool.autoResume();
		mShaker.resume();
		// Start of the timing window that the next storeStatistics measures; onPause stores right
		// after this window ends.
		time = Calendar.getInstance().getTimeInMillis();
		super.onResume();	
	}

	/**
	 * Stats are stored on every pause, adding both the seconds since onResume and the rounds fired
	 * since the last store.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			storeStatistics();
		} catch (Exception e) {}
		// ammunitions is not changed anywhere in this class, so this writes back the value
		// onCreate read. commit writes synchronously before onPause returns.
		SharedPreferences prefs = getSharedPreferences(SETTINGS, MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		// The shake listener, sounds and ads are stopped after the store, so the store sees the
		// final counters.
		mShaker.pause();
		soundPool.autoPause();
		adView.pause();
	}

	@Override
	public void onStop() {
		// Writes view_mode again in the same way as onPause.
		super.onStop();
		SharedPreferences prefs = getSharedPreferences(SETTINGS, MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		// Stops further buzzes until onStart reads the switch again.
		vibration_key = false;
		mShaker.pause();
		// Pauses each stream that playSound last recorded for SHOT, RELOAD and EMPTY.
		soundPool.pause(soundStreams.get(SHOT));
		soundPool.pause(soundStreams.get(RELOAD));
		soundPool.pause(soundStreams.get(EMPTY));
		// Stops a vibration that is still running.
		vibe.cancel();
		System.gc();		
	}

	@Override
	public void onRestart() {
		super.onRestart();
		mShaker.resume();
	}

	@Override
	public void onDestroy() {
		// Final cleanup: view_mode is written a last time, then vibration, the shake listener and
		// the sound pool are stopped.
		super.onDestroy();
		SharedPreferences prefs = getSharedPreferences(SETTINGS, MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		vibe.cancel();
		vibration_key = false;
		mShaker.pause();
		// Unloads by the SHOT, RELOAD and EMPTY keys, then release frees the whole pool, after
		// which no sound can be played.
		soundPool.unload(SHOT);
		soundPool.unload(RELOAD);
		soundPool.unload(EMPTY);
		soundPool.release();
		// The decoded gun bitmap is recycled and the field cleared, so the bitmap must not be
		// drawn after this point.
		bmp.recycle();
		bmp = null;
		// Removes the banner's child views and destroys it so it stops loading ads.
		if (adView != null) {
			adView.removeAllViews();
		    adView.destroy();
		    }
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	      // The back key finishes the activity and sets the fade transition, and the event is then
	      // still passed to super.onKeyDown.
	      if (keyCode == KeyEvent.KEYCODE_BACK)
	         {        
	         finish();
	         System.gc();
	         overridePendingTransition(R.anim.fadeout, R.anim.fadein); 
	         } 
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * End of the reload lock, run from the delayed task that each reload click posts. It clears
	 * the button animation, enables both buttons, resumes the shake listener and shows the counts
	 * the click already set.
	 */
	public void reload() {
		reload.clearAnimation();
		mgun.setEnabled(true);
		reload.setEnabled(true);
		mShaker.resume();
		infoTextView.setText(new StringBuilder()
				.append(Integer.toString(patron)).append(" / ")
				.append(Integer.toString(boezapas)));
	}

	/**
	 * Re-enables the fire button and the shake listener without touching the reload button or the
	 * counter text.
	 */
	public void activate() {
		mgun.setEnabled(true);
		mShaker.resume();
	}

	/**
	 * Plays the sound mapped to the key once at normal rate, using the music stream's current
	 * index as both left and right volume, and stores the stream ID so that onStart and onStop can
	 * resume and pause it.
	 */
	public void playSound(int sound) {
		int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundStreams.put(sound, soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, 0, 1f));
	}

	/**
	 * Merges this session's numbers into stats.dat, which holds the ciphertext, with the key in
	 * index.dat. Exceptions from the JSON or cipher steps propagate, and both callers catch and
	 * ignore them.
	 */
	void storeStatistics() throws Exception {
		File index = new File(getFilesDir(), "index.dat");
		File stats = new File(getFilesDir(), "stats.dat");
		// encrypt writes the key and then the data moments apart, so mismatched times mean the
		// pair does not belong together. Example: stats at 100000 ms and index at 90000 ms gives
		// 95000 > 90000, so both are deleted. A missing file's lastModified is 0, so if only one
		// file exists, both are removed.
		if (stats.lastModified() - 5000 > index.lastModified() || index.lastModified() > stats.lastModified() + 5000) {
			index.delete();
			stats.delete();
		}
		JSONObject json = new JSONObject();
		byte[] jsonbyte;
		// Integer division truncates before the rounding, so 4999 ms counts as 4 seconds.
		long seconds = Math.round((Calendar.getInstance().getTimeInMillis() - time) / 1000);

		// index.dat is checked rather than stats.dat; after a deletion above, it is gone and the
		// else branch starts a new record.
		if(index.exists()) {
			jsonbyte = (byte[]) readFromFile("stats.dat");
			// decrypt loads the key from index.dat, so the key must be read before encrypt below
			// overwrites it.
			json = new JSONObject(decrypt(jsonbyte));
			// Adds this window's seconds to the total stored under "time".
			json.put("time", json.getInt("time") + seconds);
			// Seeds a gun seen for the first time with 0, so that getInt on the next line finds
			// the key.
			if (!json.has(Integer.toString(pos))) json.put(Integer.toString(pos), 0);
			// Adds the rounds fired since the last store. Example: 30 / 90 then and 12 / 90 now
			// adds 18 to this gun's entry.
			json.put(Integer.toString(pos), json.getInt(Integer.toString(pos)) + storedRounds - patron - boezapas);
			// encrypt makes a new key and writes it to index.dat, so each store replaces both the
			// key and the ciphertext.
			jsonbyte = encrypt(json.toString());
			writeToFile("stats.dat", jsonbyte);
		}

		else {		
			// Starts a new record holding only this window's seconds; the old stats.dat, if any,
			// is overwritten below.
			json.put("time", seconds);
			if (!json.has(Integer.toString(pos))) json.put(Integer.toString(pos), 0);
			// Overwrites the 0 just added with the rounds fired since storedRounds was set.
			// Example: 120 stored and 20 / 60 now gives 40.
			json.put(Integer.toString(pos), storedRounds - patron - boezapas);
			jsonbyte = encrypt(json.toString());	
			writeToFile("stats.dat", jsonbyte);
		}
		// Starts the next timing window and round count so that neither is counted again.
		time = Calendar.getInstance().getTimeInMillis();
		storedRounds = patron + boezapas;
	
	}

	/**
	 * Generates a new DES key, stores it in index.dat with Java serialization, and encrypts the
	 * UTF-16 text turned into bytes with the platform default charset. The cipher uses the
	 * provider's default mode and padding for "DES".
	 */
	private byte[] encrypt(String plainText) throws Exception {
		SecretKey key = KeyGenerator.getInstance("DES").generateKey();
		writeToFile("index.dat", key);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// The bytes come from the default charset; decrypt rebuilds the String with the same
		// default, so the two stay matched on one device.
		return cipher.doFinal(plainText.getBytes());
	}

	/**
	 * Reverses encrypt with the key read back from index.dat. If readFromFile returned null, init
	 * throws, and the caller drops the store.
	 */
	private String decrypt(byte[] data) throws Exception {
		SecretKey key = (SecretKey) readFromFile("index.dat");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(data));
	}

	/**
	 * Reads one serialized object from an app-private file. A missing file or any read error is
	 * printed and gives null, and only errors while closing reach the caller.
	 */
	private Object readFromFile(String filename) throws Exception {

		Object object = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;

		try {
			// openFileInput looks in the app's internal files directory, the same place
			// getFilesDir points to in storeStatistics.
			fis = openFileInput(filename);
			ois = new ObjectInputStream(fis);
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the object stream also closes fis underneath it, so the second close has
			// nothing left to release.
			if (ois != null) ois.close();
			if (fis != null) fis.close(); }

		return object;
	}

	/**
	 * Writes one object with Java serialization to an app-private file, replacing the file's
	 * contents. Write errors are printed and not rethrown, so the caller goes on as if the write
	 * had succeeded.
	 */
	private void writeToFile(String filename, Object object) throws Exception {

		FileOutputStream fos = null;
		ObjectOutputStream oos = null;

		try {
			// MODE_PRIVATE without append truncates the file, so each call leaves exactly one
			// object in it.
			fos = openFileOutput(filename, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			// Flushes the serialized bytes before the streams are closed in the finally block.
			oos.flush();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {	
			if (oos != null) oos.close();
			if (fos != null) fos.close(); }
	}
}
