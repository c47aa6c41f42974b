package common;

import com.priravik.R;

/** The views of a screen's toolbar: the toolbar, its title and the progress line under it. */
public final class ToolbarViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int title = R.id.title;
    public static final int progressIndicator = R.id.progressIndicator;

    private ToolbarViewIds() {
    }
}
