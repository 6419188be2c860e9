/*
 * Streams AI-generated writing to one listener: connectSocket opens a WebSocket for the user and
 * socket id, and its onOpen posts the writing command over HTTP carrying that socket id. Text
 * frames arrive on OkHttp threads and go through handleMessage, which paces bursts, forwards
 * non-empty content and ends the stream on a done or error marker. The shared instance holds the
 * socket, the listener and a stopped flag that silences frames after closing.
 */
package com.ixrenia.writing.ai;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.logic.BaseParam;
import com.ixrenia.writing.model.AICreateContentRequest;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class AiStreamClient {

    public static final String OPEN_AI_TYPE = "openAI";
    public static final String BAIDU_TYPE = "baidu";

    /**
     * Created on the first getInstance call and shared by every caller.
     */
    private static AiStreamClient instance;

    private OkHttpClient wsClient;
    /**
     * Used only for the create POST, with 120-second timeouts.
     */
    private OkHttpClient httpClient;
    /**
     * Set in onOpen; null until a connection opens, so stopStream does nothing before then.
     */
    private WebSocket webSocket;
    private AiStreamClient.AiStreamListener listener;
    /**
     * Set by stopStream and onClosed, cleared by onOpen; while true, incoming frames are ignored.
     */
    private boolean stopped = false;
    private long lastMessageTime;
    private Handler mainHandler;
    private Gson gson = new Gson();

    private AiStreamClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static AiStreamClient getInstance() {
        if (instance == null) {
            instance = new AiStreamClient();
        }
        return instance;
    }

    /**
     * Parses a frame as a Result and skips empty content. A frame within 50 ms of the previous one
     * makes this thread sleep 30 ms plus a random amount below the output delay setting: with a
     * setting of 40, frames 20 ms apart wait 30 to 69 ms, while frames 60 ms apart pass at once.
     */
    private void handleMessage(String bodyStr) {
        try {
            Result result = gson.fromJson(bodyStr, Result.class);
            if (result != null && !TextUtils.isEmpty((CharSequence) result.content)) {
                long currenTime = System.currentTimeMillis();
                if (currenTime - lastMessageTime < 50) {
                    int time = new Random().nextInt(AiSettings.getOutputDelay()) + 30;
                    Thread.sleep(time);
                }
                lastMessageTime = currenTime;
                // Forwarded before the marker check, so the listener also gets the text holding
                // [DONE] or [error].
                listener.onMessage((String) result.content);
                if ((((String) result.content).contains("[DONE]"))
                        || (((String) result.content).contains("[error]"))) {
                    if (((String) result.content).contains("[error]")) {
                        listener.onError((String) result.content);
                    }
                    stopStream();
                }
            }
        } catch (Exception e) {
            // A parse failure, or a non-positive delay setting rejected by nextInt, drops only
            // this frame.
            e.printStackTrace();
        }
    }

    /**
     * Notifies the listener, sets stopped so late frames are ignored, and closes with the
     * normal-closure code 1000.
     */
    public void stopStream() {
        if (webSocket != null) {
            if (listener != null) {
                listener.onClosed();
            }
            try {
                stopped = true;
                webSocket.close(1000, "User stopped AI stream");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the writing command as a form: null text fields become empty strings, chapter 0
     * becomes 1, and createContent is sent only when createWay is create_part. The user id comes
     * from the stored user, not from the request.
     */
    public void sendCreateRequest(AICreateContentRequest request) {
        FormBody formRequestBody = new FormBody.Builder()
                .add("userId", UserStore.getUser().userId)
                .add("textType", request.aiCreateType)
                .add("userCommand", request.userCommand)
                .add("title", request.title == null ? "" : request.title)
                .add("bookName", request.bookName == null ? "" : request.bookName)
                .add("bookRole", request.bookRole == null ? "" : request.bookRole)
                .add("bookSetting", request.bookSetting == null ? "" : request.bookSetting)
                .add("bookOutline", request.bookOutline == null ? "" : request.bookOutline)
                .add("bookFeeling", request.bookFeeling == null ? "" : request.bookFeeling)
                .add("chapterNum", request.chapterNum == 0 ? "1" : "" + request.chapterNum)
                .add("bookWritingId", request.bookWritingId == null ? "" : request.bookWritingId)
                .add("socketId", request.socketId == null ? "" : request.socketId)
                .add("createWay", request.createWay == null ? "" : request.createWay)
                .add("upChapterWritingId",
                        request.upChapterWritingId == null ? "" : request.upChapterWritingId)
                .add("createContent", "create_part".equals(request.createWay)
                        ? request.createContent : "")
                .add("aiType", getAiType())
                .build();

        Request httpRequest = new Request.Builder()
                .url(BaseParam.DOMAIN_API_PROJECT + "writing/createTextStreamAICreate.action")
                .post(formRequestBody)
                .build();

        // The response is only logged and closed; neither it nor a failure reaches the listener.
        httpClient.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.info("http 请求失败 ==");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response)
                    throws IOException {
                LogUtils.info("response.code() ==" + response.code());
                response.close();
            }
        });
    }

    /**
     * Opens the WebSocket named by the request's user id and socket id; the create request is
     * posted only from onOpen, once the socket is stored and the listener told, so generation
     * starts only after the socket that carries the text is open.
     */
    public void connectSocket(AICreateContentRequest request) {
        if (wsClient == null) {
            wsClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .build();
        }
        Request httpRequest = new Request.Builder()
                .url(com.ixrenia.pluto.Pluto.resolve("wss://writing-server.example/writing/chat/") + request.userId + "/" + request.socketId)
                .build();
        wsClient.newWebSocket(httpRequest, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtils.info("关闭socket：" + reason);
                // A close from either side marks the client stopped and tells the listener.
                stopped = true;
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtils.info("关闭中socket：" + reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t,
                                  @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                try {
                    LogUtils.info("出错socket：" + t.getMessage());
                    if (listener != null) {
                        // The listener hears of a failure only when it carries an HTTP response,
                        // such as a rejected handshake; other failures are just logged.
                        if (response != null) {
                            listener.onError("[error]:socket错误" + response.code());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Frames still delivered after a stop or close are dropped.
                if (stopped) {
                    return;
                }
                LogUtils.info("socket message:" + text);
                handleMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                if (stopped) {
                    return;
                }
                // Binary frames are only logged.
                LogUtils.info("socket message bytes:" + bytes);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // Reset so a reconnect after an earlier stop receives frames again.
                stopped = false;
                AiStreamClient.this.webSocket = webSocket;
                LogUtils.info("连接socket：" + webSocket.toString());
                if (listener != null) {
                    listener.onConnected();
                }
                sendCreateRequest(request);
            }
        });
    }

    public interface AiStreamListener {
        void onConnected();

        void onMessage(String content);

        void onError(String error);

        void onClosed();
    }

    /**
     * Read from the default MMKV store on each call, defaulting to openAI, so setAiType affects
     * the next request.
     */
    public String getAiType() {
        return MMKV.defaultMMKV().decodeString("aiType", OPEN_AI_TYPE);
    }

    public void setAiType(String aiType) {
        MMKV.defaultMMKV().encode("aiType", aiType);
    }

    public AiStreamClient setListener(AiStreamListener listener) {
        this.listener = listener;
        return this;
    }

    public AiStreamClient setHandler(Handler handler) {
        this.mainHandler = handler;
        return this;
    }
}
