// Stand-in for the library com.maximus.n: a video's thumbnail.
package com.maximus.n;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class n {
    /** null where no thumbnail can be made. */
    public Bitmap CreateVideoThumb(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
