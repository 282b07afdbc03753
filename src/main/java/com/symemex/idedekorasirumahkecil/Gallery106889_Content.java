/*
 * Configures GalleryContentActivity for Gallery106889: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106889 at "index_position".
 */
public class Gallery106889_Content extends GalleryContentActivity {

    public Gallery106889_Content() {
        super(Gallery106889.class, "Gallery106889/gallery_677994_658353_106889/",
                R.array.Gallery106889_photo_files, R.string.Gallery106889_activity_title);
    }
}
