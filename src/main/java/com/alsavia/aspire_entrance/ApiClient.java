/*
 * Creates one shared Retrofit client for the JSON API, with 60-second connect, read and write
 * timeouts and Gson for request and response bodies. The base URL comes from the "api.base_url"
 * system property if it is set.
 */
package com.alsavia.aspire_entrance;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String BASE_URL = System.getProperty("api.base_url", "https://portal.example/entrance/st/self-api/");
    public static final String DOMAIN = "https://portal.example/entrance/";

    private static Retrofit retrofit = null;
    public static String apiKey = "API_KEY_PLACEHOLDER";

    public static Retrofit getClient() {
        // Only the first call builds the client. Later calls return that same instance, so
        // changing BASE_URL afterwards has no effect.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client) // making timeout for 60 seconds
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


}
