package lib.common.core.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Wraps a base context for the app's screens and keeps the configuration it was wrapped with.
 * The language itself is applied by the language settings.
 */
public class LocaleContext {
    public static Configuration configuration;

    public static Context wrap(Context base) {
        return wrap(base, false);
    }

    public static Context wrap(Context base, boolean keepConfiguration) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (keepConfiguration) {
            configuration = config;
        }
        return base;
    }
}
