/*
 * Represents one cell of an image grid in a multi-type list: either an add-image cell with a
 * default image value or a cell showing the image at a path.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImageItem implements MultiItemEntity {

    public static final int ADD_IMAGE = 0, IMAGE = 1;

    private int itemType, defaultImage;
    private String imagePath;

    /**
     * Builds an ADD_IMAGE cell; imagePath stays null.
     */
    public ImageItem(int defaultImage) {
        this.itemType = ADD_IMAGE;
        this.defaultImage = defaultImage;
    }

    /**
     * Builds an IMAGE cell; defaultImage stays 0.
     */
    public ImageItem(String imagePath) {
        this.itemType = IMAGE;
        this.imagePath = imagePath;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
