/*
 * Plain holder for one image entry: its full, thumbnail, banner and icon URLs, a title and an
 * integer priority.
 */
package com.dorreto.photomaker.n;

public class ImageItem {
    /**
     * The URL fields default to empty strings, while title stays null until it is set.
     */
    public String imageUrl = "";
    public String thumbUrl = "";
    public String bannerUrl = "";
    public String iconUrl = "";
    public String title;
    public int priority;


    public String getThumbUrl() {
        return thumbUrl;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
    public int getPriority() {
        return priority;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
