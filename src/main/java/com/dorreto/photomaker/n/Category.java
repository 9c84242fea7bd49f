package com.dorreto.photomaker.n;

import java.io.File;

public class Category {
    public String category="";
    public File cacheFile;
    public String items ="";
    public String isNew = "";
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

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setPriority(String priority) {
    }
}
