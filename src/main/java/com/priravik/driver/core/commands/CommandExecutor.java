package com.priravik.driver.core.commands;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.priravik.driver.core.commands.base.request.TimeRange;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sends requests by method name on the main thread at the times a TimeRange gives, each under an
 * id until that id is cancelled.
 */
public class CommandExecutor {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UUID, Runnable> commands = new HashMap<>();
    private final Map<String, UUID> tags = new HashMap<>();

    public CommandExecutor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Schedules the request and returns the id that cancels it. With replace, a command still
     * scheduled under the same tag is cancelled first, so one tag runs one command.
     */
    public UUID execute(final ApiRequest<?> request, String tag, final TimeRange time, boolean replace) {
        if (replace && tags.containsKey(tag)) {
            cancel(tags.get(tag));
        }
        final UUID id = UUID.randomUUID();
        Runnable send = new Runnable() {
            @Override
            public void run() {
                if (!commands.containsKey(id)) return;
                request.execute(context);
                handler.postDelayed(this, time.getPeriodMillis());
            }
        };
        commands.put(id, send);
        tags.put(tag, id);
        handler.postDelayed(send, time.getDelayMillis());
        return id;
    }

    public void cancel(UUID id) {
        Runnable send = commands.remove(id);
        if (send != null) {
            handler.removeCallbacks(send);
        }
        tags.values().remove(id);
    }
}
