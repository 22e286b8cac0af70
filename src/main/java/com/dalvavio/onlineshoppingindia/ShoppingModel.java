package com.dalvavio.onlineshoppingindia;

/**
 * One row of a bundled raw list, filled by Gson from its "name", "image" and "url" keys.
 */
public class ShoppingModel {

    /**
     * Gson matches these fields to the JSON keys by name, so a rename breaks the match. A key that
     * is absent leaves its field null.
     */
    String name, image, url;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
