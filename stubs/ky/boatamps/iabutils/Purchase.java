// Stand-in for the in-app billing helper: a paid item.
package ky.boatamps.iabutils;

public class Purchase {
	private final String sku;
	/** Set once consumeAsync has consumed this purchase. */
	boolean consumed;

	/**
	 * Takes only a SKU; the library's purchase is parsed from JSON.
	 */
	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + (consumed ? ", consumed)" : ")");
	}
}
