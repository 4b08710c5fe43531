/*
 * Tests of the tips screen, where tapping a header opens a dialog: either a WebView showing the
 * tip's body or a small amps, volts and watts calculator. tap finds the header's position in the
 * headers array and clicks that list item. loaded reads the HTML last loaded into the dialog's
 * WebView.
 */
package ky.boatamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

	private Dialog tap(TipsActivity tips, String header) {
		ListView list = (ListView) tips.findViewById(R.id.list);
		int position = Arrays.asList(tips.getResources().getStringArray(R.array.tipsListHeaders)).indexOf(header);
		shadowOf(list).performItemClick(position);
		return ShadowDialog.getLatestDialog();
	}

	private String loaded(Dialog dialog) {
		return shadowOf((WebView) dialog.findViewById(R.id.webView1)).getLastLoadData().data;
	}

	@Test
	public void tipOpensItsBodyAndOpensAgainAfterRecreation() {
		ActivityController<TipsActivity> controller = Robolectric.buildActivity(TipsActivity.class).setup();
		String[] bodies = controller.get().getResources().getStringArray(R.array.tipsItems);
		Dialog dialog = tap(controller.get(), "Save Power With LEDs");
		assertTrue(dialog.isShowing());
		// The LEDs header opens the body at index 2 of tipsItems.
		assertEquals(bodies[2], loaded(dialog));

		// After recreation a new dialog shows the same tip, so the open tip is carried across.
		controller.recreate();
		Dialog reopened = ShadowDialog.getLatestDialog();
		assertTrue(reopened != dialog && reopened.isShowing());
		assertEquals(bodies[2], loaded(reopened));
	}

	private String[] calc(Dialog dialog, String amps, String volts, String watts) {
		int[] ids = { R.id.ampsET, R.id.voltsET, R.id.wattsET };
		String[] in = { amps, volts, watts }, out = new String[3];
		for (int i = 0; i < 3; i++)
			((EditText) dialog.findViewById(ids[i])).setText(in[i]);
		dialog.findViewById(R.id.ButtonCalc).performClick();
		for (int i = 0; i < 3; i++)
			out[i] = ((EditText) dialog.findViewById(ids[i])).getText().toString();
		return out;
	}

	@Test
	public void ohmsLawFillsWhicheverFieldIsEmptyAndResetClears() {
		ActivityController<TipsActivity> controller = Robolectric.buildActivity(TipsActivity.class).setup();
		Dialog dialog = tap(controller.get(), "Calculate Loads");
		assertTrue(dialog.findViewById(R.id.ampsET) != null);
		// The empty field is derived from the other two: amps 120 W / 12 V = 10.0, volts 60 / 5 =
		// 12.0, watts 2 × 12 = 24.0; typed values stay as typed.
		assertEquals("[10.0, 12, 120]", Arrays.toString(calc(dialog, "", "12", "120")));
		assertEquals("[5, 12.0, 60]", Arrays.toString(calc(dialog, "5", "", "60")));
		assertEquals("[2, 12, 24.0]", Arrays.toString(calc(dialog, "2", "12", "")));

		dialog.findViewById(R.id.ButtonReset).performClick();
		for (int id : new int[] { R.id.ampsET, R.id.voltsET, R.id.wattsET })
			assertEquals("", ((EditText) dialog.findViewById(id)).getText().toString());
		// A bare point in watts is refused and leaves all three fields as typed.
		assertEquals("[, 12, .]", Arrays.toString(calc(dialog, "", "12", ".")));
		assertEquals(CalculatorTest.NOT_A_NUMBER, ShadowToast.getTextOfLatestToast());

		// Pausing the activity dismisses the open dialog.
		controller.pause();
		assertTrue(!dialog.isShowing());
	}
}
