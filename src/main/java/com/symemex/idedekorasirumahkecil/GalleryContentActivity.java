package com.symemex.idedekorasirumahkecil;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of a gallery: the one at the "index_position" that the gallery passes. Up leads
 * back to the gallery.
 */
public abstract class GalleryContentActivity extends AndromoActivity {

    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    private final Class<?> gallery;
    private final String folder;
    private final int photoFilesId;
    private final int titleId;

    /**
     * @param gallery      the gallery screen, the parent
     * @param folder       the gallery's asset folder, ending in "/"
     * @param photoFilesId the gallery's photo_files array
     * @param titleId      the gallery's title
     */
    GalleryContentActivity(Class<?> gallery, String folder, int photoFilesId, int titleId) {
        this.gallery = gallery;
        this.folder = folder;
        this.photoFilesId = photoFilesId;
        this.titleId = titleId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(titleId);

        ImageView photo = (ImageView) findViewById(R.id.photo);
        String[] photoFiles = getResources().getStringArray(photoFilesId);
        String path = folder + photoFiles[getIntent().getIntExtra("index_position", 0)];
        ImageLoadTask task = new ImageLoadTask(photo, path);
        photo.setTag(path);
        BitmapDrawable drawable = BitmapCache.getInstance(this).getDrawable(path, task);
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(titleId);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Content";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return new String[]{gallery.getName()};
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content);
    }
}
