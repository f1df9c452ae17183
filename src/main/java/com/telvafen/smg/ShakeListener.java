package com.telvafen.smg;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer while resumed and reports one onShake() for each shake: a change
 * of acceleration between two readings stronger than FORCE, once per SHAKE_GAP. Gravity alone is
 * steady, so it never counts.
 */
public class ShakeListener implements SensorEventListener {

	/** Change of acceleration in m/s2 between two readings that counts as a shake. */
	private static final float FORCE = 15f;
	/** Readings within this many ms after a shake belong to the same shake. */
	private static final long SHAKE_GAP = 500;

	public interface OnShakeListener {
		void onShake();
	}

	private final SensorManager mSensorManager;
	private OnShakeListener mShakeListener;
	private float[] mLast;
	/**
	 * Starts one gap in the past, so a shake soon after boot already counts: now - (-500) > 500
	 * once now > 0.
	 */
	private long mLastShake = -SHAKE_GAP;

	public ShakeListener(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	public void resume() {
		Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing registers and onShake never fires.
		if (accelerometer != null) {
			mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void pause() {
		mSensorManager.unregisterListener(this);
		// The next reading after resume only sets mLast, so a reading from before the pause is
		// never compared with one after it.
		mLast = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copied because the framework may reuse the event and its array after this call returns.
		float[] values = event.values.clone();
		if (mLast != null) {
			float dx = values[0] - mLast[0], dy = values[1] - mLast[1], dz = values[2] - mLast[2];
			long now = SystemClock.uptimeMillis();
			// From (0, 0, 9.81) to (18, 6, 2): sqrt(18² + 6² + 7.81²) ≈ 20.5, above 15.
			if (Math.sqrt(dx * dx + dy * dy + dz * dz) > FORCE && now - mLastShake > SHAKE_GAP) {
				mLastShake = now;
				if (mShakeListener != null) mShakeListener.onShake();
			}
		}
		mLast = values;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
