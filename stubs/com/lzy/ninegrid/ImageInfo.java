// Stand-in for NineGridView (com.lzy.ninegrid, jeasonlzy), not served by the registry: only the members the app calls.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One grid image: a thumbnail shown in the grid and a big image shown in the preview. */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
