/*
 * Returns a context whose configuration forces night mode on or off, editing a copy so the source
 * context's configuration stays untouched.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextThemeKt {
    public static final Context createNightModeContext(Context context, boolean dark) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        int nightMode = dark ? 32 : 16;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // -49 is ~48, which clears only the night bits; uiMode 33 with dark false becomes 1 | 16 =
        // 17.
        configuration.uiMode = nightMode | (configuration.uiMode & -49);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
        return createConfigurationContext;
    }
}
