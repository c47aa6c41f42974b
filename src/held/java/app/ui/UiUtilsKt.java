/*
 * View and theme helpers: night mode is read from the configuration's uiMode, the status-bar style
 * is set through an InsetsController on the activity's content view, a view tree is searched for a
 * BottomNavigationView, and a background is layered from an optional color and the theme's
 * selectable-item drawable.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import binding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import devices.DeviceChecks;

import drawables.DrawableTint;
import drawables.ThemeDrawables;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.theme.NightModeState;

import app.profile.ProfileComponents;

import text.StringUtils;

import viewcompat.InsetsController;
import viewcompat.ViewGroups;

public abstract class UiUtilsKt {
    public static final void updateStatusBarStyle(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Activity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        boolean isDarkMode = isDarkMode(context);
        // Light status bars are requested only when the profile theme is not dark, the
        // manufacturer or brand contains the given literal or either DeviceChecks test passes, and
        // the system is not in night mode; any failing term gives false.
        new InsetsController(activity.getWindow(), activity.findViewById(android.R.id.content)).setLightStatusBars(!ProfileComponents.from(activity).getAppearanceSettings().isDarkTheme() && (StringUtils.contains(Build.MANUFACTURER, "oneplus", true) || StringUtils.contains(Build.BRAND, "oneplus", true) || DeviceChecks.isOtherVendorRom() || DeviceChecks.isVendorRom()) && !isDarkMode);
    }

    public static final Context getViewContext(ViewBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Context context = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return context;
    }

    public static final NightModeState getThemeMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (isDarkMode(context)) {
            return NightModeState.DarkTheme.INSTANCE;
        }
        return NightModeState.LightTheme.INSTANCE;
    }

    public static final boolean containsBottomNavigation(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view instanceof BottomNavigationView) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        // Searches depth first and stops at the first match; a leaf view that is not a
        // BottomNavigationView returns false.
        Iterator it = ViewGroups.children((ViewGroup) view).iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            if (containsBottomNavigation((View) it.next())) {
                return true;
            }
        }
    }

    public static final void resetStatusBarStyle(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Activity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Always passes false, whatever the profile or system theme.
        new InsetsController(activity.getWindow(), activity.findViewById(android.R.id.content)).setLightStatusBars(false);
    }

    public static final boolean isDarkMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Masking uiMode with 48 keeps only the night bits, and only 32 means night: uiMode 33
        // masks to 32, true; 17 masks to 16, false, as does 0 when night is undefined.
        if ((context.getResources().getConfiguration().uiMode & 48) == 32) {
            return true;
        }
        return false;
    }

    public static final void setBackgroundWithRipple(View view, int color) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ArrayList arrayList = new ArrayList();
        // Color 0 adds no solid layer, leaving only the theme drawable; a null result from tint
        // also leaves that layer out.
        if (color != 0) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            ColorStateList valueOf = ColorStateList.valueOf(color);
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
            Drawable tinted = DrawableTint.tint(shapeDrawable, valueOf);
            if (tinted != null) {
                arrayList.add(tinted);
            }
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        arrayList.add(ThemeDrawables.fromAttribute(context, android.R.attr.selectableItemBackground));
        // Layers draw in list order, so the color sits below the selectable-item drawable and its
        // press feedback stays visible.
        view.setBackground(new LayerDrawable((Drawable[]) arrayList.toArray(new Drawable[0])));
    }
}
