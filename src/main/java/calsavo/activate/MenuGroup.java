/*
 * Immutable pair of a group code and a title, with equals, hashCode and toString built from both
 * fields.
 */
package calsavo.activate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MenuGroup {

    @NotNull
    private final String groupCode;
    @NotNull
    private final String title;

    /**
     * Both values are required, and a null argument throws before any field is set.
     */
    public MenuGroup(@NotNull String groupCode, @NotNull String title) {
        Intrinsics.checkNotNullParameter(groupCode, "groupCode");
        Intrinsics.checkNotNullParameter(title, "title");
        this.groupCode = groupCode;
        this.title = title;
    }

    @NotNull
    public final String getGroupCode() {
        return this.groupCode;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuGroup)) {
            return false;
        }
        MenuGroup menuGroup = (MenuGroup) obj;
        return Intrinsics.areEqual(this.groupCode, menuGroup.groupCode) && Intrinsics.areEqual(this.title, menuGroup.title);
    }

    public int hashCode() {
        // 31-multiplier combination of both strings, consistent with equals: an equal code and
        // title give equal hashes.
        return (this.groupCode.hashCode() * 31) + this.title.hashCode();
    }

    @NotNull
    public String toString() {
        return "MenuGroup(groupCode=" + this.groupCode + ", title=" + this.title + ")";
    }
}
