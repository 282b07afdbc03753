/*
 * Configures GalleryContentActivity for Gallery106887: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106887 at "index_position".
 */
public class Gallery106887_Content extends GalleryContentActivity {

    public Gallery106887_Content() {
        super(Gallery106887.class, "Gallery106887/gallery_677994_658353_106887/",
                R.array.Gallery106887_photo_files, R.string.Gallery106887_activity_title);
    }
}
