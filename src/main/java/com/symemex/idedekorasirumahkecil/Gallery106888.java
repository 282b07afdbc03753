/*
 * Shows the bundled gallery assets as square thumbnails and lets the user open a photo, set it as
 * wallpaper or share it. Tapping an entry starts a content screen with the adapter position.
 * Long-pressing builds a context menu whose group id picks the action and whose item id carries
 * the position to onContextItemSelected. The wallpaper path checks storage permission and parks
 * the position in pendingItemId until onRequestPermissionsResult. It then copies the asset to
 * external storage, resolves a media store uri and offers an attach-data chooser, falling back to
 * WallpaperManager; wallpaperPending ties that fallback to the receiver registered in onCreate and
 * unregistered in onDestroy.
 */
package com.symemex.idedekorasirumahkecil;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The screen-specific hooks of AndromoActivity below return a fixed value or resource for this
 * gallery; the lifecycle overrides other than onCreate and onDestroy only call through to super.
 */
public class Gallery106888 extends AndromoActivity {

    int themeId = -1;

    /**
     * Static, so one helper is shared by every instance of this activity; it is used by
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new ActivityHelper();

    private int lastSelectedIndex = -1;

    /**
     * Wallpaper function enabled/disabled state.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();

    /**
     * Share function enabled/disabled state. This feature is enabled by default.
     */
    private boolean shareEnabled = true;

    /**
     * @see WallpaperChangedReceiver
     */
    private boolean wallpaperPending = false;

    /**
     * @see WallpaperChangedReceiver
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

    /**
     * Layout field for photo index entries.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Adapter field for photo index entries.
     */
    PhotoIndexAdapter adapter;

    /**
     * Recycler view listing the photo index entries.
     */
    protected RecyclerView recyclerView;

    // Numeric request codes for dangerous permissions

    int permissionRequestCode;

    /**
     * Adapter position of the photo chosen for wallpaper, kept across the asynchronous permission
     * request so onRequestPermissionsResult can finish the job with the same photo.
     */
    private int pendingItemId;

    /**
     * Photo index grid entry dynamic width and height (in pixels).
     */
    private int thumbnailSize = 0;

    /**
     * Photo index grid entry grid column layout count.
     */
    private int columnCount = 0;

    // 0 = list layout, 1 = grid layout.
    private int layoutStyle = 1;

    /**
     * Method for copying photos to the external pictures directory so these photos can be set as wallpaper.
     *
     * @param position  photo position to copy from.
     * @param wallpaper whether the copy is named as a wallpaper.
     * @return Uri of photo destination. Returns <i>null</i> if photo is not found.
     */
    private Uri copyPhotoToStorage(int position, boolean wallpaper) {

        // Target uri.

        Uri destUri = null;

        // File name and type reference used in this method.

        File file = null;
        String fileName = null;
        String fileType = null;

        // Source uri.

        String sourceUri = getPhotoAssetPath(position);

        // An empty entry in the photo array means there is nothing to copy, so no directory, file
        // or uri is created.
        if (sourceUri == "") return null;

        // Parse source uri.

        Uri parsedUri = Uri.parse(sourceUri);

        if (parsedUri != null) {

            // Create target file and set destination uri.

            String lastPathSegment = parsedUri.getLastPathSegment();
            fileName = lastPathSegment;
            fileType = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));

            // For wallpaper copies the base name becomes "wallpaper" while the asset's extension
            // is kept, so an asset ending in photo3.png is written as wallpaper.png before any
            // uniqueness suffix is added.
            if (wallpaper) {
                if ((lastPathSegment != null) && (!"".equals(lastPathSegment))) {
                    fileType = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    fileName = "wallpaper";
                } else {
                    fileName = "wallpaper";
                    fileType = ".jpg";
                }
            } else if ((lastPathSegment == null) || ("".equals(lastPathSegment))) {
                fileName = "image";
                fileType = ".jpg";
            }

            File imageDirectory;

            // getExternalStoragePublicDirectory exists from API 8 on; earlier builds assemble the
            // same Pictures subdirectory from the storage root by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "Ide Dekorasi Rumah Kecil");
            } else {
                imageDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ide Dekorasi Rumah Kecil");
            }

            // Created on first use so buildUniqueFilePath and the FileOutputStream have a parent
            // directory to write into.
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }

            String destPath = imageDirectory.getAbsolutePath();

            if (destPath != null) destPath = buildUniqueFilePath(destPath, fileName, fileType);
            if (destPath != null) destUri = Uri.parse(destPath);
            if (destUri != null) file = new File(destUri.getPath());

            // If destination file has been created, copy source file content to destination file.

            if (file != null) {
                try {
                    // The asset is reopened by path rather than by parsedUri. On IOException the
                    // partial file is deleted and the failure shown, and destUri is still returned.
                    copyAssetStream(getResources().getAssets().openFd(getPhotoAssetPath(position)), file);
                    // The scanner broadcast asks the media store to index the new file;
                    // applyAsWallpaper later looks the copy up by this same absolute path.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    file.delete();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
        // Null when the asset path is empty; otherwise the destination file uri, which is returned
        // even after a failed copy.
        return destUri;
    }

    /**
     * Method for resolving photo asset path using photo position (index).
     *
     * @param position photo index.
     * @return String value containing photo asset path.
     */
    private String getPhotoAssetPath(int position) {
        // Positions index this array directly, so an out-of-range position throws
        // ArrayIndexOutOfBoundsException; the adapter's thumbnail array is indexed by the same
        // positions.
        String[] photoFileNames = getResources().getStringArray(R.array.Gallery106888_photo_files);
        // An empty entry maps to the empty string, which callers check before opening the asset;
        // any other name is prefixed with the gallery's asset folder.
        String photoAssetPath = (!"".equals(photoFileNames[position])) ? "Gallery106888/gallery_677994_658353_106888/" + photoFileNames[position] : "";
        return photoAssetPath;
    }

    /**
     * Method to attach a numeric suffix to file path so a new file can be generated safely without name clashing.
     *
     * @param destPath the destination path of the file.
     * @param fileName the destination file name.
     * @param fileType the destination file type.
     * @return Unique file path attached with numeric suffix.
     */
    private static String buildUniqueFilePath(String destPath, String fileName, String fileType) {

        // Tries the bare name first, then appends 1, 2 and so on before the extension until no
        // file exists: with wallpaper.jpg and wallpaper1.jpg present, the result ends in
        // wallpaper2.jpg.
        String uniqueFileName = fileName + fileType;
        File file = new File(destPath, uniqueFileName);
        int digit = 0;

        while (file.exists()) {
            digit++;
            uniqueFileName = fileName + digit + fileType;
            file = new File(destPath, uniqueFileName);
        }

        return "file://" + destPath + File.separator + uniqueFileName;
    }

    /**
     * Method to do copying of asset stream from source file to destination file.
     *
     * @param afd  source asset file descriptor.
     * @param file target file object.
     * @throws IOException
     */
    private static void copyAssetStream(AssetFileDescriptor afd, File file) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            int read = 0;
            byte[] bytes = new byte[8192];
            bis = new BufferedInputStream(afd.createInputStream());

            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Copies in 8 KB chunks; read returns -1 at end of stream, and only the bytes actually
            // read in each pass are written.
            while ((read = bis.read(bytes)) != -1) {
                bos.write(bytes, 0, read);
            }
        } catch (IOException ioe) {
            // Logged and rethrown so copyPhotoToStorage can delete the partial file and show its
            // failure toast.
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (bis != null) bis.close();
                // Runs whether or not the copy succeeded; closing the buffered output stream also
                // flushes its last buffered bytes to the file.
                if (bos != null) bos.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Method to set selected photo as wallpaper.
     *
     * @param index photo position.
     */
    private void applyAsWallpaper(int index) {

        if (wallpaperEnabled) {

            // Before Android 2.3, the photo is applied directly as wallpaper unless the chooser is supported.

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.useAttachDataIntent())) {

                if (wallpaperEnabled) {

                    String sourceUri = getPhotoAssetPath(index);

                    if (sourceUri != "") {

                        // wallpaperEnabled is true inside this branch, so the copy is always named
                        // as a wallpaper file.
                        Uri destFileUri = copyPhotoToStorage(index, wallpaperEnabled);
                        File destFile = new File(destFileUri.getPath());
                        String imageAbsolutePath = destFile.getAbsolutePath();
                        String[] columns = new String[]{MediaStore.Images.Media._ID};
                        ContentResolver contentResolver = getContentResolver();
                        // Looks up the scanned copy by its absolute path in the DATA column to get
                        // its media store id.
                        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.DATA + "=? ", new String[]{imageAbsolutePath}, null);

                        Uri imageUri = null;

                        // A hit yields the external images uri with the id appended (id 42 gives
                        // .../42); otherwise an existing file gets its uri from
                        // MediaStoreEntry.insert, and with neither no chooser is shown.
                        if ((cursor != null) && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int id = cursor.getInt(column_index);
                            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (destFile.exists()) {
                            imageUri = MediaStoreEntry.insert(this, destFile);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (imageUri != null) {
                            // ACTION_ATTACH_DATA with an image type lets the user pick which
                            // installed app applies the photo; the mimeType extra repeats the type
                            // for handlers that read it from extras.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageUri, "image/*");
                            intent.putExtra("mimeType", "image/*");

                            String title = getString(R.string.set_as_chooser_title);
                            Intent chooser = Intent.createChooser(intent, title);
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getActivityTitleForAnalytics();

                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // No app handled the chooser: the WallpaperHelper fallback is used
                                // when present, otherwise the wallpaper is set directly from the
                                // asset stream.
                                if (WallpaperHelper.hasFallbackHandler()) {
                                    WallpaperHelper.openFallbackHandler(this);
                                } else {
                                    try {
                                        String sourceUri2 = getPhotoAssetPath(index);
                                        if (sourceUri2 != "") {
                                            try {
                                                // Set before setStream so the WALLPAPER_CHANGED
                                                // broadcast it triggers finds the flag and shows the
                                                // success toast; reset on IOException so a later,
                                                // unrelated change shows nothing.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(sourceUri2);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery106888.this);
                                                try {
                                                    wallpaperManager.setStream(is);
                                                } finally {
                                                    // Closed in finally so the asset stream is released
                                                    // even when setStream throws.
                                                    is.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (IOException ioe) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {

                                    }
                                }
                            }
                        }
                    }
                }
            } else {

                String sourceUri = getPhotoAssetPath(index);

                if (sourceUri != "") {
                    try {
                        // Same direct path and flag handling as the fallback above, used here
                        // without any copy, media store entry or chooser.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(sourceUri);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery106888.this);
                        try {
                            wallpaperManager.setStream(is);
                        } finally {
                            is.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException ioe) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        // The same title resource the toolbar receives in onCreate.
        return getString(R.string.Gallery106888_activity_title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The item id is the adapter position stored by onCreateContextMenu, and the group id
        // selects the action: 1 for wallpaper, 3 for share.
        int id = item.getItemId();
        boolean success = true;

        // NO_POSITION (-1) arrives when the holder had no adapter position; such items, like
        // unknown groups, are passed to the superclass.
        if (id != RecyclerView.NO_POSITION) {

            switch (item.getGroupId()) {

                case 1:

                    if (wallpaperEnabled) {

                        // Both values are stored before any prompt because the answer arrives
                        // later in onRequestPermissionsResult, which matches code 2 and reads
                        // pendingItemId.
                        permissionRequestCode = 2;
                        pendingItemId = id;

                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // After an earlier denial a yes/no dialog explains the need first;
                            // only the positive button requests the permission, so answering no
                            // leaves the wallpaper unset.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String message = getString(R.string.file_save_permission_request);

                                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int button) {
                                        switch (button) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery106888.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };

                                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                                dialogBuilder.setMessage(message).setPositiveButton(android.R.string.yes, buttonListener).setNegativeButton(android.R.string.no, buttonListener).create().show();

                            } else {
                                // The literal 2 equals permissionRequestCode set above, so the
                                // result is routed to the same case.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {

                            // Permission already held, so the wallpaper is applied at once without
                            // the request round trip.
                            applyAsWallpaper(pendingItemId);
                        }
                    }
                    break;


                // Group 2 is not added by onCreateContextMenu and does nothing here.
                case 2:

                    break;

                case 3:

                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String sourceUri = getPhotoAssetPath(id);
                        if (sourceUri != "") {
                            // The receiving app gets a content uri made of the provider authority
                            // followed by the full asset path, e.g. an entry a.jpg gives
                            // .../FileAssetProvider/Gallery106888/gallery_677994_658353_106888/a.jpg.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + sourceUri));
                            String title = getString(R.string.share_using);
                            shareIntent = Intent.createChooser(shareIntent, title);
                        } else {
                            shareIntent = null;
                        }
                    }

                    // Disabled sharing or an empty asset entry leaves shareIntent null, and
                    // nothing is started.
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                    break;

                default:
                    success = super.onContextItemSelected(item);
                    break;
            }
        } else {
            success = super.onContextItemSelected(item);
        }

        return success;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Listen for wallpaper changes to confirm a wallpaper set from this screen.

        final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the whole activity lifetime and unregistered in onDestroy; the receiver
        // reacts only while wallpaperPending is set.
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

        // -1 marks the theme id as not yet resolved, so it is resolved only once per instance.
        if (themeId == -1) themeId = ThemeResolver.getThemeId(this);

        setToolbarTitle(R.string.Gallery106888_activity_title);

        // If the layout has no recycler, no grid or adapter is set up, but the banner ad still
        // loads.
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Aims for about three thumbnails across the shorter side, then rounds the column
            // count up and splits the width evenly. On 1920x1080: min(640, 360) = 360, 1920 / 360
            // = 5, but 5 < 5.33 gives 6 columns, and thumbnailSize = 1920 / 6 = 320. On 1080x1920:
            // 360, exactly 3 columns, size stays 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize)
                columnCount++;
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutStyle is 1, so a grid with columnCount columns is used; 0 and any other value
            // give a vertical list.
            switch (layoutStyle) {

                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Created after thumbnailSize is final, because each PhotoViewHolder sizes its
            // ImageView from that field.
            adapter = new PhotoIndexAdapter(this);

            // The spacing decoration is added only for the grid layout.
            if (layoutStyle == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));

            recyclerView.setAdapter(adapter);

        }

        // Handle banner ad.

        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.contentAdLayout);

        AdLoader.loadAd(this, bannerContainer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister wallpaper observer.

        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 2: {
                // The length check guards an empty result array before its first entry is read; a
                // denial leaves the wallpaper unset without a message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // pendingItemId still holds the position chosen in the context menu before the
                    // prompt.
                    applyAsWallpaper(pendingItemId);
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setContentView() {
        // Layout from which onCreate looks up R.id.recycler and R.id.contentAdLayout.
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Adapter class for displaying photo index entries using a {@link RecyclerView}.
     */
    public final class PhotoIndexAdapter extends RecyclerView.Adapter {

        /**
         * Cache obtained from BitmapCache.getInstance and queried for each bound thumbnail.
         */
        private BitmapCache imageCache = null;
        private Context _context = null;
        private final LayoutInflater inflater;
        int photoIndexFilesId = R.array.Gallery106888_photo_index_files;
        Resources photoIndexFilesResource = Gallery106888.this.getResources();
        /**
         * Thumbnail file names read when the adapter is built; the array length is the item count,
         * and each position is also used to index the full-size photo array for wallpaper and
         * share.
         */
        String[] photoIndexFiles = photoIndexFilesResource.getStringArray(photoIndexFilesId);

        /**
         * Class constructor.
         */
        public PhotoIndexAdapter(Context context) {
            super();
            _context = context;
            inflater = LayoutInflater.from(context);
            imageCache = BitmapCache.getInstance(context);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getItemCount() {
            return photoIndexFiles.length;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            PhotoIndexAdapter.PhotoViewHolder holder = (PhotoIndexAdapter.PhotoViewHolder) viewHolder;

            if ((holder != null) && (holder.thumbnailView != null)) {
                // Thumbnails come from the same asset folder as the full-size photos but are named
                // by the separate index file array.
                String path = "Gallery106888/gallery_677994_658353_106888/" + photoIndexFiles[i];
                ImageLoadTask task = new ImageLoadTask(holder.thumbnailView, path);
                // The path tag is set before the lookup and cleared only when the cache returns a
                // drawable at once; otherwise the view keeps the path tag and the task has been
                // handed to the cache.
                holder.thumbnailView.setTag(path);
                BitmapDrawable bd = imageCache.getDrawable(path, task);
                if (bd != null) {
                    holder.thumbnailView.setImageDrawable(bd);
                    holder.thumbnailView.setTag(null);
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = layoutInflater.inflate(R.layout.index_grid_entry, viewGroup, false);
            PhotoIndexAdapter.PhotoViewHolder holder = new PhotoViewHolder(view);
            return holder;
        }

        /**
         * For displaying photo index entry using a {@link RecyclerView}.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnailView = null;

            /**
             * Class constructor.
             *
             * @param view {@link android.view.View} for photo index entry.
             */
            public PhotoViewHolder(View view) {
                super(view);

                view.setOnClickListener(this);
                // The long-press menu is wired only when at least one of its actions is enabled.
                if ((wallpaperEnabled) || (shareEnabled))
                    view.setOnCreateContextMenuListener(this);

                // Set width and height for thumbnail view.

                thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnailView != null) {

                    // Square size computed in onCreate, e.g. 320x320 pixels for six columns on a
                    // 1920-pixel-wide display.
                    thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {

                final int itemPosition = getAdapterPosition();

                try {

                    // The content activity is resolved by name at run time; if that class is
                    // absent the ClassNotFoundException is swallowed and the tap does nothing.
                    final Class contentClass = Class.forName("com.symemex.idedekorasirumahkecil." + "Gallery106888" + "_" + "Content");

                    Intent launchContentIntent = new Intent(Gallery106888.this, contentClass);
                    // CLEAR_TOP clears any activities above an existing content screen on the back
                    // stack; index_position tells that screen which photo to show.
                    launchContentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchContentIntent.putExtra("index_position", itemPosition);
                    ActivityLauncher.launch(Gallery106888.this, launchContentIntent);

                } catch (ClassNotFoundException e) {

                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {

                // Captured when the menu opens and stored as the item id, so onContextItemSelected
                // knows which photo was long-pressed.
                final int itemPosition = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The group id encodes the action, 1 for wallpaper and 3 for share, and
                    // onContextItemSelected switches on it.
                    menu.add(1, itemPosition, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, itemPosition, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Broadcast receiver class for wallpaper update event.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // WALLPAPER_CHANGED fires for any wallpaper change; wallpaperPending is raised only by
            // the direct WallpaperManager paths in this activity, so only those attempts produce
            // the toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared so each attempt shows at most one success toast.
                wallpaperPending = false;
            }
        }
    }
}
