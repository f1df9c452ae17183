/*
 * Opens the weapon list from the main menu's first button. It checks the rows it builds: a section
 * header, the weapons with their thumbnails, and that choosing a weapon opens GunsList on that
 * gun.
 */
package com.telvafen.smg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {

	@Before
	public void setUp() {
		Device.setUp();
	}

	private GunsList choose(SectionActivity list, String name) {
		LinearLayout sections = list.findViewById(R.id.sections);
		for (int i = 0; i < sections.getChildCount(); i++) {
			TextView row = (TextView) sections.getChildAt(i);
			// Every row whose text matches is clicked, and then the activity it asked for is
			// built.
			if (row.getText().toString().equals(name)) row.performClick();
		}
		return Device.next(list, GunsList.class);
	}

	@Test
	public void playListsTheSectionAndOpensTheChosenGun() {
		MainMenu menu = Device.launch();
		menu.findViewById(R.id.button1).performClick();
		SectionActivity list = Device.next(menu, SectionActivity.class);
		LinearLayout sections = list.findViewById(R.id.sections);
		// One header plus 20 weapon rows, matching psn's range of 0 to 19.
		assertEquals(21, sections.getChildCount());
		assertEquals("Submachine Guns", ((TextView) sections.getChildAt(0)).getText().toString());
		TextView uzi = (TextView) sections.getChildAt(20);
		// The thumbnail is the row's left compound drawable.
		assertEquals(R.drawable.uzi_thumb, shadowOf(uzi.getCompoundDrawables()[0]).getCreatedFromResId());

		assertEquals("40 / 120", Device.text(choose(list, "PP-Bizon"), R.id.textView1));
		// PP-Bizon sits at child 15, right after the header, which gives psn 14.
		assertEquals(14, SectionActivity.psn);
		assertEquals("20 / 60", Device.text(choose(list, "Uzi"), R.id.textView1));
	}
}
