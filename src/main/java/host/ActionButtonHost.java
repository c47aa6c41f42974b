package host;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/** A screen that shows an action button in its host view (the host may place or animate it). */
public interface ActionButtonHost {
    MaterialButton getActionButton();

    View getHostView();
}
