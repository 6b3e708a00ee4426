package backend;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A user of the backend: seed users and those created by OTP sign-up. */
final class User {
    int id;
    String phone;
    String name;
    String email;
    String address;
    @SerializedName("prof_image")
    String profImage;
    @SerializedName("institute_id")
    int instituteId;
    /** Ids of the courses (seed "courses") the user follows. */
    List<Integer> courses = new ArrayList<>();
    String latitude;
    String longitude;
    String pincode;
    String fcm;

    /** Current session token: the last one otp_check or userReg gave out. Never read from the seed. */
    transient String token;
    /** 0 unless BackendServer.setPaymentStatus changes it. Never read from the seed. */
    transient int paymentStatus;
    transient LocalDate paidOn;
}
