/*
 * Robolectric tests of the amp-hour calculator and its supplies page. Each test drives the screens
 * through Rows, reads the used, remaining and percent totals, and checks the database through a
 * fresh DBHandler. Main loads add rating times hours to the used total, and supply rows subtract
 * theirs, both against a capacity of 100. Tests that seed the database do so before starting an
 * activity, so the screen loads the seeded rows.
 */
package ky.boatamps;

import static ky.boatamps.Rows.change;
import static ky.boatamps.Rows.find;
import static ky.boatamps.Rows.list;
import static ky.boatamps.Rows.row;
import static ky.boatamps.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/**
	 * Package-visible so SetupTest and TipsTest assert the same refusal toast.
	 */
	static final String NOT_A_NUMBER = "Please enter a number.";
	private static final String NO_USAGE = "You have no amp usage to draw a chart from.  Please add some device timings.";

	private DBHandler db() {
		return new DBHandler(RuntimeEnvironment.getApplication());
	}

	private Calculator start() {
		return Robolectric.buildActivity(Calculator.class).setup().get();
	}

	private String[] totals(Calculator calc) {
		return new String[] { text(calc, R.id.usedAmps), text(calc, R.id.remainingAmps), text(calc, R.id.percentUsedAmps) };
	}

	/**
	 * Builds the supplies activity from the intent the menu started, so whatever that intent
	 * carries reaches it.
	 */
	private CalculatorSupplies openSupplies(Calculator calc) {
		shadowOf(calc).clickMenuItem(R.id.plus);
		Intent next = shadowOf(calc).getNextStartedActivity();
		assertEquals(CalculatorSupplies.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(CalculatorSupplies.class, next).setup().get();
	}

	@Test
	public void savesARowTimeAndRedrawsTheTotals() {
		Calculator calc = start();
		assertEquals("0", text(calc, R.id.percentUsedAmps));
		change(list(calc), "Radar", "2", "0");
		assertEquals("Successful update.", ShadowToast.getTextOfLatestToast());
		// Radar is rated 5 A, so 2 h gives 10 Ah used, 100 - 10 = 90 remaining and 10 percent.
		assertEquals("[10.0, 90.0, 10.0]", Arrays.toString(totals(calc)));
		DBHandler db = db();
		// Relies on the table's row order matching the list's positions.
		CalcData radar = db.getCompleteData("main").get(find(list(calc), "Radar"));
		db.close();
		assertEquals("Radar", radar.getName());
		assertEquals(2, radar.getHourUsage());
	}

	@Test
	public void mainIsAddedAndSuppliesSubtractedOnEitherPage() {
		DBHandler db = db();
		db.updateBoatAmps("supplies", "Solar Panels", "Solar Panels", 2f, "update");
		db.close();
		Calculator calc = start();
		// 60 minutes count as a whole hour: 2 h at 5 A puts 10 Ah on both pages.
		change(list(calc), "Radar", "1", "60");
		CalculatorSupplies supplies = openSupplies(calc);
		assertEquals("10.0", text(supplies, R.id.usedAmps));
		// Solar Panels, now rated 2 A, run for 3 h and subtract 6 Ah: 10 - 6 = 4.
		change(list(supplies), "Solar Panels", "2", "60");
		assertEquals("4.0", text(supplies, R.id.usedAmps));

		Calculator again = start();
		assertEquals("[4.0, 96.0, 4.0]", Arrays.toString(totals(again)));
		change(list(again), "Radar", "1", "30");
		// Radar for 1.5 h is 7.5 Ah; less the 6 Ah of supply kept from before, that gives 1.5.
		assertEquals("1.5", text(again, R.id.usedAmps));
	}

	@Test
	public void resetZeroesBothTablesAndTheTotals() {
		DBHandler db = db();
		// Stores 1 h of a 5 A supply straight in the table, so Radar's 10 Ah nets to 5.
		db.updateTimesForDeviceUsage(new CalcData("Solar Panels", 5f, 1, 0f), "supplies");
		db.close();
		Calculator calc = start();
		change(list(calc), "Radar", "2", "0");
		assertEquals("5.0", text(calc, R.id.usedAmps));

		shadowOf(calc).clickMenuItem(R.id.reset);
		assertEquals("Successful reset.", ShadowToast.getTextOfLatestToast());
		// After a reset the percent reads "0" rather than "0.0", as on a fresh start.
		assertEquals("[0.0, 100.0, 0]", Arrays.toString(totals(calc)));
		View radar = row(list(calc), find(list(calc), "Radar"));
		assertEquals("0", text(radar, R.id.HourET));
		db = db();
		for (String table : new String[] { "main", "supplies" })
			for (CalcData cd : db.getCompleteData(table))
				assertEquals(0f, cd.getHourUsage() + cd.getMinuteUsage(), 0);
		db.close();
		shadowOf(calc).clickMenuItem(R.id.pie);
		assertEquals(NO_USAGE, ShadowToast.getTextOfLatestToast());

		change(list(calc), "Radar", "1", "0");
		// Radar alone gives 5 Ah, so the supply time stayed zero after the reset.
		assertEquals("5.0", text(calc, R.id.usedAmps));
	}

	@Test
	public void refusesHoursOrMinutesThatAreNoNumber() {
		ListView list = list(start());
		for (String[] time : new String[][] { { "1.5", "0" }, { "1", "." } }) {
			change(list, "Radar", time[0], time[1]);
			assertEquals(NOT_A_NUMBER, ShadowToast.getTextOfLatestToast());
			assertEquals("0", text(row(list, find(list, "Radar")), R.id.HourET));
		}
		DBHandler db = db();
		assertEquals(0, db.getCompleteData("main").get(find(list, "Radar")).getHourUsage());
		db.close();
	}

	@Test
	public void pieOpensForMainUsageThatSuppliesOutweigh() {
		DBHandler db = db();
		db.updateTimesForDeviceUsage(new CalcData("Solar Panels", 5f, 3, 0f), "supplies");
		db.close();
		Calculator calc = start();
		change(list(calc), "Radar", "1", "0");
		// 15 Ah of supply less 5 Ah of Radar leaves -10, and the pie still opens for main usage.
		assertEquals("-10.0", text(calc, R.id.usedAmps));
		shadowOf(calc).clickMenuItem(R.id.pie);
		assertEquals(ChartViewActivity.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpShowsTheFiveCalculatorTexts() {
		Rows.assertHelp(start(), R.string.calcHelp1, R.string.calcHelp2, R.string.calcHelp3, R.string.calcHelp4, R.string.calcHelp5);
	}

	@Test
	public void suppliesPageShowsItsLabelAndSubtracts() {
		CalculatorSupplies supplies = openSupplies(start());
		assertEquals(View.VISIBLE, supplies.findViewById(R.id.supplyLabelTV).getVisibility());
		assertEquals(4, list(supplies).getAdapter().getCount());
		change(list(supplies), "Wind Generator", "1", "0");
		// Wind Generator for 1 h takes 5 Ah off an empty total: -5 used and 105 remaining, above
		// the capacity.
		assertEquals("-5.0", text(supplies, R.id.usedAmps));
		assertEquals("105.0", text(supplies, R.id.remainingAmps));
		// Supply time alone does not count as usage for the chart.
		shadowOf(supplies).clickMenuItem(R.id.pie);
		assertEquals(NO_USAGE, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(supplies).getNextStartedActivity());
	}

	@Test
	public void devicesRatedZeroAreLeftOut() {
		DBHandler db = db();
		db.updateBoatAmps("main", "GPS", "GPS", 0f, "update");
		LinkedList<CalcData> main = db.getCompleteData("main");
		db.close();
		// Loads rated 0 are left out of both the rows read back and the list: 33 of the 34 seeded
		// loads.
		assertEquals(33, main.size());
		ListView list = list(start());
		assertEquals(33, list.getAdapter().getCount());
		assertEquals(-1, find(list, "GPS"));
	}
}
