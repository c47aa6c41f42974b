/*
 * Implements Navigator with an empty body, declaring no methods or state.
 */
package app.navigation2;

import app.nextorder.Navigator;

public final class NoOpNavigator implements Navigator {
}
