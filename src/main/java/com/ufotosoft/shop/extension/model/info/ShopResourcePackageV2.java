/*
 * Holds one package's fields as Gson fills them from the detail response by field name, so
 * renaming a field stops that JSON key from being read. It is Serializable, so Java serialization
 * can write it out, and only category can be changed after parsing.
 */
package com.ufotosoft.shop.extension.model.info;

import java.io.Serializable;

/**
 * A shop resource package as the shop server describes it. The description may be localized JSON.
 */
public class ShopResourcePackageV2 implements Serializable {
    private int category;
    private String eventname;
    private String title;
    private String description;
    private String imgurl;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getEventname() {
        return eventname;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgurl() {
        return imgurl;
    }
}
