/*
 * Unchecked error whose message names the item count that was rejected.
 */
package app.errors;

public class LatLngBoundsException extends RuntimeException {
	public LatLngBoundsException(int count) {
		super("Cannot create a LatLngBounds from " + count + " items");
	}
}
