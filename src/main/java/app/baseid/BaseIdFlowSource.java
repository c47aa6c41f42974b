/*
 * Supplies a coroutine Flow through getFlow for callers to collect.
 */
package app.baseid;

import kotlinx.coroutines.flow.Flow;

public interface BaseIdFlowSource {
   Flow getFlow();
}
