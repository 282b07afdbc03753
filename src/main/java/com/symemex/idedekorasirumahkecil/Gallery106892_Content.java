/*
 * Configures GalleryContentActivity for Gallery106892: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106892 at "index_position".
 */
public class Gallery106892_Content extends GalleryContentActivity {

    public Gallery106892_Content() {
        super(Gallery106892.class, "Gallery106892/gallery_677994_658353_106892/",
                R.array.Gallery106892_photo_files, R.string.Gallery106892_activity_title);
    }
}
