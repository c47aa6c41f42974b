/*
 * Turns taps on the client chat's buttons into store messages. Kind 1 sends Send. Kind 0 finds the
 * newest last-known location across the enabled providers and sends it as geo: text; if no fix is
 * found, nothing is sent. Any other kind throws, but only when tapped.
 */
package com.priravik.feature.chat.client.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.priravik.feature.chat.client.presentation.ClientChatMsg;

import java.util.Locale;

/**
 * The client chat's buttons, by kind: 0 attach (sends the driver's last known position as a map point, when the app
 * may read it and has one), 1 send the typed message.
 */
final class ClientChatClickListener implements View.OnClickListener {
    private final ClientChatFragment fragment;
    private final int kind;

    ClientChatClickListener(ClientChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Location location = lastLocation(fragment.requireContext());
                if (location != null) {
                    // Locale.US keeps a dot as the decimal separator, so a fix at 52.5, 13.4 gives
                    // "geo:52.500000,13.400000".
                    fragment.getStore().accept(new ClientChatMsg.SendText(String.format(Locale.US, "geo:%.6f,%.6f",
                            location.getLatitude(), location.getLongitude())));
                }
                break;
            }
            case 1:
                fragment.getStore().accept(ClientChatMsg.Send.INSTANCE);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private static Location lastLocation(Context context) {
        // Either permission is enough; the lookup stops only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only the providers that are enabled.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Null fixes are skipped, and the fix with the latest time wins. For example, a gps
            // fix at time 1000 loses to a network fix at time 2000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
