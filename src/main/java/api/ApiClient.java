/*
 * Builds a single Retrofit the first time create is called and reuses it after that. Every service
 * that create returns shares its OkHttp client, with a 15-second connect timeout and a 30-second
 * read timeout.
 */
package api;

import android.content.Context;

import base.BaseApplication;
import http.HttpClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit (RxJava 2 calls, Gson bodies) against the base URL setting.
 */
public final class ApiClient {

    /**
     * Built once, so the base URL is read only on first use. A later change to the base URL
     * setting does not reach services created afterwards.
     */
    private static Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * Synchronized so that two threads calling create at the same moment build only one Retrofit.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            Context context = BaseApplication.getAppContext();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpClient.baseUrl(context))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** An implementation of the service interface. */
    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }
}
