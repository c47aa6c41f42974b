package utils;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;

/** A screen's toolbar: its title, back navigation and menu. */
public final class ToolbarUtils {
    private ToolbarUtils() {
    }

    public static void setTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
    }

    /**
     * Titles the toolbar, runs onBack on the navigation icon (none when onBack is null), and inflates the menu
     * (none when 0).
     */
    public static void setup(Toolbar toolbar, String title, Function0 onBack, int menu, int navigationIcon) {
        toolbar.setTitle(title);
        if (onBack != null) {
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(v -> onBack.invoke());
        }
        if (menu != 0) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menu);
        }
    }

    /** setup with defaults for the arguments whose bit is set in mask: 2 onBack (none), 4 menu (none), 8 the back arrow icon. */
    public static void setup$default(Toolbar toolbar, String title, Function0 onBack, int menu, int navigationIcon, int mask, Object unused) {
        if ((mask & 2) != 0) {
            onBack = null;
        }
        if ((mask & 4) != 0) {
            menu = 0;
        }
        if ((mask & 8) != 0) {
            navigationIcon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
        }
        setup(toolbar, title, onBack, menu, navigationIcon);
    }
}
