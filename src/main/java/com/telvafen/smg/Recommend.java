package com.telvafen.smg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Counts the app's launches and, every LAUNCHES_UNTIL_PROMPT launches, asks the user to recommend
 * the app to friends, until the user shares it or declines. Its threshold falls on other launches
 * than Rate's.
 */
public class Recommend {

	private static final int LAUNCHES_UNTIL_PROMPT = 8;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("recommend", Context.MODE_PRIVATE);
		// Its own prefs file keeps a launch_count and dontshowagain apart from Rate's, so neither
		// answer affects the other. At 8, the first ask is the 8th launch, three after Rate's.
		AlertDialog.Builder dialog = Rate.prompt(context, prefs, LAUNCHES_UNTIL_PROMPT);
		if (dialog == null) return;
		dialog.setTitle("Recommend Submachine Guns")
				.setMessage("Do you like Submachine Guns? Share it with your friends!")
				.setPositiveButton("Share", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Saved before the chooser opens, so cancelling the chooser still ends the
						// prompts.
						prefs.edit().putBoolean("dontshowagain", true).commit();
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
						// The link names the package id as written, while Rate builds its link
						// from getPackageName().
						sharingIntent.putExtra(Intent.EXTRA_TEXT, "Submachine Guns free download - https://play.google.com/store/apps/details?id=com.telvafen.smg");
						context.startActivity(Intent.createChooser(sharingIntent, "Share with friends"));
					}
				})
				.show();
	}
}
