/*
 * Mutable holder for a slide's three strings. The fields are package-visible and also have a
 * getter and setter each; nothing here checks or converts the values.
 */
package com.dalvavio.onlineshoppingindia;

/**
 * One banner deal slide: its title, image and deal link.
 */
public class SliderUtils {

    String title, sliderImageUrl, dealurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }

    public String getDealurl() {
        return dealurl;
    }

    public void setDealurl(String dealurl) {
        this.dealurl = dealurl;
    }
}
