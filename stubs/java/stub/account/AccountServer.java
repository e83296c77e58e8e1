/*
 * Stand-in for the account server (it is not rebuilt here): a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps its users in memory and answers what AccountRepository calls,
 * under /auth/v1: signup, resend, verify (signup or recovery code), token (password or Google id
 * token), recover, reset, user (change password, delete), logout and the user's membership (NONE
 * unless setMembership gives another). It "mails" each 6-digit code
 * by printing it to its console; codes last 10 minutes and may be asked for once a minute.
 * Refusals are JSON {"error_code", "msg"} with an HTTP status.
 *
 * Run alone:  java -cp <classes and class path> stub.account.AccountServer [port]
 */
package stub.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Each request runs through the synchronized handle, so only one request at a time touches the
 * maps; route picks a method from the HTTP verb and path, and any Refusal raised on the way
 * becomes the error JSON with its status. A code is kept under its type and the lower-cased e-mail
 * and is removed once it is verified. A recovery code yields a ticket that reset later uses up.
 * Each sign-in maps a fresh access token to the e-mail, and signedIn looks that e-mail up again
 * from the Authorization header.
 */
public final class AccountServer {
    static final long CODE_LIFETIME_MS = 10 * 60_000L;
    static final long RESEND_INTERVAL_MS = 60_000L;
    static final long TICKET_LIFETIME_S = 600L;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Long> ticketExpiry = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();

    private static final class User {
        final String id = UUID.randomUUID().toString();
        final String email;
        String password;
        String name;
        boolean confirmed;
        final Set<String> providers = new LinkedHashSet<>();
        final JsonObject membership = new JsonObject();

        User(String email) {
            this.email = email;
            membership.addProperty("status", "NONE");
        }
    }

    private static final class Code {
        final String code;
        final long sentAt = System.currentTimeMillis();

        Code(String code) {
            this.code = code;
        }
    }

    private static final class Refusal extends Exception {
        final int status;
        final String code;
        final long retryAfter;

        Refusal(int status, String code, String message, long retryAfter) {
            super(message);
            this.status = status;
            this.code = code;
            this.retryAfter = retryAfter;
        }

        Refusal(int status, String code, String message) {
            this(status, code, message, 0);
        }
    }

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0 for a free one). */
    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("[account-server] listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last mail sent to the address, as printed to the console. */
    public synchronized String lastMail(String email) {
        return outbox.get(email.toLowerCase());
    }

    /** Sets an account's membership, as the store's server would after a payment. */
    public synchronized void setMembership(String email, String status, String planId,
                                           long accessUntilSeconds, boolean autoRenew) {
        JsonObject membership = users.get(email.toLowerCase()).membership;
        membership.addProperty("status", status);
        membership.addProperty("plan_id", planId);
        membership.addProperty("access_until", accessUntilSeconds);
        membership.addProperty("auto_renew", autoRenew);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    String.valueOf(exchange.getRequestURI().getQuery()), exchange,
                    readBody(exchange.getRequestBody()));
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = new JsonObject();
            answer.addProperty("error_code", refusal.code);
            answer.addProperty("msg", refusal.getMessage());
            if (refusal.retryAfter > 0) {
                exchange.getResponseHeaders().add("Retry-After", String.valueOf(refusal.retryAfter));
            }
        }
        System.out.println("[account-server] " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String method, String path, String query, HttpExchange exchange,
                             JsonObject body) throws Refusal {
        switch (method + " " + path) {
            case "POST /auth/v1/signup":
                return signup(text(body, "email"), text(body, "password"));
            case "POST /auth/v1/resend":
                return sendCode("signup", unconfirmed(text(body, "email")));
            case "POST /auth/v1/verify":
                return verify(text(body, "type"), text(body, "email"), text(body, "token"));
            case "POST /auth/v1/token":
                return query.contains("grant_type=id_token")
                        ? googleLogin(text(body, "id_token"), optional(body, "name"))
                        : passwordLogin(text(body, "email"), text(body, "password"));
            case "POST /auth/v1/recover":
                return sendCode("recovery", existing(text(body, "email")));
            case "POST /auth/v1/reset":
                return reset(text(body, "ticket"), text(body, "password"));
            case "PUT /auth/v1/user":
                return changePassword(signedIn(exchange), text(body, "current_password"),
                        text(body, "password"));
            case "DELETE /auth/v1/user":
                User user = signedIn(exchange);
                users.remove(user.email);
                tokens.values().removeIf(user.email::equals);
                return new JsonObject();
            case "GET /auth/v1/membership":
                return signedIn(exchange).membership;
            case "POST /auth/v1/logout":
                signedIn(exchange);
                tokens.remove(bearer(exchange));
                return new JsonObject();
            default:
                throw new Refusal(404, "not_found", "no such endpoint: " + method + " " + path);
        }
    }

    private JsonObject signup(String email, String password) throws Refusal {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal(400, "validation_failed", "invalid e-mail address");
        }
        checkPassword(password);
        User user = users.get(email.toLowerCase());
        if (user != null && user.confirmed) {
            throw new Refusal(422, "user_already_exists", "an account with this e-mail exists");
        }
        if (user == null) {
            user = new User(email.toLowerCase());
            users.put(user.email, user);
        }
        user.password = password;
        sendCode("signup", user);
        JsonObject answer = new JsonObject();
        answer.add("user", userJson(user));
        return answer;
    }

    private JsonObject sendCode(String type, User user) throws Refusal {
        String key = type + ":" + user.email;
        Code last = codes.get(key);
        long wait = last == null ? 0 : last.sentAt + RESEND_INTERVAL_MS - System.currentTimeMillis();
        if (wait > 0) {
            throw new Refusal(429, "over_email_send_rate_limit", "wait before asking again",
                    (wait + 999) / 1000);
        }
        Code code = new Code(String.format("%06d", random.nextInt(1_000_000)));
        codes.put(key, code);
        String mail = "code for " + user.email + " (" + type + "): " + code.code;
        outbox.put(user.email, mail);
        System.out.println("[account-server] mail: " + mail);
        return new JsonObject();
    }

    private JsonObject verify(String type, String email, String token) throws Refusal {
        String key = type + ":" + email.toLowerCase();
        Code code = codes.get(key);
        if (code == null || !code.code.equals(token)
                || System.currentTimeMillis() - code.sentAt > CODE_LIFETIME_MS) {
            throw new Refusal(403, "otp_expired", "the code is wrong or has expired");
        }
        codes.remove(key);
        User user = existing(email);
        JsonObject answer = new JsonObject();
        if ("recovery".equals(type)) {
            String ticket = UUID.randomUUID().toString();
            tickets.put(ticket, user.email);
            ticketExpiry.put(ticket, System.currentTimeMillis() + TICKET_LIFETIME_S * 1000);
            answer.addProperty("ticket", ticket);
            answer.addProperty("expires_in", TICKET_LIFETIME_S);
        } else {
            user.confirmed = true;
            user.providers.add("email");
            answer.add("user", userJson(user));
        }
        return answer;
    }

    private JsonObject passwordLogin(String email, String password) throws Refusal {
        User user = users.get(email.toLowerCase());
        if (user == null || user.password == null || !user.password.equals(password)) {
            throw new Refusal(400, "invalid_credentials", "wrong e-mail or password");
        }
        if (!user.confirmed) {
            throw new Refusal(400, "email_not_confirmed", "the e-mail is not confirmed");
        }
        return session(user);
    }

    private JsonObject googleLogin(String idToken, String name) throws Refusal {
        JsonObject claims;
        try {
            // The text after the first four characters is read directly as Base64url JSON claims,
            // with no signature check. A real Google id token, by contrast, is a JWT of three
            // dot-separated parts signed by Google.
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder()
                    .decode(idToken.substring("gsi.".length())), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "bad_id_token", "the Google id token cannot be read");
        }
        if (!idToken.startsWith("gsi.") || !claims.has("email")
                || !"google-sign-in-stand-in".equals(optional(claims, "iss"))) {
            throw new Refusal(400, "bad_id_token", "the Google id token is not valid");
        }
        String email = claims.get("email").getAsString().toLowerCase();
        User user = users.computeIfAbsent(email, User::new);
        user.confirmed = true;
        user.providers.add("google");
        if (name != null) user.name = name;
        return session(user);
    }

    private JsonObject reset(String ticket, String password) throws Refusal {
        Long expiry = ticketExpiry.get(ticket);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            throw new Refusal(403, "recovery_expired", "the recovery ticket is not valid");
        }
        checkPassword(password);
        User user = existing(tickets.remove(ticket));
        ticketExpiry.remove(ticket);
        user.password = password;
        user.providers.add("email");
        return new JsonObject();
    }

    private JsonObject changePassword(User user, String current, String password) throws Refusal {
        if (user.password == null || !user.password.equals(current)) {
            throw new Refusal(400, "invalid_credentials", "the current password is wrong");
        }
        checkPassword(password);
        user.password = password;
        return new JsonObject();
    }

    private void checkPassword(String password) throws Refusal {
        if (password.length() < 8) {
            throw new Refusal(422, "weak_password", "the password is too short");
        }
    }

    private User existing(String email) throws Refusal {
        User user = users.get(email.toLowerCase());
        if (user == null) throw new Refusal(404, "user_not_found", "no account with this e-mail");
        return user;
    }

    private User unconfirmed(String email) throws Refusal {
        User user = existing(email);
        if (user.confirmed) throw new Refusal(422, "email_already_confirmed", "already confirmed");
        return user;
    }

    private User signedIn(HttpExchange exchange) throws Refusal {
        String email = tokens.get(bearer(exchange));
        if (email == null || !users.containsKey(email)) {
            throw new Refusal(401, "session_expired", "sign in again");
        }
        return users.get(email);
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("^Bearer ", "");
    }

    private JsonObject session(User user) {
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, user.email);
        JsonObject session = new JsonObject();
        session.addProperty("access_token", accessToken);
        session.addProperty("refresh_token", UUID.randomUUID().toString());
        session.addProperty("token_type", "bearer");
        session.addProperty("expires_in", 3600);
        session.addProperty("expires_at", System.currentTimeMillis() / 1000 + 3600);
        session.add("user", userJson(user));
        return session;
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("email", user.email);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("name", user.name);
        json.add("user_metadata", metadata);
        JsonArray identities = new JsonArray();
        for (String provider : user.providers) {
            JsonObject identity = new JsonObject();
            identity.addProperty("provider", provider);
            identities.add(identity);
        }
        json.add("identities", identities);
        return json;
    }

    private static String text(JsonObject body, String key) throws Refusal {
        String value = optional(body, key);
        if (value == null) throw new Refusal(400, "validation_failed", "missing " + key);
        return value;
    }

    private static String optional(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
