/*
 * Configures GalleryContentActivity for Gallery106884: it becomes Up's parent and supplies its
 * asset folder, photo file names and title.
 */
package com.symemex.idedekorasirumahkecil;

/**
 * Shows the photo of Gallery106884 at "index_position".
 */
public class Gallery106884_Content extends GalleryContentActivity {

    public Gallery106884_Content() {
        super(Gallery106884.class, "Gallery106884/gallery_677994_658353_106884/",
                R.array.Gallery106884_photo_files, R.string.Gallery106884_activity_title);
    }
}
