/*
 * Builds one shared Retrofit instance for the photo API, with a lenient Gson converter and an
 * OkHttp client, and hands it to callers that create service interfaces such as ContentApi from
 * it. The Gson instance and the OkHttp builder are set up once in the static initializer. The
 * Retrofit instance is built on the first getClient call and reused after that.
 */
package com.dorreto.photomaker.h;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit client;
    static Gson gson;
    static OkHttpClient.Builder clientBuilder;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        gsonBuilder.setLenient();
        gson = gsonBuilder.create();

        clientBuilder = new OkHttpClient.Builder();
    }


    public static Retrofit getClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The interceptor goes onto the shared builder on every call. The builder is only turned
        // into a client inside the null check below, so only the interceptors present at the first
        // call reach the returned client.
        clientBuilder.addInterceptor(loggingInterceptor);

        if (client == null) {


            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://photoapi.example/text-on-photo/");

            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.client(clientBuilder.build());
            client = builder.build();
        }

        return client;
    }

}
