/*
 * Drives the weapon screen through Device and reads the results from its "magazine / reserve"
 * counter, the SoundPool and the Vibrator. Taps are held Fire presses and reloads are button
 * clicks, with Device.idle advancing the clock. Shakes are accelerometer readings sent to the
 * registered listeners. Gun 0 starts at 30 / 90, with 75 ms between rounds and 1900 ms to reload.
 * Gun 1 starts at 20 / 60 and takes 1000 ms to reload.
 */
package com.telvafen.smg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GunsListTest {

	@Before
	public void setUp() {
		Device.setUp();
	}

	private static String counter(GunsList screen) {
		return Device.text(screen, R.id.textView1);
	}

	private static void setting(String key, boolean on) {
		// Tests write these before Device.gun builds the screen, so the screen starts with them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(key, on).commit();
	}

	@Test
	public void holdingFireFiresAtTheGunsRateWithSoundAndVibration() {
		GunsList screen = Device.gun(0).get();
		assertEquals("30 / 90", counter(screen));
		Device.hold(screen, 50);
		assertEquals("29 / 90", counter(screen));
		// soundPool is a field of the screen, read by reflection so that its shadow can report
		// which sounds played.
		assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(screen, "soundPool")).wasResourcePlayed(R.raw.ak74u_s));
		assertEquals(50, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// 75 ms a round: a second's hold fires 14 rounds, at 0, 75, ... 975 ms.
		Device.hold(screen, 1000);
		// Of the 14 rounds, none comes from the reserve, so 29 - 14 leaves 15 with 90 still held.
		assertEquals("15 / 90", counter(screen));
	}

	@Test
	public void anEmptyMagazineClicksAndFiresNothing() {
		GunsList screen = Device.gun(0).get();
		// The hold lasts 31 steps of 75 ms, with taps at 0 to 2250 ms. Thirty rounds empty the
		// magazine and the 31st tap finds it empty.
		Device.hold(screen, 31 * 75);
		assertEquals("0 / 90", counter(screen));
		SoundPool sounds = ReflectionHelpers.getField(screen, "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.nobullet));
		// Clearing the record makes the next checks see only the second hold.
		shadowOf(sounds).clearPlayed();
		Device.hold(screen, 500);
		assertEquals("0 / 90", counter(screen));
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.ak74u_s));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.nobullet));
	}

	@Test
	public void reloadRefillsFromTheReserveAndLocksFireForTheGunsDelay() {
		GunsList screen = Device.gun(0).get();
		// A 1000 ms hold fires 14 rounds: 30 - 14 = 16.
		Device.hold(screen, 1000);
		assertEquals("16 / 90", counter(screen));
		screen.findViewById(R.id.reload).performClick();
		// 1899 ms is one ms short of gun 0's reload delay, so both buttons stay locked and the
		// counter has not moved.
		Device.idle(1899);
		assertFalse(screen.findViewById(R.id.manual).isEnabled());
		assertFalse(screen.findViewById(R.id.reload).isEnabled());
		assertEquals("16 / 90", counter(screen));
		Device.idle(1);
		assertTrue(screen.findViewById(R.id.manual).isEnabled());
		assertTrue(screen.findViewById(R.id.reload).isEnabled());
		// The refill of 14 rounds comes out of the reserve: 90 - 14 = 76.
		assertEquals("30 / 76", counter(screen));
	}

	@Test
	public void theLastRoundOfAllShowsTheToastAndDisablesReload() {
		GunsList screen = Device.gun(1).get(); // Kiparis: 20 / 60, 1000 ms to reload.
		// Each pass fires a full magazine (20 taps at 0 to 1425 ms) and reloads 20 from the
		// reserve: 60, then 40, 20 and 0.
		for (int magazine = 0; magazine < 3; magazine++) {
			Device.hold(screen, 20 * 75);
			screen.findViewById(R.id.reload).performClick();
			Device.idle(1000);
		}
		assertEquals("20 / 0", counter(screen));
		// Rounds are still in the magazine, so running out of reserve alone shows no toast.
		assertFalse(ShadowToast.showedToast("Oops! You have no more ammo, please change your weapon!"));
		Device.hold(screen, 20 * 75);
		assertEquals("0 / 0", counter(screen));
		assertTrue(ShadowToast.showedToast("Oops! You have no more ammo, please change your weapon!"));
		assertFalse(screen.findViewById(R.id.reload).isEnabled());
	}

	private static void shake(float... values) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The reading goes to every listener registered on the SensorManager. Device.setUp added
		// the accelerometer they register on.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, values).build());
	}

	@Test
	public void aShakeFiresOneRoundWhileTheShakeSettingIsOn() {
		GunsList screen = Device.gun(0).get();
		// The first reading is only stored. The next two differ by about 0.6 m/s2, far below
		// ShakeListener's FORCE of 15.
		shake(0, 0, 9.81f);
		shake(0, 0, 9.81f);
		shake(0.5f, 0.3f, 9.6f);
		assertEquals("30 / 90", counter(screen));
		// This reading changes by about 19.9 m/s2 from the last one, which counts as a shake. The
		// swing back is stronger still, but no time passes, so it falls inside the 500 ms
		// SHAKE_GAP and only one round fires.
		shake(18, 6, 2);
		shake(-12, 0, 9.81f);
		assertEquals("29 / 90", counter(screen));

		// Only 1000 ms of gun 0's 1900 ms reload pass here. A shake during the lock fires nothing,
		// and the reload has not refilled yet, so the counter stays 29 / 90.
		screen.findViewById(R.id.reload).performClick();
		Device.idle(1000);
		shake(18, 6, 2);
		assertEquals("29 / 90", counter(screen));
	}

	@Test
	public void theSettingsTurnShakeAndVibrationOff() {
		setting("shake_key", false);
		setting("vibration_key", false);
		GunsList screen = Device.gun(0).get();
		// Two readings that would fire with shake on, as in the previous test.
		shake(0, 0, 9.81f);
		shake(18, 6, 2);
		assertEquals("30 / 90", counter(screen));
		Device.hold(screen, 50);
		assertEquals("29 / 90", counter(screen));
		// With vibration off, the shadow records no vibration at all.
		assertEquals(0, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
}
