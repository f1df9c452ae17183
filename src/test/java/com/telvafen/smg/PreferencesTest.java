/*
 * Opens Options from the main menu's second button as a user would. It then checks that the
 * vibration, shake and animation checkboxes start checked, and that the two link preferences open
 * their pages.
 */
package com.telvafen.smg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Before
	public void setUp() {
		Device.setUp();
	}

	private static String click(Preferences settings, String key) {
		Preference link = settings.findPreference(key);
		// The listener is called directly. It must report the click as handled and start an
		// activity, whose data URI click returns.
		assertTrue(link.getOnPreferenceClickListener().onPreferenceClick(link));
		return shadowOf(settings).getNextStartedActivity().getDataString();
	}

	@Test
	public void optionsOpensTheTogglesOnAndTheLinks() {
		MainMenu menu = Device.launch();
		menu.findViewById(R.id.button2).performClick();
		Preferences settings = Device.next(menu, Preferences.class);
		// Nothing wrote these settings in this test, so checked is their starting state.
		for (String key : new String[] { "vibration_key", "shake_key", "animation_key" }) {
			assertTrue(((CheckBoxPreference) settings.findPreference(key)).isChecked());
		}
		assertEquals("https://social.example/profile/studio", click(settings, "gplus_pref"));
		assertEquals("https://page.example/pages/Example-Studio", click(settings, "fb_pref"));
	}
}
