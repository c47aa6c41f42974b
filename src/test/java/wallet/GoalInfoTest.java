/*
 * Checks the goal info screen against a goal put in place before it opens. After a UI sign-in, the
 * test stores a GoalInfo as the selected goal in the GoalComponent reached from the top activity,
 * then starts GoalInfoActivity by class. It checks the texts and the progress bar's bounds.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.priravik.feature.goals.impl.databinding.ActivityGoalInfoBinding;
import com.priravik.feature.goals.ui.GoalComponent;
import com.priravik.feature.goals.ui.GoalInfo;
import com.priravik.feature.goals.ui.GoalInfoActivity;
import com.priravik.feature.goals.ui.GoalProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/**
 * The goal info screen (nothing in the first commit opens it: started by its class) shows the goal the goals
 * component holds as selected: its texts, its progress of the target and how many are left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GoalInfoTest {

    @Test
    public void showsTheSelectedGoal() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/wallet-goal");
        try {
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            // Setting selectedGoal before the screen starts makes this GoalInfo the one it shows;
            // 70 equals 250 − 180, so the three figures agree.
            GoalComponent.get(app.top().get()).goals.selectedGoal.set(new GoalInfo("Weekend goal",
                    "Complete 250 orders by Sunday", new GoalProgress(180, 250), 70, "The bonus comes on Monday"));
            app.top().get().startActivity(new Intent(app.top().get(), GoalInfoActivity.class));
            app.step("wait");
            // The cast holds only if the start above put GoalInfoActivity on top.
            GoalInfoActivity screen = (GoalInfoActivity) app.top().get();
            assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Weekend goal",
                    "Complete 250 orders by Sunday", "Progress", "180 of 250", "Left", "70 orders",
                    "The bonus comes on Monday")));
            // The bar is reached through the screen's view binding, read from its property
            // delegate.
            LinearProgressIndicator bar = (LinearProgressIndicator) ((ActivityGoalInfoBinding) screen.bindingDelegate
                    .getValue(screen, GoalInfoActivity.PROPERTIES[0])).content.progressIndicator;
            // The bar's maximum and progress take the target (250) and the current count (180)
            // from GoalProgress.
            assertEquals(250, bar.getMax());
            assertEquals(180, bar.getProgress());
        } finally {
            app.stop();
        }
    }
}
