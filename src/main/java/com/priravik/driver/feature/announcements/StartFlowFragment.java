/*
 * Entry point that decides where the announcements navigation goes next. After its view is
 * created, it reads the hosting activity's intent extras. It then either jumps straight to a
 * single announcement or, failing that, opens the announcements list. Key matching ignores case. A
 * jump to one announcement needs both a non-blank organisation id and a nonzero numeric
 * announcement id.
 */
package com.priravik.driver.feature.announcements;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.priravik.R;
import com.priravik.driver.ui.fragments.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StartFlowFragment extends BaseFragment {
    private HashMap viewIdCache;

    /**
     * Returns true only after navigating to one announcement. Example: extras {OrgId="a1",
     * ID="42"} give ("a1", 42) and navigate. With {id="abc"}, toLongOrNull yields null, so the id
     * stays 0 and the method returns false. A null or empty bundle returns false at once.
     */
    private final boolean handleIntentExtras(Bundle bundle) {
        if (!(bundle == null || bundle.isEmpty())) {
            long parseLong = 0;
            String str = "";
            // If two keys differ only in case, whichever one the bundle yields last wins.
            for (String str2 : bundle.keySet()) {
                if (StringsKt.equals("orgid", str2, true)) {
                    str = bundle.getString(str2, "");
                    Intrinsics.checkNotNullExpressionValue(str, "extras.getString(EXTRA_ORG_ID, \"\")");
                } else if (StringsKt.equals("id", str2, true)) {
                    String idValue = bundle.getString(str2, "");
                    Intrinsics.checkNotNullExpressionValue(idValue, "extras.getString(EXTRA_ANNOUNCEMENT_ID, \"\")");
                    Long k2 = StringsKt.toLongOrNull(idValue);
                    parseLong = k2 != null ? k2.longValue() : 0;
                }
            }
            if (!StringsKt.isBlank(str) && parseLong != 0) {
                NavHostFragment.findNavController(this).navigate(StartFlowFragmentDirections.toAnnouncement(str, parseLong, getString(R.string.Announcements)));
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return layoutInflater.inflate(R.layout.fragment_start_flow, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intent intent;
        Bundle extras;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A missing activity, intent or extras leaves the bundle null, which handleIntentExtras
        // treats as "no single announcement".
        Bundle bundle2 = null;
        Activity activity = getActivity();
        if (!(activity == null || (intent = activity.getIntent()) == null || (extras = intent.getExtras()) == null)) {
            bundle2 = extras;
        }
        // Falls back to the list whenever the extras did not lead to one announcement.
        if (!handleIntentExtras(bundle2)) {
            NavHostFragment.findNavController(this).navigate(StartFlowFragmentDirections.toAnnouncements());
        }
    }

    @Override
    public void clearFindViewCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
