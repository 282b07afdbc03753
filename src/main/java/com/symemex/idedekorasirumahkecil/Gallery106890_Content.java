/*
 * Configures GalleryContentActivity for Gallery106890: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106890 at "index_position".
 */
public class Gallery106890_Content extends GalleryContentActivity {

    public Gallery106890_Content() {
        super(Gallery106890.class, "Gallery106890/gallery_677994_658353_106890/",
                R.array.Gallery106890_photo_files, R.string.Gallery106890_activity_title);
    }
}
