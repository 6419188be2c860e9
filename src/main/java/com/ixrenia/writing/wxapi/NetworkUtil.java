/*
 * Fetches a URL on a new background thread and returns the outcome to a caller's Handler as a
 * Message whose what equals the requested type. Both public entry points start the same worker,
 * and the type alone picks the path. TYPE_IMAGE reads raw bytes over a plain URL connection, and
 * every other value reads text over an HTTPS connection. Results travel in the message's Bundle
 * under imgdata or result, and an exception sends an empty Bundle.
 */
package com.ixrenia.writing.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class NetworkUtil {

	public static final int TYPE_TEXT = 1;
	public static final int TYPE_JSON = 2;
	public static final int TYPE_XML = 3;
	public static final int TYPE_HTML = 4;
	public static final int TYPE_IMAGE = 5;

	public static void fetchText(Handler handler, String url, int msgType) {
		FetchThread fetch = new FetchThread(handler, url, msgType);
		fetch.start();
	}

	/**
	 * Identical to fetchText; passing a type other than TYPE_IMAGE here still takes the text path.
	 */
	public static void fetchImage(Handler hdl, String url, int msgType) {
		FetchThread fetch = new FetchThread(hdl, url, msgType);
		fetch.start();
	}

	static class FetchThread extends Thread {

        private Handler handler;
        private String url;
        private int type;

        public FetchThread(Handler handler, String url, int type) {
            this.handler = handler;
            this.url = url;
            this.type = type;
        }

        /**
         * Any final status of 300 or above returns null without reading the body, which the caller
         * stores as null imgdata.
         */
        private static byte[] downloadBytes(String url_in) throws Exception {
            URL url = new URL(url_in);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            if (urlConn.getResponseCode() >= 300) {
                urlConn.disconnect();
                return null;
            }
            try {
                InputStream is = urlConn.getInputStream();
                byte[] res = readAll(is);
                return res;
            } finally {
                urlConn.disconnect();
            }
        }

        /**
         * Copies the stream in reads of up to 1024 bytes until read returns -1, then closes it; a
         * 2500-byte body might arrive as 1024, 1024 and 452 bytes.
         */
        private static byte[] readAll(InputStream is) throws IOException {
            int c;
            byte[] buf = new byte[1024];
            ByteArrayOutputStream textOstream = new ByteArrayOutputStream();
            do {
                c = is.read(buf);
                if (c == -1)
                    break;
                textOstream.write(buf, 0, c);
            } while (true);
            byte[] data = textOstream.toByteArray();
            textOstream.close();
            is.close();
            return data;
        }

        /**
         * Message.obtain reuses a pooled message; sendMessage queues it, so handleMessage runs on
         * the Handler's own looper thread, not on this worker.
         */
        private void reply(Bundle data) {
            Message msg = Message.obtain();
            msg.what = type;
            msg.setData(data);
            handler.sendMessage(msg);
        }

        @Override
        public void run() {
            if (type == TYPE_IMAGE) {
                try {
                    byte[] imgdata = downloadBytes(url);
                    Bundle data = new Bundle();
                    data.putByteArray("imgdata", imgdata);
                    reply(data);
                } catch (Exception e) {
                    // An empty bundle: imgdata reads as null.
                    reply(new Bundle());
                }
            } else {
                HttpsURLConnection httpsConn = null;
                try {
                    URL urlCon = new URL(url);
                    // An http URL yields a non-HTTPS connection, so this cast throws and the catch
                    // replies with an empty Bundle.
                    httpsConn = (HttpsURLConnection) urlCon.openConnection();
                    httpsConn.setAllowUserInteraction(false);
                    httpsConn.setInstanceFollowRedirects(true);
                    httpsConn.setRequestMethod("GET");
                    httpsConn.connect();

                    // Any status other than 200 sends no message at all, so the Handler hears
                    // nothing for that request.
                    if (httpsConn.getResponseCode() == 200) {
                        InputStream in = httpsConn.getInputStream();
                        // ISO-8859-1 maps every byte to one char, so decoding cannot fail;
                        // readLine drops line endings and each line gets a fresh newline, turning
                        // a\r\nb into a\nb\n.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        try {
                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                        } finally {
                            in.close();
                        }
                        String result = sb.toString();

                        Bundle data = new Bundle();
                        data.putString("result", result);
                        reply(data);
                    }
                } catch (Exception e) {
                    // An empty bundle: result reads as null.
                    reply(new Bundle());
                } finally {
                    if (httpsConn != null) {
                        httpsConn.disconnect();
                    }
                }
            }
        }
    }
}
