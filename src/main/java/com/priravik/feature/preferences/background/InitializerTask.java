package com.priravik.feature.preferences.background;

import android.content.Context;

import com.priravik.feature.chat.channels.ui.AppThemes;

/**
 * The work the initializers of this package hand to {@link BackgroundTasks}; id picks which one.
 * 0 (AppThemeInitializer): the app starts in the day or night theme the device shows while the
 * app has chosen none.
 */
public final class InitializerTask implements Runnable {
    private final int id;
    private final Object initializer;
    private final Context context;

    public InitializerTask(int id, Object initializer, Context context) {
        this.id = id;
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                AppThemes.init(context);
                break;
            default:
                break;
        }
    }
}
