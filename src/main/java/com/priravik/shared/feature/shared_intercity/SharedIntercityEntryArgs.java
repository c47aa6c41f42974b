package com.priravik.shared.feature.shared_intercity;

import androidx.navigation.NavArgs;

/**
 * The arguments of the shared intercity entry ("order_id", -1 or absent for the trip list, and
 * "isFromAssignedOrder"); the entry reads them from its bundle, whose class loader is this class's.
 */
public final class SharedIntercityEntryArgs implements NavArgs {
}
