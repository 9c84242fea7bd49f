package com.dorreto.photomaker.h;

import k.q.d_2;
import k.q.g_2;

import retrofit2.Call;

public interface ContentApi {
    @d_2("wallpaper/wallpaper-api.php")
    Call<Object> getWallpapers(@g_2("key") String key);

    @d_2("sticker/sticker-api.php")
    Call<Object> getStickers(@g_2("key") String key);
}
