/*
 * Declares two GET endpoints relative to the Retrofit base URL, and each one sends the API key as
 * the key query parameter.
 */
package com.dorreto.photomaker.h;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ContentApi {
    /**
     * Call<Object> makes Gson parse the body into generic maps and lists instead of a typed model.
     */
    @GET("wallpaper/wallpaper-api.php")
    Call<Object> getWallpapers(@Query("key") String key);

    @GET("sticker/sticker-api.php")
    Call<Object> getStickers(@Query("key") String key);
}
