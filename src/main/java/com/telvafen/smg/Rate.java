package com.telvafen.smg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, every LAUNCHES_UNTIL_PROMPT launches, asks the user to rate the
 * app, until the user rates it or declines.
 */
public class Rate {

	/**
	 * Launches counted from zero: the 5th launch asks, and so does the 5th after "Later" resets
	 * the count.
	 */
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
		AlertDialog.Builder dialog = prompt(context, prefs, LAUNCHES_UNTIL_PROMPT);
		if (dialog == null) return;
		dialog.setTitle("Rate Submachine Guns")
				.setMessage("If you enjoy Submachine Guns, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Saved before the store opens, so no later launch asks again, even if
						// startActivity then throws for want of a store app.
						prefs.edit().putBoolean("dontshowagain", true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				.show();
	}

	/**
	 * Counts this launch in prefs. At the threshold it returns a dialog whose "Later" counts the
	 * launches again from zero and whose "No, thanks" stops it for good; before it, and after a
	 * refusal or the positive choice, null. Recommend asks through it too.
	 */
	static AlertDialog.Builder prompt(Context context, final SharedPreferences prefs, int threshold) {
		// Checked before counting, so after a rating or "No, thanks" the count no longer grows.
		if (prefs.getBoolean("dontshowagain", false)) return null;
		int launches = prefs.getInt("launch_count", 0) + 1;
		// commit writes at once, so this launch counts even if the app dies before the dialog.
		prefs.edit().putInt("launch_count", launches).commit();
		// If the dialog is dismissed without a button, the count stays at or above threshold, so
		// every later launch asks again.
		if (launches < threshold) return null;

		return new AlertDialog.Builder(context)
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putInt("launch_count", 0).commit();
					}
				})
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				});
	}
}
