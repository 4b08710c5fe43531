// Stand-in for the in-app billing helper: one item's store details.
package ky.boatamps.iabutils;

public class SkuDetails {
	private final String price;

	/**
	 * Takes only a price; the library's details are parsed from JSON.
	 */
	public SkuDetails(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}
}
