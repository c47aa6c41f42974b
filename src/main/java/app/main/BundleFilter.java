/*
 * Predicate that tests whether a Bundle meets some condition.
 */
package app.main;

import android.os.Bundle;

public interface BundleFilter {
	boolean matches(Bundle bundle);
}
