/*
 * Adapts MenuViewModel.Companion.matches to the BundleFilter interface, passing each bundle check
 * through unchanged.
 */
package app.menu;

import android.os.Bundle;

import app.main.BundleFilter;

public final class BundleMatcher
implements BundleFilter {
    @Override
    public boolean matches(Bundle value) {
        return MenuViewModel.Companion.matches(value);
    }
}
