package com.priravik.driver.core.network.api.requests.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.CheckArgs;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request by method name: GET host + method with the parameters as query, in the session of
 * the kept token (header X-Driver-Token). The answer is
 * {s: success, m: message, d: data}; d (or, for an answer without that envelope, the whole body) is
 * read with Gson into T and handed to onResult on the main thread.
 */
public abstract class ApiRequest<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final String method;

    public ApiRequest(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    /** Called before the request goes out; false drops it. */
    public boolean onStart() {
        return true;
    }

    public void onResult(T result, CheckArgs args) {
    }

    /** The base URL the app's host setting names, ending in "/". */
    public static String getHost(Context context) {
        return AppPreferences.get(context).getString("host", "https://api.driver.example/Services/Driver.svc/");
    }

    public String buildUrl(String host) {
        Uri.Builder builder = Uri.parse(host + method).buildUpon();
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public void execute(Context context) {
        if (!onStart()) {
            return;
        }
        Request request = new Request.Builder().url(buildUrl(getHost(context)))
                .header("X-Driver-Token", AppPreferences.get(context).getString("token", "")).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, new CheckArgs(false, e.getMessage(), 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                T result = null;
                CheckArgs args;
                try {
                    JsonElement json = body.isEmpty() ? null : JsonParser.parseString(body);
                    boolean success = response.isSuccessful();
                    String message = null;
                    JsonElement data = json;
                    if (json != null && json.isJsonObject() && json.getAsJsonObject().has("s")) {
                        JsonObject envelope = json.getAsJsonObject();
                        success = success && envelope.get("s").getAsBoolean();
                        message = envelope.has("m") && !envelope.get("m").isJsonNull() ? envelope.get("m").getAsString() : null;
                        data = readData(envelope);
                    }
                    result = data == null || data.isJsonNull() ? null : gson.fromJson(data, getResultType());
                    args = new CheckArgs(success, message, response.code());
                } catch (RuntimeException e) {
                    args = new CheckArgs(false, e.getMessage(), response.code());
                }
                deliver(result, args);
            }
        });
    }

    /** The data of an answer in the envelope: d, unless the request reads its fields beside s and m. */
    protected JsonElement readData(JsonObject envelope) {
        return envelope.get("d");
    }

    private void deliver(final T result, final CheckArgs args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result, args);
            }
        });
    }

    /** T as given where the request class names it, e.g. City[] for new ApiRequest<City[]>(...) {}. */
    public Type getResultType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != ApiRequest.class) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
