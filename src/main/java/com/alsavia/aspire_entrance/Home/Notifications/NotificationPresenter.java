/*
 * Requests the notification list for a user and institute through the shared Retrofit client and
 * hands the result to a NotificationInterface once the queued call completes. Success passes the
 * whole response on; every failure passes a short text instead.
 */
package com.alsavia.aspire_entrance.Home.Notifications;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter {
    public interface NotificationInterface {
        void onNotificationSuccess(NotificationResponse notificationResponse);
        /**
         * message is "Something wrong" when the server sent no body or a false status, and
         * "Connection Fail" when the call itself failed, such as when there is no network.
         */
        void onNotificationFailure(String message);
    }

    public void getNotifications(final NotificationInterface notificationInterface, int userId, int instituteId) {
        Call<NotificationResponse> call = ApiClient.getClient().create(ApiInterface.class).getNotifications(
                ApiClient.apiKey, userId, instituteId
        );

        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationResponse> call, @NonNull Response<NotificationResponse> response) {
                NotificationResponse notificationResponse = response.body();
                if (notificationResponse!=null){
                    // A false status is treated exactly like a missing body, so the caller can
                    // only tell a server-side refusal from a transport failure.
                    if (notificationResponse.getStatus()){
                        notificationInterface.onNotificationSuccess(notificationResponse);
                    } else notificationInterface.onNotificationFailure("Something wrong");
                } else notificationInterface.onNotificationFailure("Something wrong");
            }

            @Override
            public void onFailure(@NonNull Call<NotificationResponse> call, @NonNull Throwable t) {
                notificationInterface.onNotificationFailure("Connection Fail");
            }
        });
    }
}
