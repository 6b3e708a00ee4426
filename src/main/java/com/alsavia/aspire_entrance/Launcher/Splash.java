/*
 * Opens the first screen from stored login state and then finishes at once. A stored user id of 0
 * sends the user to Login, an institute id of -1 sends them to Details with the user id, and any
 * other state goes to Home. In the first two cases a Firebase Dynamic Links lookup runs in the
 * background. If the incoming link carries a numeric institute parameter, the lookup stores it as
 * referralCode in the same preferences file.
 */
package com.alsavia.aspire_entrance.Launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.alsavia.aspire_entrance.Details.Details;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Login.Login;
import com.alsavia.aspire_entrance.R;

public class Splash extends AppCompatActivity  {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so that it applies to the window that call sets up.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);

    routeToAppropriatePage();
  }

  private void routeToAppropriatePage() {
    SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
    int userId = sharedPreferences.getInt("user_id", 0);
    int instituteId = sharedPreferences.getInt("institute_id", 0);
    Intent intent;
    // The default of 0 when no user_id is stored sends a first launch down this branch.
    if (userId == 0) {
      getReferralCode();
      intent = new Intent(Splash.this, Login.class);
    } else if (instituteId == -1) {
      getReferralCode();
      intent = new Intent(Splash.this, Details.class);
      intent.putExtra("id", userId);
    } else {
      intent = new Intent(Splash.this, Home.class);
    }
    // Finishing removes the splash from the back stack, so Back from the next screen does not
    // return to it.
    startActivity(intent);
    finish();
  }

  private void getReferralCode() {
      // The listeners are not scoped to this activity: it finishes at once, and the lookup answers
      // after it has stopped.
      FirebaseDynamicLinks.getInstance()
              .getDynamicLink(getIntent())
              .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                  // Get deep link from result (may be null if no link is found)
                  Uri deepLink = null;
                  if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                  }
                  // Handle the deep link.
                  if (deepLink != null) {
                    // getQueryParameter returns null when the link has no institute parameter, and
                    // then nothing is stored.
                    String institute = deepLink.getQueryParameter("institute");
                    if(institute != null) {
                      try {
                        // For example, institute=12 stores 12; a value such as 12a throws
                        // NumberFormatException, and only the log line below runs.
                        int refCode = Integer.parseInt(institute);
                        Log.e("referral code:", institute+"#################################");
                        SharedPreferences sharedPref = getSharedPreferences(
                                "user_and_institute_id", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("referralCode", refCode);
                        // commit writes synchronously, so the value is on disk before this
                        // callback returns.
                        editor.commit();
                      } catch(NumberFormatException e) {
                        Log.e("referral code:", "number format#################################");
                      }
                    }
                  }
                }
              })
              .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                  Log.e("dyn link", "getDynamicLink:onFailure", e);
                  // The first screen was already opened when the lookup started.
                  if (!isFinishing()) routeToAppropriatePage();
                }
              });
  }

}
