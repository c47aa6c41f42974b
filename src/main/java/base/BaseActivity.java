package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import lib.common.core.util.LocaleContext;

/**
 * Base of the app's activities: attaches the base context, sets the content from a layout or a view binding, and
 * tells the screen when its state may be attached (onStart) and when it must be detached (onStop).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ActivityScope stateScope;

    /** Set once the content was set from a layout; a screen skips its setup without it. */
    protected boolean contentCreated;

    /**
     * Creates the activity (super.onCreate); without restoreState the saved state is not restored.
     */
    public final void createActivity(Bundle savedInstanceState, boolean restoreState) {
        super.onCreate(restoreState ? savedInstanceState : null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        applyBaseContext(newBase, true);
    }

    /**
     * Attaches the base context wrapped for the app's screens; with keepConfiguration the wrapped configuration is kept
     * for the screen to apply.
     */
    public final void applyBaseContext(Context base, boolean keepConfiguration) {
        super.attachBaseContext(LocaleContext.wrap(base, keepConfiguration));
    }

    /**
     * Sets the content from a layout resource. With fitsSystemWindows the content is laid out inside the system bars.
     */
    public final void setContentLayout(int layoutId, boolean fitsSystemWindows) {
        setContentView(layoutId);
        applyFitsSystemWindows(fitsSystemWindows);
        contentCreated = true;
    }

    /**
     * Inflates a view binding and sets its root as the content. Returns null, setting nothing, when the activity is
     * already finishing.
     */
    public final <B extends ViewBinding> B setContentBinding(Function1<? super LayoutInflater, ? extends B> inflate,
                                                             boolean fitsSystemWindows) {
        if (isFinishing()) {
            return null;
        }
        B binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
        applyFitsSystemWindows(fitsSystemWindows);
        return binding;
    }

    private void applyFitsSystemWindows(boolean fitsSystemWindows) {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<O> callback,
                                                                    ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /**
     * The view a message shown over this screen anchors to; null: the bottom of the window.
     */
    public View getSnackbarAnchor() {
        return null;
    }

    /**
     * The screen's content view.
     */
    public View getContent() {
        return findViewById(android.R.id.content);
    }

    /**
     * Called in onStart: the screen may attach its state (observe stores, view models) for the given scope.
     */
    public void onStateAttached(ActivityScope scope) {
    }

    /**
     * Called in onStop with the scope given to onStateAttached.
     */
    public void onStateDetached(ActivityScope scope) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        stateScope = new ActivityScope(this);
        onStateAttached(stateScope);
    }

    @Override
    protected void onStop() {
        ActivityScope scope = stateScope;
        stateScope = null;
        if (scope != null) {
            onStateDetached(scope);
        }
        super.onStop();
    }
}
