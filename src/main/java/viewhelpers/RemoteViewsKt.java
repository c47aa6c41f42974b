/*
 * Extensions that record visibility and background-color operations on a RemoteViews for the given
 * view ids; an empty id list records nothing.
 */
package viewhelpers;

import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;

public abstract class RemoteViewsKt {
    public static final void hide(RemoteViews remoteViews, int... iArr) {
        Intrinsics.checkNotNullParameter(remoteViews, "<this>");
        Intrinsics.checkNotNullParameter(iArr, "viewIds");
        for (int viewId : iArr) {
            // 8 is the framework's View.GONE, so hidden views also take up no layout space.
            remoteViews.setViewVisibility(viewId, 8);
        }
    }

    public static final void setBackgroundColor(RemoteViews remoteViews, int i, int i2) {
        Intrinsics.checkNotNullParameter(remoteViews, "<this>");
        // Calls the target view's setBackgroundColor method by name with the int color when the
        // RemoteViews is applied.
        remoteViews.setInt(i, "setBackgroundColor", i2);
    }

    public static final void show(RemoteViews remoteViews, int... iArr) {
        Intrinsics.checkNotNullParameter(remoteViews, "<this>");
        Intrinsics.checkNotNullParameter(iArr, "viewIds");
        for (int viewId : iArr) {
            // 0 is the framework's View.VISIBLE.
            remoteViews.setViewVisibility(viewId, 0);
        }
    }
}
