/*
 * When the dialog shows, finds the bottom-sheet container as the parent of the fragment's root
 * view and configures that container's BottomSheetBehavior, registering the supplied callback on
 * it. The fragment is held weakly, so a collected fragment, a missing root view or a parent that
 * is not a View makes onShow do nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    private final BottomSheetBehavior.BottomSheetCallback callback;
    private final boolean skipCollapsed;
    private final WeakReference fragmentRef;

    public BottomSheetShowListener(BottomSheetDialogFragment fragment, BottomSheetBehavior.BottomSheetCallback bottomSheetCallback, boolean skipCollapsed) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(bottomSheetCallback, "bottomSheetCallback");
        this.callback = bottomSheetCallback;
        this.skipCollapsed = skipCollapsed;
        this.fragmentRef = new WeakReference(fragment);
    }

    public BottomSheetShowListener(BottomSheetDialogFragment fragment, BottomSheetBehavior.BottomSheetCallback bottomSheetCallback, boolean skipCollapsed, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask marks skipCollapsed as omitted, which defaults it to true.
        this(fragment, bottomSheetCallback, (mask & 4) != 0 ? true : skipCollapsed);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View sheetView;
        ViewParent parent;
        BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) this.fragmentRef.get();
        if (fragment != null) {
            View rootView = fragment.getView();
            if (rootView != null) {
                parent = rootView.getParent();
            } else {
                parent = null;
            }
            if (parent instanceof View) {
                sheetView = (View) parent;
            } else {
                sheetView = null;
            }
        } else {
            sheetView = null;
        }
        if (sheetView != null) {
            ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
            // BottomSheetBehavior.from rejects views that are not CoordinatorLayout children, so
            // other layout params skip configuration instead of throwing.
            CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
            if (coordinatorParams != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                // Calls a1 with 3, Z0 with true and V0 with 0 on the behavior, then M0 with the
                // stored skipCollapsed flag, before c0 receives the callback.
                behavior.a1(3);
                behavior.Z0(true);
                behavior.V0(0);
                behavior.M0(this.skipCollapsed);
                behavior.c0(this.callback);
                // from returned the behavior these params already held, so the configured instance
                // is set back on the same params.
                coordinatorParams.setBehavior(behavior);
            }
        }
    }
}
