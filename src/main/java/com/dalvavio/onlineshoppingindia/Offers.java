/*
 * Plain mutable holder for the five strings an offer or coupon carries. Its fields are
 * package-visible as well as reachable through the getters and setters. The coupon screen fills
 * one per matching coupon with an empty image address.
 */
package com.dalvavio.onlineshoppingindia;

/**
 * One offer of the offers service, or one coupon of the coupon feed.
 */
public class Offers {

    String title, image, link, description, couponcode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }
}
