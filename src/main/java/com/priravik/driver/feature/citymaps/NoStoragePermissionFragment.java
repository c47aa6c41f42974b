/*
 * Shows the screen that asks for storage permission for offline maps, with a toolbar whose back
 * action calls the activity's onBackPressed. A PermissionsManager for WRITE_EXTERNAL_STORAGE is
 * created once the activity exists. Each resume relabels the button and wires it to request the
 * permission, so the label reflects any permanent denial seen since the last visit.
 */
package com.priravik.driver.feature.citymaps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.priravik.R;
import com.priravik.driver.feature.permission.PermissionsManager;
import com.priravik.driver.util.ToolbarExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NoStoragePermissionFragment extends Fragment {
    /**
     * Set in onActivityCreated. Reading it earlier, through the accessor or
     * getPermissionButtonText, throws an uninitialized-property exception.
     */
    private PermissionsManager permissionsManager;
    private HashMap viewCache;

    public NoStoragePermissionFragment() {
        super(R.layout.fragment_no_storage_permission);
    }

    public static final PermissionsManager access$getPermissionsManager(NoStoragePermissionFragment fragment) {
        PermissionsManager manager = fragment.permissionsManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsManager");
            throw null;
        }
        return manager;
    }

    /**
     * Returns the AndroidSettings label after a permanent denial, otherwise the grant label.
     */
    private final int getPermissionButtonText() {
        PermissionsManager permissionsManager2 = this.permissionsManager;
        if (permissionsManager2 != null) {
            return permissionsManager2.isPermanentlyDenied() ? R.string.AndroidSettings : R.string.grant_permission;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionsManager");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        this.permissionsManager = new PermissionsManager(requireActivity, 11, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView textView = (TextView) findViewCached(R.id.permissionButton);
        // Re-read on every resume, so a denial recorded since the last resume changes the label.
        textView.setText(getPermissionButtonText());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoStoragePermissionFragment.access$getPermissionsManager(NoStoragePermissionFragment.this).request();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        MaterialToolbar materialToolbar = (MaterialToolbar) findViewCached(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        // BackPressedReference routes the toolbar's back action to the hosting activity's
        // onBackPressed.
        ToolbarExtensionsKt.setupToolbar(materialToolbar, R.string.OfflineMaps, new BackPressedReference(requireActivity()));
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. Otherwise found views are cached by id until
     * onDestroyView clears them.
     */
    public View findViewCached(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing matters because a later view for this fragment is a new inflation, and cached
        // views would still point into the old one.
        clearViewCache();
    }
}
