package backend;

import static backend.BackendServer.intField;
import static backend.BackendServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Mobile_reg/*: sign-in by mobile number and OTP, and registration of new users. */
final class MobileReg {
    private final Data data;

    MobileReg(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Mobile_reg/generate_token", this::generateToken);
        routes.put("Mobile_reg/put_otp", form -> sendOtp(form, "SMS"));
        routes.put("Mobile_reg/call_otp", form -> sendOtp(form, "call"));
        routes.put("Mobile_reg/otp_check", this::otpCheck);
        routes.put("Mobile_reg/userReg", this::userReg);
    }

    private Object generateToken(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || mobile.isEmpty()) return obj("status", false, "message", "Mobile number required");
        return obj("status", true, "token", data.issueLoginToken(mobile));
    }

    private Object sendOtp(Map<String, String> form, String how) {
        String mobile = form.get("mobile");
        if (!data.isLoginToken(mobile, form.get("token"))) return obj("status", false, "message", "Invalid token");
        data.makeOtp(mobile, how);
        return obj("status", true, "message", "call".equals(how) ? "You will get a call with the OTP" : "OTP sent");
    }

    private Object otpCheck(Map<String, String> form) {
        String mobile = form.get("number");
        if (!data.checkOtp(mobile, form.get("otp"))) return obj("status", false, "message", "Invalid OTP");
        User u = data.userByPhone(mobile);
        if (u == null) u = data.addUser(mobile);
        u.token = data.newToken();
        String action = u.name != null ? "login" : "register";
        return obj("status", true, "message", "OTP verified", "action", action,
                "id", u.id, "institute_id", u.instituteId, "token", u.token);
    }

    private Object userReg(Map<String, String> form) {
        User u = data.user(intField(form, "id", 0));
        if (u == null) return obj("status", false, "message", "User not found");
        int instituteId = intField(form, "institute_id", 0);
        JsonObject institute = data.institute(instituteId);
        if (institute == null) return obj("status", false, "message", "Invalid institute");
        u.name = form.get("name");
        u.latitude = form.get("latitude");
        u.longitude = form.get("longitude");
        u.pincode = form.get("pincode");
        u.address = form.get("address");
        u.instituteId = instituteId;
        if (u.courses.isEmpty() && institute.has("courses")) {
            for (JsonElement c : institute.getAsJsonArray("courses")) u.courses.add(c.getAsInt());
        }
        u.token = data.newToken();
        return obj("status", true, "message", "Registered", "token", u.token);
    }
}
