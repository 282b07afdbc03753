/*
 * Configures GalleryContentActivity for Gallery106886: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106886 at "index_position".
 */
public class Gallery106886_Content extends GalleryContentActivity {

    public Gallery106886_Content() {
        super(Gallery106886.class, "Gallery106886/gallery_677994_658353_106886/",
                R.array.Gallery106886_photo_files, R.string.Gallery106886_activity_title);
    }
}
