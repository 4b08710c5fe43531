// Stand-in for the in-app billing helper: the outcome of one of its calls.
package ky.boatamps.iabutils;

public class IabResult {
	private final boolean success;
	private final String message;

	/**
	 * Takes a flag where the library's result takes a response code.
	 */
	public IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + (success ? "success. " : "failure. ") + message;
	}
}
