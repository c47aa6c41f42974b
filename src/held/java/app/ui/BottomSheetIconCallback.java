/*
 * Bottom-sheet callback that swaps an icon as the sheet slides and, once the sheet settles
 * collapsed or hidden, can call e2 on the owning fragment.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import stdlib.Result;
import stdlib.ResultKt;
import kotlin.Unit;

import theme.ThemeIcons;

public class BottomSheetIconCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final int iconViewId;
    private final boolean dismissOnHidden;
    /**
     * Held weakly, so this callback does not keep the fragment reachable; once the fragment is
     * collected, onStateChanged does nothing.
     */
    private final WeakReference fragmentRef;

    public BottomSheetIconCallback(BottomSheetDialogFragment fragment, int iconViewId, boolean dismissOnHidden) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.iconViewId = iconViewId;
        this.dismissOnHidden = dismissOnHidden;
        this.fragmentRef = new WeakReference(fragment);
    }

    public BottomSheetIconCallback(BottomSheetDialogFragment fragment, int iconViewId, boolean dismissOnHidden, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask marks dismissOnHidden as omitted, which defaults it to true.
        this(fragment, iconViewId, (mask & 4) != 0 ? true : dismissOnHidden);
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "view");
        ImageView imageView = (ImageView) view.findViewById(this.iconViewId);
        if (imageView == null) {
            return;
        }
        // Offsets above 0.65, and NaN, pick the expanded icon: 0.7 gives expanded, while 0.65
        // itself or 0.3 gives collapsed.
        imageView.setImageResource((Float.isNaN(slideOffset) || ((double) slideOffset) > 0.65d) ? ThemeIcons.sheetIconExpanded : ThemeIcons.sheetIconCollapsed);
    }

    @Override
    public void onStateChanged(View view, int state) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only states 4 and 5, the collapsed and hidden states of BottomSheetBehavior, go on;
        // every other state returns here.
        if (state != 4 && state != 5) {
            return;
        }
        try {
            Result.Companion companion = Result.Companion;
            Object obj = this.fragmentRef.get();
            // With dismissOnHidden false the fragment is treated as null, so e2 is not called;
            // anything e2 throws is caught and dropped.
            BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) (this.dismissOnHidden ? obj : null);
            Unit unit = null;
            if (fragment != null) {
                fragment.e2();
                unit = Unit.INSTANCE;
            }
            Result.b(unit);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.b(ResultKt.createFailure(th));
        }
    }
}
