// Stand-in for the app's backend server, which can't be had: its data and endpoint logic.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;

/** The stand-in's data (loaded from stubs/seed.txt) and one handler per endpoint name. */
public final class Store {
    /** An endpoint: gets the request, returns the text/html body. */
    public interface Handler { String handle(Backend.Request r) throws Exception; }

    public static final class User {
        public String id, mobile, firstName = "", middleName = "", lastName = "";
        public String documentVerify = "0", userNotification = "1", userCounter, otp = "", token = "";
    }

    static final String SEP = "~@~";

    /** Endpoint name (last path segment) to handler; add more with handlers.put("name", r -> ...). */
    public final Map<String, Handler> handlers = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();        // by id
    public final Map<String, String> blocked = new LinkedHashMap<>();    // mobile -> refusal message
    public String terms = "";
    private final Random random = new SecureRandom();

    Store() {
        handlers.put("login", this::login);
        handlers.put("otp_to_login", this::otpToLogin);
        handlers.put("Register_update_profile", this::registerUpdateProfile);
        handlers.put("terms", r -> terms);
    }

    /** Seed lines, '|'-separated, '#' comments:  user|id|mobile|first|middle|last|document_verify|user_notification|user_counter,
     *  blocked|mobile|message,  terms|one line of the terms HTML (lines are joined with newlines). */
    static Store load(Path seed) throws IOException {
        Store s = new Store();
        StringBuilder terms = new StringBuilder();
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user": {
                    User u = new User();
                    u.id = f[1]; u.mobile = f[2]; u.firstName = f[3]; u.middleName = f[4]; u.lastName = f[5];
                    u.documentVerify = f[6]; u.userNotification = f[7]; u.userCounter = f[8];
                    s.users.put(u.id, u);
                    break;
                }
                case "blocked": s.blocked.put(f[1], line.split("\\|", 3)[2]); break;
                case "terms": terms.append(terms.length() > 0 ? "\n" : "").append(line.substring("terms|".length())); break;
                default: throw new IOException("bad seed line: " + line);
            }
        }
        s.terms = terms.toString();
        return s;
    }

    // ---- accessors for tests ----

    public synchronized User user(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized String otpFor(String mobile) { User u = user(mobile); return u == null ? null : u.otp; }

    public synchronized String tokenFor(String mobile) { User u = user(mobile); return u == null ? null : u.token; }

    // ---- endpoints ----

    private String login(Backend.Request r) {
        String contact = r.param("contact");
        if (blocked.containsKey(contact)) return "1" + SEP + blocked.get(contact);
        if (!contact.matches("\\d{10}")) return "1" + SEP + "Enter a valid mobile number";
        User u = user(contact);
        if (u == null) {
            u = new User();
            int id = users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
            u.id = String.valueOf(id);
            u.mobile = contact;
            u.userCounter = String.valueOf(1000 + id);
            users.put(u.id, u);
        }
        u.token = r.param("token");
        u.otp = newOtp(u.otp);
        return "0" + SEP + u.id + SEP + u.otp;
    }

    private String otpToLogin(Backend.Request r) {
        User u = users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        if (!r.param("token").isEmpty()) u.token = r.param("token");
        switch (r.param("flag")) {
            case "1": return r.param("otp_user").equals(u.otp) ? profile(u) : "1" + SEP + "Invalid OTP";
            case "2": u.otp = newOtp(u.otp); return "0" + SEP + u.id + SEP + u.otp;
            default: return "1" + SEP + "Invalid request";
        }
    }

    private String registerUpdateProfile(Backend.Request r) {
        User u = users.get(r.param("user_id"));
        if (u == null) return "1" + SEP + "User not found";
        String first = r.param("first_name").trim(), last = r.param("last_name").trim();
        if (first.length() < 3 || last.length() < 3) return "1" + SEP + "Enter your full name";
        u.firstName = first; u.middleName = r.param("middle_name").trim(); u.lastName = last;
        return profile(u);
    }

    /** The verified-user answer; a user without a first name gets "0" and empty middle/last names. */
    private static String profile(User u) {
        boolean named = !u.firstName.isEmpty();
        return String.join(SEP, "0", u.id, named ? u.firstName : "0", named ? u.middleName : "", named ? u.lastName : "",
                u.documentVerify, u.userNotification, u.userCounter);
    }

    private String newOtp(String previous) {
        String otp;
        do otp = String.valueOf(1000 + random.nextInt(9000)); while (otp.equals(previous));
        return otp;
    }
}
