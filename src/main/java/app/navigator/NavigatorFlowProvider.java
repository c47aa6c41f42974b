/*
 * Contract for an object that exposes a Flow through getFlow.
 */
package app.navigator;

import kotlinx.coroutines.flow.Flow;

public interface NavigatorFlowProvider {
    Flow getFlow();
}
