// Stand-in for the in-app billing helper: no app store can be had here, so this answers as a
// store where nothing is paid. Only a test's own call to setPaidSku makes a purchase succeed.
package ky.boatamps.iabutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static String paidSku;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the next purchase of this SKU is reported as paid; null clears it. */
	public static void setPaidSku(String sku) {
		paidSku = sku;
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Reports success at once on this thread, whereas the library's helper binds to the billing
	 * service and calls back later.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refreshed."), new Inventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (sku.equals(paidSku))
			listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(sku));
		else
			listener.onIabPurchaseFinished(new IabResult(false, "No store is available; " + sku + " was not paid."), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		purchase.consumed = true;
		listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
	}

	/**
	 * Always false here; the library's helper returns true for its own purchase request code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
