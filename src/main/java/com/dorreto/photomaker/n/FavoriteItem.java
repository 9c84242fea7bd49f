/*
 * Holds the product id of one favorite; FavoritesStore serializes arrays of these to JSON with
 * Gson.
 */
package com.dorreto.photomaker.n;

public class FavoriteItem {

    String productId="";


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productID) {
        this.productId = productID;
    }



}
