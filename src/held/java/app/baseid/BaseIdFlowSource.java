package app.baseid;

import ye0.g_2;

/**
 * Exposes the flow that carries base id changes to observers.
 */
public interface BaseIdFlowSource {
   g_2 getFlow();
}
