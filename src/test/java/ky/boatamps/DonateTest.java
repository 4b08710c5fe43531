/*
 * Drives the donation screen against the billing stub. With no prices, every button reads
 * Unavailable and each purchase fails. Once a SKU is marked paid, the large purchase succeeds,
 * thanks the user and is consumed.
 */
package ky.boatamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import ky.boatamps.iabutils.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateTest {

	/**
	 * The paid SKU is a static field, so it is cleared to keep it from reaching later tests.
	 */
	@After
	public void nothingPaid() {
		IabHelper.setPaidSku(null);
	}

	@Test
	public void showsPricesAndRefusesUnpaidButThanksAndConsumesPaid() {
		Donate donate = Robolectric.buildActivity(Donate.class).setup().get();
		assertEquals(View.GONE, donate.findViewById(R.id.contactingGoogleTV).getVisibility());
		int[] buttons = { R.id.buttonS, R.id.buttonM, R.id.buttonL };
		for (int id : buttons) {
			assertEquals("Unavailable", ((Button) donate.findViewById(id)).getText().toString());
			donate.findViewById(id).performClick();
			// After a failed purchase the wait screen is expected to stay up.
			assertEquals(View.VISIBLE, donate.findViewById(R.id.screenWait).getVisibility());
			assertEquals(View.GONE, donate.findViewById(R.id.screenMain).getVisibility());
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
		}

		IabHelper.setPaidSku(Donate.SKU_LG);
		donate.findViewById(R.id.buttonL).performClick();
		assertEquals("Thank you very much for your support.  I sincerely hope the app serves you well.",
				ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, donate.findViewById(R.id.screenMain).getVisibility());
		// The stub's Purchase prints consumed once consumeAsync has run, so this log shows the
		// consume step was reached.
		assertTrue(ShadowLog.getLogsForTag(Donate.TAG).stream()
				.anyMatch(log -> log.msg.startsWith("Consumption finished. Purchase: Purchase(large, consumed)")));
	}
}
