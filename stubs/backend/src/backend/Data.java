package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's data: the seed file (read-only lists) plus the state clients create (users,
 * sign-in tokens, OTPs). Callers hold the lock on this object.
 */
final class Data {
    private static final Gson GSON = new Gson();

    final JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** mobile -> token from generate_token, required by put_otp / call_otp. */
    private final Map<String, String> loginTokens = new HashMap<>();
    /** mobile -> OTP last made, cleared once used. */
    private final Map<String, String> otps = new HashMap<>();
    /** mobile -> OTP last made, kept for otpFor. */
    private final Map<String, String> lastOtps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    Data(Path seedFile) {
        try {
            seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("seed file " + seedFile.toAbsolutePath(), e);
        }
        for (JsonElement e : array("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
    }

    JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    /** The rows of a seed list. */
    List<JsonObject> rows(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The row of a seed list with this id, or null. */
    JsonObject byId(String key, int id) {
        for (JsonObject r : rows(key)) {
            if (BackendServer.num(r, "id") == id) return r;
        }
        return null;
    }

    JsonObject app() {
        return seed.getAsJsonObject("app");
    }

    JsonObject institute(int id) {
        for (JsonElement e : array("institutes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String issueLoginToken(String mobile) {
        String token = newToken();
        loginTokens.put(mobile, token);
        return token;
    }

    boolean isLoginToken(String mobile, String token) {
        return token != null && token.equals(loginTokens.get(mobile));
    }

    /** Makes a new 4-digit OTP for the number and prints it (there is no SMS or call gateway). */
    String makeOtp(String mobile, String how) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        lastOtps.put(mobile, otp);
        System.out.println("[backend] " + how + " OTP " + otp + " to " + mobile);
        return otp;
    }

    String otpFor(String mobile) {
        return lastOtps.get(mobile);
    }

    /** True if the OTP is the one outstanding for the number; a match uses it up. */
    boolean checkOtp(String mobile, String otp) {
        if (otp == null || !otp.equals(otps.get(mobile))) return false;
        otps.remove(mobile);
        return true;
    }

    User user(int id) {
        return users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    User addUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.instituteId = -1;
        users.put(u.id, u);
        return u;
    }

    /** "user:type:content id" of every bookmark set with Question/get_bookmark. */
    private final java.util.Set<String> bookmarks = new java.util.HashSet<>();

    /** Sets the user's bookmark on a content item of a type, or clears it if set; true if now set. */
    boolean toggleBookmark(int userId, int type, int conId) {
        String key = userId + ":" + type + ":" + conId;
        return bookmarks.remove(key) ? false : bookmarks.add(key);
    }

    boolean isBookmarked(int userId, int type, int conId) {
        return bookmarks.contains(userId + ":" + type + ":" + conId);
    }

    void setPaymentStatus(int userId, int status, LocalDate since) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.paymentStatus = status;
        u.paidOn = status == 0 ? null : since;
    }
}
