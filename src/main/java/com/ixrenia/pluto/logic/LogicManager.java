package com.ixrenia.pluto.logic;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request to the server off the main thread and posts the answer to the handler:
 * what = the Param class's WHAT, arg1 = setArg1's value, obj = the whole Result (for
 * Result.class), the content parsed as T (MODEL), or a List of T (LIST). obj is null when
 * the request fails, or, for T other than Result, when the server answers success == false.
 * The CACHE_ADVANCE types first deliver the last stored answer, if any, then the network's
 * answer, which they store.
 */
public class LogicManager<T> {

    /** METHOD__SHAPE__CACHEMODE. */
    public enum LogicManagerType {
        GET__MODEL__ONLY_NETWORK,
        POST__MODEL__ONLY_NETWORK,
        GET__MODEL__CACHE_ADVANCE_AND_NETWORK_RETURN,
        GET__LIST__CACHE_ADVANCE_AND_NETWORK_RETURN;

        boolean isPost() {
            return name().startsWith("POST__");
        }

        boolean isList() {
            return name().contains("__LIST__");
        }

        boolean isCacheAdvance() {
            return name().endsWith("__CACHE_ADVANCE_AND_NETWORK_RETURN");
        }
    }

    /** Keeps cached answers apart from the app's own MMKV keys. */
    private static final String CACHE_PREFIX = "pluto_cache_";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final Handler handler;
    private final Class<T> clazz;
    private final LogicManagerType type;
    private final Map<String, String> params = new LinkedHashMap<>();
    private int what;
    private String url;
    private String cacheKey;
    private int arg1;

    public LogicManager(Handler handler, Class<T> clazz, LogicManagerType type) {
        this.handler = handler;
        this.clazz = clazz;
        this.type = type;
    }

    /** Reads the Param class's public static WHAT, URL and (if present) CACHEKEY. */
    public LogicManager<T> setParamClass(Class<?> paramClass) {
        try {
            what = paramClass.getField("WHAT").getInt(null);
            url = (String) paramClass.getField("URL").get(null);
            if (cacheKey == null) {
                try {
                    cacheKey = (String) paramClass.getField("CACHEKEY").get(null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(paramClass + " has no public static WHAT and URL", e);
        }
        return this;
    }

    public LogicManager<T> setParam(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public LogicManager<T> setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public LogicManager<T> setArg1(int arg1) {
        this.arg1 = arg1;
        return this;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String key = type.isCacheAdvance() && cacheKey != null ? CACHE_PREFIX + cacheKey : null;
                if (key != null) {
                    String cached = MMKV.defaultMMKV().decodeString(key);
                    Object value = cached == null ? null : parse(cached);
                    if (value != null) {
                        deliver(value);
                    }
                }
                String body = request();
                Object value = body == null ? null : parse(body);
                if (key != null && value != null && !(value instanceof Result && !((Result<?>) value).success)) {
                    MMKV.defaultMMKV().encode(key, body);
                }
                deliver(value);
            }
        }, "LogicManager-" + what).start();
    }

    /** Returns the answer's body, or null on a transport failure or an HTTP error. */
    private String request() {
        Request.Builder builder = new Request.Builder();
        if (type.isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(query.build());
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.info("LogicManager", url + " -> HTTP " + response.code());
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            LogUtils.info("LogicManager", url + " -> " + e);
            return null;
        }
    }

    /** Turns an answer into what the handler receives; null when it carries nothing usable. */
    private Object parse(String body) {
        try {
            if (clazz == Result.class) {
                return GSON.fromJson(body, Result.class);
            }
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            JsonElement success = envelope.get("success");
            JsonElement content = envelope.get("content");
            if (success == null || !success.getAsBoolean() || content == null || content.isJsonNull()) {
                return null;
            }
            if (type.isList()) {
                return GSON.fromJson(content, TypeToken.getParameterized(List.class, clazz).getType());
            }
            return GSON.fromJson(content, clazz);
        } catch (RuntimeException e) {
            LogUtils.info("LogicManager", url + " -> unreadable answer: " + e);
            return null;
        }
    }

    private void deliver(Object value) {
        handler.obtainMessage(what, arg1, 0, value).sendToTarget();
    }
}
