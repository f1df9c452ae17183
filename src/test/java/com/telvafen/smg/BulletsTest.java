/*
 * Checks the Shots screen (Bullets) against rounds actually fired on the weapon screen. play
 * drives one session through Device: it opens a gun, fires one round per 50 ms tap, reloads
 * between bursts and then pauses, stops and destroys the screen. shots opens the statistics from
 * the main menu as a user would. The tests cover the sort order, the play time, the preview image,
 * totals that add up over sessions, and the case with nothing recorded.
 */
package com.telvafen.smg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulletsTest {

	@Before
	public void setUp() {
		Device.setUp();
	}

	/** Opens gun psn, fires the given rounds one tap each, reloading between bursts, and leaves. */
	private static void play(int psn, int... bursts) {
		// Device.gun sets SectionActivity.psn before it builds the screen, so the controller opens
		// on gun psn.
		ActivityController<GunsList> controller = Device.gun(psn);
		GunsList screen = controller.get();
		for (int i = 0; i < bursts.length; i++) {
			// The first burst uses the magazine the screen opens with, so reload comes only
			// between bursts.
			if (i > 0) {
				screen.findViewById(R.id.reload).performClick();
				// 3000 ms outlasts the reload lock that GunsListTest measures (1900 ms for gun 0),
				// so Fire is enabled again for the next burst.
				Device.idle(3000);
			}
			// A 50 ms hold fires exactly one round, as GunsListTest's first hold shows.
			for (int round = 0; round < bursts[i]; round++) Device.hold(screen, 50);
		}
		// The last test relies on this pause to store the rounds of the final burst.
		controller.pause().stop().destroy();
	}

	private static Bullets shots() {
		MainMenu menu = Device.launch();
		menu.findViewById(R.id.button3).performClick();
		return Device.next(menu, Bullets.class);
	}

	/** Fires 5 rounds with MP5K (gun 3) and 12 with PP19 (gun 11), then opens Shots. */
	private static Bullets shotsAfterMp5kAndPp19() {
		play(3, 5);
		play(11, 12);
		return shots();
	}

	private static String row(Bullets stats, int column, int i) {
		// Each column is a LinearLayout with one TextView per gun, so the same i reads the same
		// gun's row in every column.
		return ((TextView) ((LinearLayout) stats.findViewById(column)).getChildAt(i)).getText().toString();
	}

	private static int preview(Bullets stats) {
		// The shadow reports the drawable resource the preview was made from, which the test
		// compares with ids.
		return shadowOf(((ImageView) stats.findViewById(R.id.statsGunPreview)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsTheGunsFiredMostFirstWithThePlayTime() {
		Bullets stats = shotsAfterMp5kAndPp19();
		// PP19 (12 rounds) comes before MP5K (5), so rows are ordered by rounds, most first.
		assertEquals("PP19", row(stats, R.id.weapon, 0));
		assertEquals("12", row(stats, R.id.bullets, 0));
		assertEquals("MP5K", row(stats, R.id.weapon, 1));
		assertEquals("5", row(stats, R.id.bullets, 1));
		// Both short sessions keep hours and minutes at 0.
		assertTrue(Device.text(stats, R.id.statsTime).matches("0h:0m:\\d+s"));
		assertEquals(R.drawable.indicators_11, preview(stats));
	}

	@Test
	public void tappingAGunShowsItsImage() {
		Bullets stats = shotsAfterMp5kAndPp19();
		((LinearLayout) stats.findViewById(R.id.weapon)).getChildAt(0).performClick();
		assertEquals(R.drawable.pp19, preview(stats));
		((LinearLayout) stats.findViewById(R.id.weapon)).getChildAt(1).performClick();
		assertEquals(R.drawable.mp5k, preview(stats));
	}

	@Test
	public void roundsSavedOnReloadAndOnEachPauseAddUp() {
		// Rounds fired: 5 before the reload, 2 before the first pause, and 3 in a new session, so
		// 5 + 2 + 3 = 10.
		play(0, 5, 2);
		play(0, 3);
		assertEquals("10", row(shots(), R.id.bullets, 0));
	}

	@Test
	public void withoutStatisticsItAsksToPlayFirstAndCloses() {
		// Nothing was played in this test, so no statistics exist yet.
		Bullets stats = shots();
		assertEquals("Play & Shoot first", ShadowToast.getTextOfLatestToast());
		assertTrue(stats.isFinishing());
	}
}
