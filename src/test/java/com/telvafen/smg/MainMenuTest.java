/*
 * Checks the main menu: its start state, the screens and pages its buttons open, and its submenus.
 * It also checks the Rate and Recommend dialogs. Each Device.launch builds a fresh menu, while the
 * shared preferences survive between launches within a test. This lets launchesUntil count
 * launches until a dialog with a given title shows, and choose press one of its buttons.
 */
package com.telvafen.smg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * These are the titles that Rate and Recommend give their dialogs, and prompt finds each
	 * dialog by its title.
	 */
	private static final String RATE = "Rate Submachine Guns", RECOMMEND = "Recommend Submachine Guns";

	@Before
	public void setUp() {
		Device.setUp();
	}

	private Intent click(MainMenu menu, int id) {
		menu.findViewById(id).performClick();
		// The shadow hands back the intent of the activity the click asked to start.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void startsWithTitleFontAndLoadSoundAndBackFinishes() {
		MainMenu menu = Device.launch();
		TextView title = menu.findViewById(R.id.textView1);
		// The legacy typeface shadow keeps the asset path the font was created from.
		ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
		assertEquals("fonts/armalite.ttf", font.getFontDescription().getFamilyName());
		// Playing here depends on the media info provider that Device.setUp gives MediaPlayer.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(menu, "mediaPlayer")).isPlaying());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void playOptionsAndShotsOpenTheirScreensWithTheFade() {
		MainMenu menu = Device.launch();
		assertEquals(SectionActivity.class.getName(), click(menu, R.id.button1).getComponent().getClassName());
		// The fade passes R.anim.fadeout as the enter animation.
		assertEquals(R.anim.fadeout, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		assertEquals(Preferences.class.getName(), click(menu, R.id.button2).getComponent().getClassName());
		assertEquals(Bullets.class.getName(), click(menu, R.id.button3).getComponent().getClassName());
	}

	@Test
	public void socialAndPlusButtonsToggleTheirSubmenus() {
		MainMenu menu = Device.launch();
		View social = menu.findViewById(R.id.social_submenu), plus = menu.findViewById(R.id.plus_submenu);
		// The submenu starts INVISIBLE, the first press shows it, and the second press hides it as
		// GONE rather than INVISIBLE.
		assertEquals(View.INVISIBLE, social.getVisibility());
		menu.findViewById(R.id.button4).performClick();
		assertEquals(View.VISIBLE, social.getVisibility());
		menu.findViewById(R.id.button4).performClick();
		assertEquals(View.GONE, social.getVisibility());
		menu.findViewById(R.id.button5).performClick();
		assertEquals(View.VISIBLE, plus.getVisibility());
		menu.findViewById(R.id.button5).performClick();
		assertEquals(View.GONE, plus.getVisibility());
	}

	@Test
	public void categoriesOpenStoreSearchShareAndPages() {
		MainMenu menu = Device.launch();
		assertEquals("market://search?q=pub:%22Example%20Studio%22", click(menu, R.id.category1).getDataString());
		Intent share = click(menu, R.id.category3);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Submachine Guns", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.telvafen.smg"));
		assertEquals("https://social.example/profile/studio", click(menu, R.id.category4).getDataString());
		assertEquals("https://page.example/pages/Example-Studio", click(menu, R.id.category5).getDataString());
	}

	/** The dialog with this title that shows now, or null. */
	private AlertDialog prompt(String title) {
		// The shadow keeps every dialog shown during the test, so isShowing leaves out dismissed
		// ones.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString())) return (AlertDialog) dialog;
		}
		return null;
	}

	/** Launches the menu until the dialog with this title shows; returns the launch count. */
	private int launchesUntil(String title, int most) {
		// Launches run from 1, and the first launch that shows the dialog is returned. If none of
		// the most launches shows it, the result is 0.
		for (int launch = 1; launch <= most; launch++) {
			Device.launch();
			if (prompt(title) != null) return launch;
		}
		return 0;
	}

	private void choose(String title, int button) {
		prompt(title).getButton(button).performClick();
		// Running the main looper lets the work queued by the click finish, such as dismissing the
		// dialog, before the next launch looks for it.
		Device.idle(0);
	}

	@Test
	public void ratePromptsAtItsThresholdAgainAfterLaterAndNeverAfterNoThanks() {
		// Rate's threshold is 5, so its dialog first shows on launch 5.
		assertEquals(5, launchesUntil(RATE, 20));
		// Later sets the count back to 0, so it takes five more launches. Recommend's dialog shows
		// on the eighth launch overall, but prompt looks only for Rate's title.
		choose(RATE, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(5, launchesUntil(RATE, 20));
		choose(RATE, AlertDialog.BUTTON_NEGATIVE);
		// No, thanks sets dontshowagain, so not one of 10 more launches asks.
		assertEquals(0, launchesUntil(RATE, 10));
	}

	@Test
	public void rateOpensTheStorePage() {
		assertEquals(5, launchesUntil(RATE, 5));
		choose(RATE, AlertDialog.BUTTON_POSITIVE);
		// The store intent is read from the application's record of started activities.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.telvafen.smg", store.getDataString());
	}

	@Test
	public void recommendPromptsAtItsThresholdAndSharesOnce() {
		// Recommend counts in its own "recommend" preferences with a threshold of 8, separate from
		// Rate's 5.
		assertEquals(8, launchesUntil(RECOMMEND, 20));
		choose(RECOMMEND, AlertDialog.BUTTON_POSITIVE);
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// Share sets dontshowagain, so 16 launches, two thresholds' worth, bring no further
		// dialog.
		assertEquals(0, launchesUntil(RECOMMEND, 16));
	}
}
