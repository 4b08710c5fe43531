// Stand-in for the in-app billing helper: the store's inventory, which here holds no prices.
package ky.boatamps.iabutils;

public class Inventory {

	public SkuDetails getSkuDetails(String sku) {
		// Always null; the library's inventory returns details queried from the store.
		return null;
	}
}
