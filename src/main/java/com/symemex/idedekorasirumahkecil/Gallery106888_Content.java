/*
 * Configures GalleryContentActivity for Gallery106888: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106888 at "index_position".
 */
public class Gallery106888_Content extends GalleryContentActivity {

    public Gallery106888_Content() {
        super(Gallery106888.class, "Gallery106888/gallery_677994_658353_106888/",
                R.array.Gallery106888_photo_files, R.string.Gallery106888_activity_title);
    }
}
