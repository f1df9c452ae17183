package com.telvafen.smg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Weapon list: each section of Data as a header with its weapons under it. Choosing a weapon sets
 * psn to its index in Data.getFlattenedData() and opens GunsList on it.
 */
public class SectionActivity extends Activity {

	/** Index of the chosen weapon, 0 to 19, read by GunsList.onCreate. */
	public static int psn = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_activity);

		// Loaded once and shared by every header and row.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/armalite.ttf");
		LinearLayout sections = findViewById(R.id.sections);
		// Counts across sections, so it matches the index in the flattened data.
		int index = 0;
		for (Pair<String, List<Composer>> section : Data.getAllData()) {
			TextView header = new TextView(this);
			header.setText(section.first);
			header.setTypeface(font);
			header.setTextSize(24);
			sections.addView(header);

			for (Composer composer : section.second) {
				// A weapon's index is the number of weapons before it in all sections, which
				// matches its place in the flattened data; headers are not counted.
				final int position = index++;
				TextView weapon = new TextView(this);
				weapon.setText(composer.name);
				weapon.setTypeface(font);
				weapon.setTextSize(20);
				weapon.setCompoundDrawablesWithIntrinsicBounds(composer.image, 0, 0, 0);
				weapon.setCompoundDrawablePadding(16);
				weapon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Static, so it stays set after this activity finishes; GunsList reads it
						// when it is created.
						psn = position;
						startActivity(new Intent(SectionActivity.this, GunsList.class));
						// Must follow startActivity directly to apply to that transition; fadeout
						// is passed as the enter animation.
						overridePendingTransition(R.anim.fadeout, R.anim.fadein);
					}
				});
				sections.addView(weapon);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Must follow finish to apply to the closing transition.
			overridePendingTransition(R.anim.fadeout, R.anim.fadein);
		}
		return super.onKeyDown(keyCode, event);
	}
}
