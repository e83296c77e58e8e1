/*
 * The account server's client: each call is an HTTP request with a JSON body (Gson), returned as
 * an RxJava Single or Completable that runs on the subscriber's scheduler. A session the server
 * hands back is kept by SessionManager; calls made for a signed-in session name the session
 * generation their screen was opened for and fail with "session_expired" once it was replaced.
 * Refusals come back as AuthException with the server's error code and Retry-After wait. The
 * server's address is the system property "account.base_url", else the string account_base_url.
 */
package com.caltenex.band.my.profile.account.net;

import android.content.Context;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.model.AuthIdentity;
import com.caltenex.band.my.profile.account.model.AuthSession;
import com.caltenex.band.my.profile.account.model.LoginMethod;
import com.caltenex.band.my.profile.account.model.RecoveryProof;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.caltenex.band.my.profile.premium.model.MembershipInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Keeps one instance per application context. Every public call is built lazily with fromCallable,
 * so nothing is sent until subscription, and each subscription sends the request again.
 */
public final class AccountRepository {
    private static AccountRepository instance;

    private final Context context;
    private final SessionManager sessions;
    private final Gson gson = new Gson();

    private AccountRepository(Context context) {
        this.context = context;
        sessions = SessionManager.getInstance(context);
    }

    public static synchronized AccountRepository getInstance(Context context) {
        Context app = context.getApplicationContext();
        // An instance made for another application context is replaced, so the repository and its
        // SessionManager follow the current one.
        if (instance == null || instance.context != app) instance = new AccountRepository(app);
        return instance;
    }

    public Single<AuthSession> login(String email, String password) {
        // Password grant: unlike signup, a session without credentials is an error here, and a
        // good one is saved with LoginMethod.EMAIL.
        return session("/auth/v1/token?grant_type=password",
                body("email", email, "password", password), LoginMethod.EMAIL);
    }

    public Single<AuthSession> signInWithGoogle(String idToken) {
        return signInWithGoogle(idToken, null, null);
    }

    /**
     * body drops null entries, so nonce and name are sent only when they are given.
     */
    public Single<AuthSession> signInWithGoogle(String idToken, String nonce, String displayName) {
        return session("/auth/v1/token?grant_type=id_token", body("provider", "google",
                "id_token", idToken, "nonce", nonce, "name", displayName), LoginMethod.GOOGLE);
    }

    /** True when the server signed the user in at once, false when it e-mailed a code. */
    public Single<Boolean> signup(String email, String password) {
        return Single.fromCallable(() -> {
            AuthSession session = gson.fromJson(call("POST", "/auth/v1/signup",
                    body("email", email, "password", password), null), AuthSession.class);
            // Nothing is saved in that case; the account waits for confirmSignup.
            if (!session.hasCredentials()) return false;
            sessions.save(session, LoginMethod.EMAIL);
            return true;
        });
    }

    public Completable resendSignup(String email) {
        return request("POST", "/auth/v1/resend", body("type", "signup", "email", email), null);
    }

    public Completable sendRecovery(String email) {
        return request("POST", "/auth/v1/recover", body("email", email), null);
    }

    /** Confirms the e-mail with its code, then signs in with the password given at sign-up. */
    public Single<AuthSession> confirmSignup(String email, String password, String code) {
        // andThen subscribes login only after verify completes, so a refused code never sends the
        // password grant.
        return request("POST", "/auth/v1/verify",
                body("type", "signup", "email", email, "token", code), null)
                .andThen(login(email, password));
    }

    public Single<RecoveryProof> verifyRecovery(String email, String code) {
        return Single.fromCallable(() -> {
            JsonObject answer = call("POST", "/auth/v1/verify",
                    body("type", "recovery", "email", email, "token", code), null);
            // The proof keeps the server's ticket and expires_in value together with the current
            // session generation.
            return new RecoveryProof(email, answer.get("ticket").getAsString(),
                    answer.get("expires_in").getAsLong(), sessions.generation());
        });
    }

    public Completable resetPassword(RecoveryProof proof, String password) {
        return Completable.fromCallable(() -> {
            // A null ticket from the proof fails here with recovery_expired, which
            // AccountErrorMessages maps to the prompt for a new code, before any request is sent.
            String ticket = proof.validTicket();
            if (ticket == null) {
                throw new AuthException("recovery_expired", "recovery ticket expired", 0);
            }
            call("POST", "/auth/v1/reset", body("ticket", ticket, "password", password), null);
            // The proof is invalidated only after the server accepted the reset, so a failed
            // attempt can be retried with the same proof.
            proof.invalidate();
            return true;
        });
    }

    /** Only an account with an e-mail identity has a password to change. */
    public boolean supportsPasswordChange() {
        AuthSession session = sessions.current();
        // A missing session, user or identity list counts as no password.
        if (session == null || session.user == null || session.user.identities == null) {
            return false;
        }
        for (AuthIdentity identity : session.user.identities) {
            if ("email".equals(identity.provider)) return true;
        }
        return false;
    }

    public Completable changePassword(String oldPassword, String password, long generation) {
        // token(generation) runs inside the callable, so the session check happens at
        // subscription, not when the Completable is built.
        return Completable.fromCallable(() -> call("PUT", "/auth/v1/user",
                body("current_password", oldPassword, "password", password), token(generation)));
    }

    public Completable logout(long generation) {
        return Completable.fromCallable(() -> {
            call("POST", "/auth/v1/logout", new JsonObject(), token(generation));
            // The local session is cleared only after the server accepted the logout; a failed
            // request leaves it in place.
            return sessions.clear(generation);
        });
    }

    public Completable deleteAccount(long generation) {
        return Completable.fromCallable(() -> {
            // Sends no body, so call skips the output stream and the Content-Type header.
            call("DELETE", "/auth/v1/user", null, token(generation));
            return sessions.clear(generation);
        });
    }

    /** The signed-in user's membership, for the session of the given generation. */
    public Single<MembershipInfo> membership(long generation) {
        // GET with no body; Gson fills MembershipInfo from the answer's fields by name.
        return Single.fromCallable(() -> gson.fromJson(
                call("GET", "/auth/v1/membership", null, token(generation)), MembershipInfo.class));
    }

    /**
     * Shared by login and Google sign-in: an answer without credentials becomes invalid_session;
     * otherwise the session is stored under the given method before it is emitted.
     */
    private Single<AuthSession> session(String path, JsonObject body, LoginMethod method) {
        return Single.fromCallable(() -> {
            AuthSession session = gson.fromJson(call("POST", path, body, null), AuthSession.class);
            if (!session.hasCredentials()) {
                throw new AuthException("invalid_session", "no session in the answer", 0);
            }
            sessions.save(session, method);
            return session;
        });
    }

    private Completable request(String method, String path, JsonObject body, String token) {
        return Completable.fromCallable(() -> call(method, path, body, token));
    }

    /**
     * Fails with session_expired when signed out or when another sign-in changed the generation,
     * for example a screen opened at generation 3 after the session moved to 4.
     */
    private String token(long generation) throws AuthException {
        if (!sessions.isLoggedIn() || sessions.generation() != generation) {
            throw new AuthException("session_expired", "the session was replaced", 0);
        }
        return sessions.current().accessToken;
    }

    private String baseUrl() {
        // The property is read on every call, so setting it takes effect on the next request.
        String url = System.getProperty("account.base_url");
        return url != null ? url : context.getString(R.string.account_base_url);
    }

    private JsonObject call(String method, String path, JsonObject body, String token)
            throws IOException, AuthException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            // Connecting and reading each wait at most 15 seconds; a timeout is an IOException,
            // which AccountErrorMessages shows as a network error.
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Status 400 and above reads the error stream, which may be null; read turns null into
            // an empty string.
            String text = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            // An empty or blank body becomes an empty object; a JSON body that is not an object
            // throws from getAsJsonObject.
            JsonObject answer = text.trim().isEmpty()
                    ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (status >= 400) {
                String retryAfter = connection.getHeaderField("Retry-After");
                // Without error_code the code is http_ plus the status, such as http_500, which
                // AccountErrorMessages shows as the generic message. Retry-After is parsed as a
                // number of seconds, and a non-numeric value throws NumberFormatException.
                throw new AuthException(
                        answer.has("error_code") ? answer.get("error_code").getAsString() : "http_" + status,
                        answer.has("msg") ? answer.get("msg").getAsString() : "",
                        retryAfter == null ? 0 : Long.parseLong(retryAfter.trim()));
            }
            return answer;
        } finally {
            // disconnect runs on success and on every throw.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until the end of the stream and decodes UTF-8 only after all
            // bytes are read, so a multibyte character split across chunks still decodes
            // correctly.
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Takes keys and values in turn, so body("email", e, "password", p) gives two properties; an
     * odd count throws ArrayIndexOutOfBoundsException, and a null value leaves its key out.
     */
    private static JsonObject body(String... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }
}
