/*
 * Persists a list of favorites as one JSON string under a single key in a private
 * SharedPreferences file. getFavorites reads and decodes the list. addFavorite reads the list,
 * appends to it and writes it back through saveFavorites, which re-encodes the whole list each
 * time.
 */
package com.dorreto.photomaker.o;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorreto.photomaker.n.FavoriteItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesStore {


    public ArrayList<FavoriteItem> getFavorites(Context context) {
        SharedPreferences settings = null;
        List<FavoriteItem> favorites = null;

        settings = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);

        // Returns null rather than an empty list when nothing has been saved yet, so callers must
        // check for null.
        if (settings.contains("Product_Favorite")) {
            String jsonFavorites = settings.getString("Product_Favorite", null);
            Gson gson = new Gson();
            FavoriteItem[] favoriteItems = gson.fromJson(jsonFavorites,
                            FavoriteItem[].class);

            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
            // callers such as addFavorite can add to.
            favorites = Arrays.asList(favoriteItems);
            return new ArrayList(favorites);
        }

        return null;
    }

    public void addFavorite(Context context, FavoriteItem product) {
        List<FavoriteItem> favorites = getFavorites(context);

        if (favorites == null) {
            favorites = new ArrayList<>();
        }

        // There is no duplicate check, so adding the same product id twice stores it twice.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void saveFavorites(Context context, List<FavoriteItem> favorites) {
        SharedPreferences settings = null;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);

        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString("Product_Favorite", jsonFavorites);
        // commit writes synchronously and blocks until the preferences are saved.
        editor.commit();
    }

}
