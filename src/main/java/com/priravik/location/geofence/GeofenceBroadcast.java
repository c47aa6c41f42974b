/*
 * Routes a geofence broadcast to a background job: it reads the "service_code" extra, finds the
 * registered entry with a matching code, and enqueues the intent to that entry's service class.
 */
package com.priravik.location.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.priravik.location.geofence.service.ServiceEntry;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        String serviceCode = intent.getStringExtra("service_code");
        // A broadcast without the code extra is dropped, because nothing says which service should
        // handle it.
        if (serviceCode == null) return;

        ServiceEntry entry = null;
        // If two entries share a code, the first one the registry returns wins.
        for (ServiceEntry it : ServiceRegistry.getServices()) {
            if (Intrinsics.areEqual(it.getCode(), serviceCode)) {
                entry = it;
                break;
            }
        }
        if (entry == null) return;

        // The received intent is passed on as-is, so the job sees the same extras.
        JobIntentService.enqueueWork(/* context = */ context,
                /* work =      */ entry.getServiceClass(),
                /* jobId =     */ entry.getJobId(),
                /* intent =    */ intent);
    }
}
