/* Stand-in for the Facebook SDK's photo content (com.facebook.share.model). */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the photos setPhotos copied in; toString gives only their count.
 */
public class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        return photos.size() + " photo(s)";
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

        public Builder setPhotos(List<SharePhoto> photos) {
            this.photos.clear();
            this.photos.addAll(photos);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos);
        }
    }
}
