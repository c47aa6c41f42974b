package com.priravik.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The driver's socket connection runs in this service; the application stops it on the way out.
 * It offers no binding.
 */
public class WebSocketService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
