/*
 * Configures GalleryContentActivity for Gallery106891: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106891 at "index_position".
 */
public class Gallery106891_Content extends GalleryContentActivity {

    public Gallery106891_Content() {
        super(Gallery106891.class, "Gallery106891/gallery_677994_658353_106891/",
                R.array.Gallery106891_photo_files, R.string.Gallery106891_activity_title);
    }
}
