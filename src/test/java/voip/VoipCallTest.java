/*
 * Follows one incoming call from the registry through the call service to the call screen. A call
 * is registered, and the service is started for the same peer name. The test then catches the
 * activity intent the service launched and builds that activity from the same intent. After each
 * click it idles the main looper before checking the call's state in CallStates and the visibility
 * of the screen's views.
 */
package voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.feature.voip.VoIpCallActivity;
import com.priravik.driver.feature.voip.VoIpCallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.priravik.voiplib.CallController;
import ru.priravik.voiplib.core.CallRegistry;
import ru.priravik.voiplib.core.CallStates;

/** An incoming SIP call rings on the call screen; answering makes it active, hanging up ends it and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class VoipCallTest {

    @Test
    public void incomingCallIsAnsweredAndEnded() {
        Application app = RuntimeEnvironment.getApplication();
        // The microphone permission is granted before anything starts, so the call path runs as if
        // the user had already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The registered call is kept so its state can be read directly through CallStates after
        // each button press.
        CallController call = CallRegistry.incomingCall("Dispatcher");
        assertNotNull(call);
        // The extra holds the same peer name the call was registered with. startCommand(0, 1)
        // delivers that intent with no flags and start id 1.
        Robolectric.buildService(VoIpCallService.class,
                new Intent(app, VoIpCallService.class).putExtra("EXTRA_SIP_PEER_NAME", "Dispatcher"))
                .create().startCommand(0, 1);

        // The service must have launched the call screen; that intent, extras included, is reused
        // below to build the activity.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(VoIpCallActivity.class.getName(), screen.getComponent().getClassName());
        VoIpCallActivity activity = Robolectric.buildActivity(VoIpCallActivity.class, screen).setup().get();
        // Idling the main looper runs the work posted during setup, so the caller name and buttons
        // are filled in before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dispatcher", ((TextView) activity.findViewById(R.id.caller_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.incoming_buttons).getVisibility());

        activity.findViewById(R.id.button_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering moves the registered call to ACTIVE and brings up the hang-up button.
        assertEquals(CallStates.ACTIVE, CallStates.getState(call));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_hangup).getVisibility());

        activity.findViewById(R.id.button_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallStates.ENDED, CallStates.getState(call));
        // After the hang-up the call is ENDED and the screen has called finish.
        assertTrue(activity.isFinishing());
    }
}
