/*
 * Sends three broadcasts straight to GeofenceBroadcast's onReceive and inspects the JobScheduler's
 * pending jobs after them. Intents with an unknown service_code, or with none, must leave the
 * scheduler empty. After the intent with the known code, exactly one job with id 1 must be
 * pending, and it must be for the named service class.
 */
package bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.priravik.location.geofence.GeofenceBroadcast;
import com.priravik.location.geofence.service.GoogleGeofenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A geofence broadcast queues its intent as work of the geofence service its service_code names; an unknown
 * code or none queues nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastTest {

    @Test
    public void broadcastQueuesWorkOfTheNamedServiceOnly() {
        Application context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        GeofenceBroadcast receiver = new GeofenceBroadcast();

        // Both negative cases run first, so the single pending job counted later can only come
        // from the third intent.
        receiver.onReceive(context, new Intent().putExtra("service_code", "other_service"));
        receiver.onReceive(context, new Intent());
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        receiver.onReceive(context, new Intent().putExtra("service_code", "google_service"));
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(1, jobs.get(0).getId());
        assertEquals(GoogleGeofenceService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
