/*
 * Keeps the signed-in AuthSession and how it was made (e-mail or Google) in the app's preferences.
 * Every save or clear raises the generation, so a screen opened for one session can tell that it
 * was replaced or ended.
 */
package com.caltenex.band.my.profile.account.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltenex.band.my.profile.account.model.AuthSession;
import com.caltenex.band.my.profile.account.model.LoginMethod;
import com.google.gson.Gson;

public final class SessionManager {
    private static final String KEY_SESSION = "session";
    private static final String KEY_METHOD = "login_method";
    private static final String KEY_GENERATION = "generation";
    private static SessionManager instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private AuthSession session;

    private SessionManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("account_session", Context.MODE_PRIVATE);
        session = gson.fromJson(preferences.getString(KEY_SESSION, null), AuthSession.class);
    }

    public static synchronized SessionManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new SessionManager(app);
        return instance;
    }

    public synchronized boolean isLoggedIn() {
        return session != null && session.hasCredentials();
    }

    public synchronized long generation() {
        return preferences.getLong(KEY_GENERATION, 0L);
    }

    public synchronized LoginMethod loginMethod() {
        return isLoggedIn() ? LoginMethod.valueOf(preferences.getString(KEY_METHOD, "EMAIL")) : null;
    }

    public synchronized AuthSession current() {
        return session;
    }

    public synchronized void save(AuthSession newSession, LoginMethod method) {
        session = newSession;
        preferences.edit().putString(KEY_SESSION, gson.toJson(newSession))
                .putString(KEY_METHOD, method.name())
                .putLong(KEY_GENERATION, generation() + 1).apply();
    }

    /** Ends the session of the given generation; a newer session stays. */
    public synchronized boolean clear(long expectedGeneration) {
        if (expectedGeneration != generation()) return false;
        session = null;
        preferences.edit().remove(KEY_SESSION).remove(KEY_METHOD)
                .putLong(KEY_GENERATION, generation() + 1).apply();
        return true;
    }
}
