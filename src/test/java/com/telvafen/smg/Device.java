package com.telvafen.smg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** The device that the app runs on here: what it gives the app, and how a user starts and plays it. */
class Device {

	/** Gives the app what a device has before it starts: decoders for MediaPlayer, an accelerometer. */
	static void setUp() {
		// Gives every data source an empty MediaInfo, so that MediaPlayer in the app can prepare
		// and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager starts without sensors, so ShakeListener would find no
		// accelerometer.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** Starts the app from its launcher: the main menu. */
	static MainMenu launch() {
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	/** Starts the activity that the given one asked for, as the device would. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Opens the weapon screen on gun psn, as the weapon list does. Frames run only as time goes
	 * on, so that the fire loop keeps its pace.
	 */
	static ActivityController<GunsList> gun(int psn) {
		ShadowChoreographer.setPaused(true);
		// Set before building, since GunsList reads it in onCreate.
		SectionActivity.psn = psn;
		return Robolectric.buildActivity(GunsList.class).setup();
	}

	/** Lets the given time pass a millisecond at a time, so that frames keep up with it. */
	static void idle(long millis) {
		// One idleFor of the whole span would move the clock past frames that the fire loop posts
		// on the way; 1 ms steps let each run at its time.
		for (long t = 0; t < millis; t++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		// Runs what is due at the final time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds Fire for the given time, then lets it go. */
	static void hold(Activity activity, long millis) {
		touch(activity.findViewById(R.id.manual), MotionEvent.ACTION_DOWN);
		idle(millis);
		touch(activity.findViewById(R.id.manual), MotionEvent.ACTION_UP);
	}

	static void touch(View view, int action) {
		// Time and position are all 0; only the action matters to the button.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
