package com.priravik.driver.app;

import android.location.Location;

public interface LocationChangeListener {
    void onLocationChanged(Location location);
}
