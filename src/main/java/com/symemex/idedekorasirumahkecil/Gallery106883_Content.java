/*
 * Configures GalleryContentActivity for Gallery106883: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106883 at "index_position".
 */
public class Gallery106883_Content extends GalleryContentActivity {

    public Gallery106883_Content() {
        super(Gallery106883.class, "Gallery106883/gallery_677994_658353_106883/",
                R.array.Gallery106883_photo_files, R.string.Gallery106883_activity_title);
    }
}
