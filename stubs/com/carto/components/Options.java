// Stand-in for the Carto mobile map SDK (com.carto, not served by the registry; its renderer is native code): the members the app calls, positions kept as plain data (x = longitude, y = latitude).
package com.carto.components;

import com.carto.projections.Projection;

/** The map's options: its projection and whether the user's gestures move it. */
public class Options {
    private final Projection baseProjection = new Projection();
    private boolean userInput = true;

    public Projection getBaseProjection() {
        return baseProjection;
    }

    public boolean isUserInput() {
        return userInput;
    }

    public void setUserInput(boolean enabled) {
        userInput = enabled;
    }
}
