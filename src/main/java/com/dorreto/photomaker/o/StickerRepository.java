/*
 * Fetches wallpaper and sticker categories from the content API and caches them in static lists,
 * so each list is only requested while it is still empty. Each load enqueues an asynchronous
 * Retrofit call. On a response, it turns the untyped body back into JSON text, walks the data
 * array into Category objects and reports the outcome through LoadCallback. The singleton instance
 * also carries bitmaps and items between screens; TestActivity, for example, stores its drawing in
 * resultBitmap.
 */
package com.dorreto.photomaker.o;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.dorreto.photomaker.h.ApiClient;
import com.dorreto.photomaker.h.ContentApi;
import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.n.ImageItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickerRepository {
    /**
     * Shared cache filled by loadStickers; being static, it lasts as long as the process.
     */
    public static ArrayList<Category> stickerCategories = new ArrayList<>();

    public Bitmap resultBitmap;
  /**
   * Typed as Object, but loadWallpapers fills it with Category objects.
   */
  public static ArrayList<Object> wallpaperCategories = new  ArrayList<Object>();
    public File cacheFile;
    public boolean loading = false;

  private static StickerRepository instance = null;

    /**
     * Creates the single instance on first use and returns the same one afterward.
     */
    public static StickerRepository getInstance() {
        if (instance == null) {
            instance = new StickerRepository();
        }
        return instance;
    }

  /**
   * hasError is true on an HTTP error status, a parse error or a network failure, and false
   * otherwise.
   */
  public interface LoadCallback {
    void onLoaded(boolean hasError);
  }

  public static void loadWallpapers(final LoadCallback callback) {
    // A non-empty cache skips the network and reports success straight away.
    if (wallpaperCategories.size() <= 0) {

      final boolean[] hasError = {false};

      ApiClient.getClient()
          .create(ContentApi.class)
          .getWallpapers("YOUR_WALLPAPER_API_KEY")
          .enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {


              if (response.isSuccessful()) {
                try {
                  Gson gson = new Gson();

                  // The body arrives as Gson's generic map structure, and re-serializing it gives
                  // text that org.json can parse.
                  String responseBody = gson.toJson(response.body());

                  JSONObject jsonObj = null;
                  try {

                    jsonObj = new JSONObject(responseBody);

                            // Getting JSON Array node
                            JSONArray categoryArray = jsonObj.getJSONArray("data");

                            // looping through all categories
                            for (int i = 0; i < categoryArray.length(); i++) {
                                // Each entry must hold category, is_new, priority and images.
                                // getString throws JSONException when one is missing, which is
                                // rethrown and becomes hasError true. Entries added before the
                                // failing one stay in the list, so the cache is then non-empty.
                                JSONObject c = categoryArray.getJSONObject(i);
                                Category category = new Category();
                                category.setCategory(c.getString("category"));
                                category.setNewFlag(c.getString("is_new"));
                                category.setPriority(c.getString("priority"));
                                category.setItemsJson( c.getString("images"));
                                wallpaperCategories.add(category);

                            }
              }
                            catch (JSONException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            hasError[0] = false;
                    }
                    catch (Exception e) {
                    hasError[0] = true;
                    }
                } else {
                hasError[0] = true;
                    }

                    if (callback != null) {
                    callback.onLoaded(hasError[0]);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

              if (callback != null) {
                callback.onLoaded(true);
              }
            }
          });
    } else {
      // Runs synchronously on the caller's thread, with no network call.
      callback.onLoaded(false);
    }
  }
    /**
     * Returns the static list at once. On a first call the request is still in flight, so the
     * returned list is empty and fills in later, before the callback runs.
     */
    public static ArrayList<Category> loadStickers(final LoadCallback callback) {
        if (stickerCategories.size() <= 0) {
          final boolean[] hasError = {false};

            ApiClient.getClient()
                    .create(ContentApi.class)
                    .getStickers("YOUR_STICKER_API_KEY")
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {


                            if (response.isSuccessful()) {
                              try {
                                Gson gson = new Gson();

                                    String responseBody = gson.toJson(response.body());

                                    JSONObject jsonObj = null;
                                  try {

                                        jsonObj = new JSONObject(responseBody);

                                        // Getting JSON Array node
                                        JSONArray categoryArray = jsonObj.getJSONArray("data");

                                        // looping through all categories
                                        for (int i = 0; i < categoryArray.length(); i++) {
                                            JSONObject c = categoryArray.getJSONObject(i);
                                            Category category = new Category();
                                            category.setCategory(c.getString("category"));
                                            category.setNewFlag(c.getString("is_new"));
                                            category.setPriority(c.getString("priority"));

                                            // Sticker entries keep their items under stickers
                                            // rather than images.
                                            category.setItemsJson( c.getString("stickers"));
                                            stickerCategories.add(category);
                                        }
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                        throw e;
                                    }
                                    hasError[0] = false;
                    }
                    catch (Exception e) {
                    hasError[0] = true;
                    }
                } else {
                hasError[0] = true;
                    }

                    if (callback != null) {
                    callback.onLoaded(hasError[0]);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

              if (callback != null) {
                callback.onLoaded(true);
              }
            }
          });
        } else {
            callback.onLoaded(false);
        }

        return stickerCategories;
    }


  public Bitmap sourceBitmap;
  public ArrayList<ImageItem> items = new ArrayList<>();

}
