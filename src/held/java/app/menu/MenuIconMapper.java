/*
 * Maps seven menu item codes to menu resource ids and returns null for a null or unmatched code.
 */
package app.menu;

import resids.MenuResIds;

import remote.dto.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class MenuIconMapper {
    public static final MenuIconMapper instance = new MenuIconMapper();

    private MenuIconMapper() {
    }

    public final Integer getMenuIconRes(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String code = item.getCode();
        if (code != null) {
            // The switch is case-sensitive, so "support" gets null here, and there is no transfer
            // or default-icon fallback as in ItemIconMapper.
            switch (code) {
                case "SUPPORT":
                    return MenuResIds.support;
                case "TOOLING":
                    return MenuResIds.tooling;
                case "PREFERENCES":
                    return MenuResIds.preferences;
                case "EXIT":
                    return MenuResIds.exit;
                case "ABOUT":
                    return MenuResIds.about;
                case "PANIC":
                    return MenuResIds.panic;
                case "SOCIAL_PAGES":
                    return MenuResIds.socialPages;
                default:
                    break;
            }
        }
        return null;
    }
}
