/*
 * Holds a brand's name with either an image resource or a URL, and orders brands by name.
 */
package com.syvotix.app.fashion.utils;

import java.io.Serializable;

public class Brand implements Comparable<Brand>, Serializable {
    private int image;
    private String name;
    private String url;

    /**
     * Leaves url null, just as the URL constructor leaves image at 0.
     */
    public Brand(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public Brand(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use only name and url, so two brands that differ only in
        // image are equal and hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Brand brand = (Brand) o;

        if (name != null ? !name.equals(brand.name) : brand.name != null) return false;
        if (url != null ? !url.equals(brand.url) : brand.url != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(Brand another) {
        // Case-sensitive String ordering, so "AB" sorts before "Aa"; a null name throws
        // NullPointerException.
        return this.getName().compareTo(another.getName());
    }
}
