/*
 * Triggers a back press through the activity's OnBackPressedDispatcher, so enabled back callbacks
 * run first; requireActivity throws when the fragment is detached.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentNavKt {
    public static final void clearActivityNavigation(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
