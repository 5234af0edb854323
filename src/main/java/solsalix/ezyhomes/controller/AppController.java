package solsalix.ezyhomes.controller;

import android.app.Application;

/**
 * The application object. getInstance is the context for code that has none of its own
 * (PrefSetup, Utility); it is set in onCreate.
 */
public class AppController extends Application {

    private static AppController instance;

    /**
     * Told by CmdFactory when a request comes back 401. Nothing sets it yet, so it stays null.
     */
    private AuthListner authListner;

    public interface AuthListner {
        void sessionExpire();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, so it cannot serve code that runs before
        // Application.onCreate.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public AuthListner getAuthListner() {
        return authListner;
    }
}
