/*
 * Configures GalleryContentActivity for Gallery106893: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106893 at "index_position".
 */
public class Gallery106893_Content extends GalleryContentActivity {

    public Gallery106893_Content() {
        super(Gallery106893.class, "Gallery106893/gallery_677994_658353_106893/",
                R.array.Gallery106893_photo_files, R.string.Gallery106893_activity_title);
    }
}
