/*
 * Holds the author name, avatar image and date for a details item as plain strings, with no checks
 * in any setter.
 */
package com.elvevik.fenvolin.data.model.common.details;


/**
 * Author name, avatar and date shown under the title.
 */
public class DetailsBaseInfoData extends DetailsInfoIdData {
    private String name;
    private String image;
    /**
     * Stored as text; nothing here parses or formats the date.
     */
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
