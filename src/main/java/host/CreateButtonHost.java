package host;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/** A screen that shows a create button over its content. */
public interface CreateButtonHost {
    View getContentView();

    MaterialButton getCreateButton();
}
