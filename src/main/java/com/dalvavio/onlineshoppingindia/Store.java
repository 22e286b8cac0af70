package com.dalvavio.onlineshoppingindia;

/**
 * One store row of the list service: its name, link and icon.
 */
public class Store {

    /**
     * Each field stays null until its setter runs, so an icon or link that is never set reaches
     * callers as null.
     */
    String name, link, icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
