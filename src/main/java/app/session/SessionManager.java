/*
 * Holds the application context in an eagerly created singleton. getContext returns null until
 * setContext has run, and setContext stores the application context rather than its argument.
 */
package app.session;

import android.content.Context;

/**
 * 会话：持有应用Context。使用 app.command 之前由宿主调用 setContext。
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private Context context;

    public static SessionManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
