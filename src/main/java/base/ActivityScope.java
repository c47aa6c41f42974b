package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The span in which a screen's state is attached to its activity: from onStart to onStop. BaseActivity hands one to
 * onStateAttached when the span begins and the same one to onStateDetached when it ends.
 */
public final class ActivityScope {
    private final AppCompatActivity activity;

    public ActivityScope(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }
}
