/*
 * Marker type for the status block middlewares passed to the store.
 */
package app.statusblock;

import mvi.Intent;

public interface StatusBlockIntent extends Intent {}
