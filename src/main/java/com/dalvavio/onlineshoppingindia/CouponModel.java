/*
 * Plain holder for one coupon record: ten string fields covering the coupon's link, label, offer,
 * code, description, expiry, store logo id, categories, logo id and store name, each with a getter
 * and setter. The constructor fills every field at once, and the setters let single fields change
 * afterwards. No parsing or checking happens here, so any field may hold null or an empty string.
 */
package com.dalvavio.onlineshoppingindia;

public class CouponModel {


    /**
     * Package-private, so classes in this package can read and write them directly, bypassing the
     * accessors.
     */
    String coupons_url,coupons_label,coupons_offer,coupons_code,coupons_description,coupons_expire_date,coupons_storelogoid,
            coupons_categories,logo_id,logo_store_name;

    public String getCoupons_url() {
        return coupons_url;
    }

    public void setCoupons_url(String coupons_url) {
        this.coupons_url = coupons_url;
    }

    public String getCoupons_label() {
        return coupons_label;
    }

    public void setCoupons_label(String coupons_label) {
        this.coupons_label = coupons_label;
    }

    public String getCoupons_offer() {
        return coupons_offer;
    }

    public void setCoupons_offer(String coupons_offer) {
        this.coupons_offer = coupons_offer;
    }

    public String getCoupons_code() {
        return coupons_code;
    }

    public void setCoupons_code(String coupons_code) {
        this.coupons_code = coupons_code;
    }

    public String getCoupons_description() {
        return coupons_description;
    }

    public void setCoupons_description(String coupons_description) {
        this.coupons_description = coupons_description;
    }

    public String getCoupons_expire_date() {
        return coupons_expire_date;
    }

    public void setCoupons_expire_date(String coupons_expire_date) {
        this.coupons_expire_date = coupons_expire_date;
    }

    public String getCoupons_storelogoid() {
        return coupons_storelogoid;
    }

    public void setCoupons_storelogoid(String coupons_storelogoid) {
        this.coupons_storelogoid = coupons_storelogoid;
    }

    public String getCoupons_categories() {
        return coupons_categories;
    }

    public void setCoupons_categories(String coupons_categories) {
        this.coupons_categories = coupons_categories;
    }

    /**
     * logo_id and logo_store_name are kept apart from coupons_storelogoid; nothing in this class
     * links their values.
     */
    public String getLogo_id() {
        return logo_id;
    }

    public void setLogo_id(String logo_id) {
        this.logo_id = logo_id;
    }

    public String getLogo_store_name() {
        return logo_store_name;
    }

    public void setLogo_store_name(String logo_store_name) {
        this.logo_store_name = logo_store_name;
    }

    /**
     * Arguments are assigned in the same order the fields are declared; since all ten are String,
     * swapped arguments compile without error, so callers must keep this order exactly.
     */
    public CouponModel(String coupons_url, String coupons_label, String coupons_offer, String coupons_code, String coupons_description, String coupons_expire_date, String coupons_storelogoid, String coupons_categories, String logo_id, String logo_store_name) {
        this.coupons_url = coupons_url;
        this.coupons_label = coupons_label;
        this.coupons_offer = coupons_offer;
        this.coupons_code = coupons_code;
        this.coupons_description = coupons_description;
        this.coupons_expire_date = coupons_expire_date;
        this.coupons_storelogoid = coupons_storelogoid;
        this.coupons_categories = coupons_categories;
        this.logo_id = logo_id;
        this.logo_store_name = logo_store_name;
    }
}
