/*
 * Robolectric tests of the setup pages, where loads and supplies are named and rated in amps and
 * the battery capacity is set. Edits go through Rows.change on a row's name and amps fields.
 * table() then reads the stored name-to-amps map fresh from the database, and restarting the
 * activity shows what was kept.
 */
package ky.boatamps;

import static ky.boatamps.Rows.change;
import static ky.boatamps.Rows.find;
import static ky.boatamps.Rows.list;
import static ky.boatamps.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	private Setup start() {
		return Robolectric.buildActivity(Setup.class).setup().get();
	}

	private Map<String, Float> table(String table) {
		DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
		Map<String, Float> map = db.getAllListedAmps(table);
		db.close();
		return map;
	}

	@Test
	public void editsMainLoadsAndKeepsThemAfterRestart() {
		ListView list = list(start());
		change(list, "Radar", "Radar Unit", "6");
		assertEquals("Successful update.", ShadowToast.getTextOfLatestToast());
		// The new name is trimmed and stored with its first letter upper-cased: "  deck wash "
		// becomes "Deck wash".
		change(list, "-- Add Your Own --", "  deck wash ", "1.5");

		ListView restarted = list(start());
		assertEquals(-1, find(restarted, "Radar"));
		assertEquals(6f, table("main").get("Radar Unit"), 0);
		assertEquals(1.5f, table("main").get("Deck wash"), 0);
		int count = restarted.getAdapter().getCount();
		// 34 seeded loads, with Radar Unit in place of Radar, plus Deck wash and the add row: 36.
		assertEquals(36, count);
		assertTrue(find(restarted, "Deck wash") < find(restarted, "Radar Unit"));
		// By String order "-- Add Your Own --" would come first, yet it stays last.
		assertEquals(count - 1, find(restarted, "-- Add Your Own --"));
	}

	@Test
	public void refusesBlankAndDuplicateNamesButAllowsKeepingOwnName() {
		ListView list = list(start());
		change(list, "Radar", "   ", "5");
		assertEquals("Item can not be blank.  Please enter a name.", ShadowToast.getTextOfLatestToast());
		// Duplicates are matched without regard to case, and the message gives the stored
		// spelling.
		change(list, "Radar", "gPS", "5");
		assertEquals("You already have an item named 'GPS'.  Please enter a different name.", ShadowToast.getTextOfLatestToast());
		change(list, "-- Add Your Own --", "Radar", "1");
		assertEquals("You already have an item named 'Radar'.  Please enter a different name.", ShadowToast.getTextOfLatestToast());
		// None of the three refused edits changed the table.
		assertEquals(34, table("main").size());
		assertEquals(5f, table("main").get("Radar"), 0);

		// Keeping a row's own name is not a duplicate, so only its amps change.
		change(list, "Radar", "Radar", "4.5");
		assertEquals("Successful update.", ShadowToast.getTextOfLatestToast());
		assertEquals(4.5f, table("main").get("Radar"), 0);
	}

	@Test
	public void storesCapacityWithItsFractionForTheCalculator() {
		Setup setup = start();
		// Child 1 of the capacity row is clicked below as its change button.
		assertEquals("100.0", text(setup, R.id.totalAmps));
		((EditText) setup.findViewById(R.id.totalAmps)).setText("105.5");
		((LinearLayout) setup.findViewById(R.id.totalCapacity)).getChildAt(1).performClick();
		assertEquals("Successful update.", ShadowToast.getTextOfLatestToast());

		assertEquals("105.5", text(start(), R.id.totalAmps));
		Calculator calc = Robolectric.buildActivity(Calculator.class).setup().get();
		change(list(calc), "Radar", "1", "0");
		assertEquals("105.5", text(calc, R.id.totalAmps));
		// Radar's 5 Ah for 1 h leaves 105.5 - 5 = 100.5.
		assertEquals("100.5", text(calc, R.id.remainingAmps));
	}

	@Test
	public void refusesCapacityOrAmpsThatAreNoNumber() {
		Setup setup = start();
		// Both an empty field and a bare point fail to parse as a number.
		for (String typed : new String[] { "", "." }) {
			((EditText) setup.findViewById(R.id.totalAmps)).setText(typed);
			((LinearLayout) setup.findViewById(R.id.totalCapacity)).getChildAt(1).performClick();
			assertEquals(CalculatorTest.NOT_A_NUMBER, ShadowToast.getTextOfLatestToast());
		}
		change(list(setup), "Radar", "Radar", ".");
		assertEquals(CalculatorTest.NOT_A_NUMBER, ShadowToast.getTextOfLatestToast());
		assertEquals(5f, table("main").get("Radar"), 0);
		// The refused capacity kept its seeded 100.0.
		assertEquals("100.0", text(start(), R.id.totalAmps));
	}

	@Test
	public void helpShowsTheFourSetupTexts() {
		Rows.assertHelp(start(), R.string.setupHelp1, R.string.setupHelp2, R.string.setupHelp3, R.string.setupHelp4);
	}

	@Test
	public void plusOpensSuppliesForTheSameEditing() {
		Setup setup = start();
		shadowOf(setup).clickMenuItem(R.id.plus);
		Intent next = shadowOf(setup).getNextStartedActivity();
		assertEquals(SetupSupplies.class.getName(), next.getComponent().getClassName());

		SetupSupplies supplies = Robolectric.buildActivity(SetupSupplies.class, next).setup().get();
		assertEquals(supplies.getString(R.string.supplyHeader), text(supplies, R.id.textView1));
		// The supplies page shows a second header and hides the capacity row.
		assertEquals(View.VISIBLE, supplies.findViewById(R.id.textView2).getVisibility());
		assertEquals(View.GONE, supplies.findViewById(R.id.totalCapacity).getVisibility());
		// Four seeded supplies plus the add row.
		assertEquals(5, list(supplies).getAdapter().getCount());
		change(list(supplies), "Solar Panels", "Solar Panels", "2");
		assertEquals(2f, table("supplies").get("Solar Panels"), 0);
		// Editing a supply leaves the main table untouched.
		assertEquals(5f, table("main").get("Radar"), 0);
	}

	@Test
	public void firstSeedHoldsLoadsSuppliesAndOneCapacityRow() {
		DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
		assertEquals(34, db.getAllListedAmps("main").size());
		assertEquals(2.5f, db.getAllListedAmps("main").get("Bilge Pump"), 0);
		assertEquals(4, db.getAllListedAmps("supplies").size());
		assertEquals(100f, db.getBatteryCapacity(), 0);
		// With a second row in storage the capacity read gives 0, so it expects exactly one row
		// there.
		db.getWritableDatabase().execSQL("INSERT INTO storage VALUES('50')");
		assertEquals(0f, db.getBatteryCapacity(), 0);
		db.close();
	}
}
