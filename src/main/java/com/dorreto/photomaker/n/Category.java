/*
 * Mutable holder for one category parsed from the wallpaper or sticker API: its name, its new
 * flag, the raw JSON of its items, an optional cache file and a selection flag.
 */
package com.dorreto.photomaker.n;

import java.io.File;

public class Category {
    /**
     * String fields start as empty strings, so their getters return non-null values until a setter
     * stores null.
     */
    public String category="";
    public File cacheFile;
    public String newFlag ="";
    /**
     * Holds the category's items as unparsed JSON text.
     */
    public String itemsJson = "";
    public boolean selected=false;

    public String getCategory() {
        return category;
    }


  public void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }
    public void setCategory(String category) {
        this.category = category;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public File getCacheFile() {
        return cacheFile;
    }

    public void setItemsJson(String itemsJson) {
        this.itemsJson = itemsJson;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public void setPriority(String priority) {
    }
}
