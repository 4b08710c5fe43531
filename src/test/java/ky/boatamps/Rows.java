/*
 * Static test helpers that find lists and rows by view id and drive them through their own views,
 * so the activities' click listeners do the work. Lists on the calculator pages hold CalcData
 * items, and those on the setup pages hold map entries keyed by name; find and change accept both.
 */
package ky.boatamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: reads and edits the rows of the app's lists as a user does. */
final class Rows {

	static View row(ListView list, int position) {
		// No view is offered for reuse, so each call asks the adapter to build the row's view.
		return list.getAdapter().getView(position, null, list);
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listTV);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The position of the row named name, or -1. */
	static int find(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			String n = item instanceof CalcData ? ((CalcData) item).getName() : ((Map.Entry<?, ?>) item).getKey().toString();
			if (n.equals(name))
				return i;
		}
		return -1;
	}

	/** Types the two fields of the row named name (name and amps, or hours and minutes) and presses its change button. */
	static void change(ListView list, String name, String first, String second) {
		View row = row(list, find(list, name));
		// Only calculator rows have HourET; setup rows hold the name and amps in text1 and text2.
		boolean calc = row.findViewById(R.id.HourET) != null;
		((TextView) row.findViewById(calc ? R.id.HourET : android.R.id.text1)).setText(first);
		((TextView) row.findViewById(calc ? R.id.MinuteET : android.R.id.text2)).setText(second);
		row.findViewById(R.id.changeButton).performClick();
	}

	/** Chooses the help menu item and checks that its dialog's text1, text2, ... show these strings. */
	static void assertHelp(Activity activity, int... strings) {
		shadowOf(activity).clickMenuItem(R.id.help);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// There are only five ids, so more than five strings would overrun this array.
		int[] ids = { R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5 };
		for (int i = 0; i < strings.length; i++)
			assertEquals(activity.getString(strings[i]), ((TextView) dialog.findViewById(ids[i])).getText().toString());
	}
}
