/*
 * Exercises LogicManager against a local MockWebServer under Robolectric. Each test queues JSON
 * replies, then builds LogicManagers with a result type and a LogicManagerType, and reads the
 * Messages that the Handler collects on the main looper. TestParam supplies the what code, URL and
 * cache key through setParamClass, and setUp points its static URL at the freshly started server.
 * Requests run on another thread, so await sleeps and drains the main looper until the expected
 * number of messages has arrived. Replies are consumed in queue order, so a test's enqueue order
 * must match its execute order.
 */
package com.ixrenia.pluto.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrenia.common.model.User;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.writing.model.ThemeBackground;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LogicManagerTest {

    /** A Param class as the app writes them; URL is set per test to the mock server. */
    public static class TestParam {
        /**
         * Every delivered message is asserted to carry this value as msg.what, so LogicManager
         * takes the message code from the param class handed to setParamClass.
         */
        public static final int WHAT = 4242;
        /**
         * Not final, because setUp assigns it the URL of the port MockWebServer chose for this
         * test.
         */
        public static String URL;
        public static final String CACHEKEY = "user_info";
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own reply
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled only on the main looper by the handler, and read by the test thread between looper
     * idles, so no locking is needed.
     */
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Looper recycles a Message after handleMessage returns, so a copy is kept;
            // holding msg itself would leave the test reading a cleared or reused object.
            received.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        // MMKV has to be initialized before any cache type reads or writes defaultMMKV, including
        // the final assertion of the cache test.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server.start();
        // The path matters: the GET test checks that the request path is exactly this path plus
        // its query string.
        TestParam.URL = server.url("/writing/test.action").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void answer(String json) {
        // Each enqueued body answers exactly one request, in the order the requests arrive.
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Runs the main looper until n messages have arrived (the request runs on its own thread). */
    private List<Message> await(int n) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. The sleep gives the worker thread time to post,
        // and idle runs whatever it posted.
        for (int i = 0; i < 500 && received.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails on too few messages, and also on extra messages that had already arrived by the
        // time the loop ended.
        assertEquals(n, received.size());
        return received;
    }

    @Test
    public void postDeliversWholeResultByWhatAndArg1EvenWhenRefused() throws Exception {
        // A refused answer (success false, code 3). Because the result type is Result, the whole
        // envelope is delivered rather than null.
        answer("{\"success\":false,\"code\":3,\"errorMsg\":\"bad password\",\"content\":null}");
        new LogicManager(handler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(TestParam.class).setParam("userId", "u1").setParam("count", 24).setArg1(7).execute();

        Message msg = await(1).get(0);
        assertEquals(4242, msg.what);
        assertEquals(7, msg.arg1);
        Result result = (Result) msg.obj;
        assertEquals(false, result.success);
        assertEquals("bad password", result.errorMsg);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // Parameters are form-encoded in setParam order, and the int 24 is sent as the text 24.
        assertEquals("userId=u1&count=24", request.getBody().readUtf8());
    }

    @Test
    public void getParsesContentAsModelListOrBoolean() throws Exception {
        answer("{\"success\":true,\"code\":0,\"content\":{\"userId\":\"u1\",\"username\":\"Ann\",\"isverify\":0}}");
        // The second reply carries a JSON array, which is parsed into a List of ThemeBackground.
        answer("{\"success\":true,\"code\":0,\"content\":[{\"id\":\"t1\",\"name\":\"Paper\"},{\"id\":\"t2\",\"name\":\"Ink\"}]}");
        // The third reply's content is a bare JSON boolean, delivered as Boolean.TRUE.
        answer("{\"success\":true,\"code\":0,\"content\":true}");
        new LogicManager(handler, User.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(TestParam.class).setParam("userId", "u1").execute();
        await(1);
        assertEquals("/writing/test.action?userId=u1", server.takeRequest().getPath());
        // The cache key "themes" has nothing stored yet, so this cache-advance call yields only
        // the network answer. That is why the running total rises to just 2.
        new LogicManager(handler, ThemeBackground.class, LogicManager.LogicManagerType.GET__LIST__CACHE_ADVANCE_AND_NETWORK_RETURN)
                .setParamClass(TestParam.class).setCacheKey("themes").execute();
        await(2);
        new LogicManager(handler, Boolean.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(TestParam.class).execute();
        await(3);

        assertEquals("Ann", ((User) received.get(0).obj).username);
        List<ThemeBackground> themes = (List<ThemeBackground>) received.get(1).obj;
        assertEquals(2, themes.size());
        assertEquals("Ink", themes.get(1).name);
        assertEquals(Boolean.TRUE, received.get(2).obj);
    }

    @Test
    public void failedRequestsDeliverNull() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        answer("{\"success\":false,\"code\":1,\"errorMsg\":\"no\",\"content\":{\"username\":\"x\"}}");
        new LogicManager(handler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(TestParam.class).execute();
        await(1);
        new LogicManager(handler, User.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(TestParam.class).execute();
        await(2);
        server.shutdown();
        new LogicManager(handler, Boolean.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(TestParam.class).execute();
        await(3);

        for (Message msg : received) {
            assertEquals(4242, msg.what);
            assertNull(msg.obj);
        }
    }

    @Test
    public void cacheAdvanceDeliversStoredAnswerFirstThenNetwork() throws Exception {
        answer("{\"success\":true,\"code\":0,\"content\":{\"username\":\"first\"}}");
        answer("{\"success\":true,\"code\":0,\"content\":{\"username\":\"second\"}}");
        LogicManager.LogicManagerType type = LogicManager.LogicManagerType.GET__MODEL__CACHE_ADVANCE_AND_NETWORK_RETURN;
        // The cache is empty on the first call, so only the network answer "first" arrives, and it
        // is stored for the next call.
        new LogicManager(handler, User.class, type).setParamClass(TestParam.class).execute();
        await(1);
        // The second call delivers the stored "first" and then the network "second", taking the
        // total from 1 to 3.
        new LogicManager(handler, User.class, type).setParamClass(TestParam.class).execute();
        await(3);

        assertEquals("first", ((User) received.get(0).obj).username);
        assertEquals("first", ((User) received.get(1).obj).username);
        assertEquals("second", ((User) received.get(2).obj).username);
        // The cache keeps off the app's own "user_info" entry (UserStore's signed-in user).
        assertNull(MMKV.defaultMMKV().decodeString("user_info"));
    }
}
