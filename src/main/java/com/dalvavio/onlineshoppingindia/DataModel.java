/*
 * Holds one grid item: numeric id, name and image values plus a string icon URL, site and display
 * name. The three constructors fill different subsets, and any field a constructor skips keeps its
 * Java default of 0 or null.
 */
package com.dalvavio.onlineshoppingindia;

public class DataModel {

    int id,name,image;
    String iconUrl;
    String site;
    String iconName;

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Only this constructor sets image.
     */
    public DataModel(int name, String site, String iconName, int id, String iconUrl, int image) {
        this.name = name;
        this.site=site;
        this.iconName=iconName;
        this.id=id;
        this.iconUrl=iconUrl;
        this.image=image;
    }

    /**
     * Sets only the name and URL; site stays null and the int fields stay 0.
     */
    public DataModel( String iconName, String iconUrl) {
        this.iconName = iconName;
        this.iconUrl = iconUrl;
       }


    /**
     * Same as the six-argument constructor except image, which stays 0.
     */
    public DataModel(int name, String site, String iconName, int id, String iconUrl) {
        this.name = name;
        this.site=site;
        this.iconName=iconName;
        this.id=id;
        this.iconUrl=iconUrl;
    }

    public int getName() {
        return name;
    }

    public String getSite() {
        return site;
    }

    public int getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
