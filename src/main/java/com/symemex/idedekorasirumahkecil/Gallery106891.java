package com.symemex.idedekorasirumahkecil;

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
 * Activity that displays a grid of thumbnails. Those thumbnails represent a set
 * of images displayed within another Activity.
 */
public class Gallery106891 extends AndromoActivity {

    /**
     * Helper used to determine whether the parent activity is reachable.
     */
    private static ActivityHelper parentHelper = new ActivityHelper();

    /**
     * The layout manager of the recycler view.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Displays the thumbnails, either as a one-column list or as a grid.
     */
    protected RecyclerView recyclerView;

    /**
     * The resolved theme id.
     */
    int themeId = -1;

    /**
     * The request code used for the pending permission request.
     */
    int permissionRequestCode;

    /**
     * Position of the photo to set as wallpaper once the permission request
     * has been handled.
     */
    private int pendingPosition;

    private int lastKnownIndex = -1;

    /**
     * Indicates whether wallpaper setting is available.
     */
    private boolean canSetWallpaper = !(DeviceCapabilities
            .isWallpaperDisabled());

    /**
     * Indicates whether sharing is enabled.
     */
    private boolean shareEnabled = true;

    /** Indicates whether we're waiting for the wallpaper change to be complete. */
    private boolean wallpaperChangePending = false;

    /**
     * Receiver to handle the event when the wallpaper was changed.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();

    /**
     * Our {@link android.support.v7.widget.RecyclerView.Adapter}.
     */
    PhotoAdapter adapter;

    /** The calculated size of the thumbnails. */
    private int itemSize = 0;

    /** The calculated number of columns to display in the current configuration. */
    private int columnCount = 0;

    /** The current layout mode: 0 for a one-column list, 1 for a grid. */
    private int layoutMode = 1;

    private Uri exportPhoto(int photoIndex, boolean forWallpaper) {
        String photoPath = getPhotoPath(photoIndex);
        File file = null;
        if (photoPath != "") {
            Uri uri = Uri.parse(photoPath);
            Uri photoUri = null;
            if (uri != null) {
                String fileName = null;
                String fileExtension = null;

                String lastSegment = uri.getLastPathSegment();
                int extensionIndex = lastSegment.lastIndexOf(".");
                String extension = lastSegment.substring(extensionIndex);

                if (forWallpaper) {
                    // For the wallpaper
                    if (lastSegment == null || "".equals(lastSegment)) {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = lastSegment.substring(lastSegment.lastIndexOf("."));
                    }
                } else {
                    // For the share dialog.
                    if (lastSegment == null || "".equals(lastSegment)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    } else {
                        fileName = lastSegment;
                        fileExtension = extension;
                    }
                }

                File outputDir = null;
                // Environment.getExternalStoragePublicDirectory exists only from API 8. Older
                // versions build the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    outputDir = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), File.separator +
                                    "Ide Dekorasi Rumah Kecil");
                } else {
                    outputDir = new File(Environment.getExternalStorageDirectory() +
                                    File.separator + "Pictures" + File.separator +
                            "Ide Dekorasi Rumah Kecil");
                }

                if (!outputDir.exists()) {
                    outputDir.mkdirs();
                }
                String outputDirPath = outputDir.getAbsolutePath();
                String outputFilePath = null;
                if (outputDirPath != null) {
                    outputFilePath = buildUniqueFilePath(outputDirPath, fileName, fileExtension);

                    if (outputFilePath != null) {
                        photoUri = Uri.parse(outputFilePath);
                    }

                    if (photoUri != null) {
                        file = new File(photoUri.getPath());
                    }
                }

                // Write the file to storage
                if (file != null) {
                    try {
                        Resources resources = getResources();
                        // AssetFileDescriptor-based reads such as openFd work only for assets
                        // stored uncompressed in the package. Otherwise openFd throws an
                        // IOException, which is caught below.
                        copyAssetToFile(resources.getAssets().openFd(photoPath), file);

                        // Let Android know about the saved file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
                        // The scan broadcast lets the media store index the new file, so that the
                        // lookup in setWallpaper can find it.
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            return photoUri;
        } else {
            return null;
        }
    }


    /**
     * This maps a list position to its asset path inside the gallery folder. An empty array entry
     * yields "", which callers treat as "no photo". The position must be within the bounds of
     * Gallery106891_photo_files.
     */
    private String getPhotoPath(int position) {
        // Get an array of filenames.
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery106891_photo_files);
        if (!"".equals(photoFiles[position])) {
            return "Gallery106891/gallery_677994_658353_106891/" + photoFiles[position];
        } else {
            return "";
        }
    }

    /**
     * Constructs a unique filename for a file in the specified directory. If another file exists in
     * the directory with the same name, a sequential number is used to generate a new file name.
     *
     * @param directory The desired directory for the file.
     * @param baseFileName The base file name for the file.
     * @param extension The file extension.
     * @return For example [some directory]/pic.jpg. If pic.jpg is taken it may be renamed
     * to pic1.jpg.
     */
    private static String buildUniqueFilePath(String directory, String baseFileName,
                                              String extension) {
        // Names are tried in order: pic.jpg, then pic1.jpg, then pic2.jpg, until one does not
        // exist. The file is not created here, so the name is free only at the moment it is
        // checked.
        String uniqueFilePath = directory + File.separator + baseFileName + extension;
        File file = new File(directory, baseFileName + extension);
        int sequenceNumber = 0;
        while (file.exists()) {
            sequenceNumber += 1;
            uniqueFilePath = directory + File.separator + baseFileName +
                    sequenceNumber + extension;
            file = new File(directory, baseFileName + sequenceNumber + extension);
        }
        return "file://" + uniqueFilePath;
    }

    /**
     * Copies an asset to a specified file on storage.
     * @param descriptor The {@link AssetFileDescriptor} for the asset file to be copied.
     * @param outputFile The output file.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File outputFile)
            throws IOException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(descriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            int read;
            // read returns -1 at the end of the stream. Only the bytes read are written, because
            // the last chunk is usually shorter than the buffer.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed whether or not the copy succeeded. A close failure is
            // rethrown to the caller.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * There are two paths. Below API 9, when WallpaperHelper does not prefer a chooser, the asset
     * is streamed straight into WallpaperManager and success is reported by the broadcast
     * receiver. Otherwise the photo is exported to storage and offered to other apps through
     * ACTION_ATTACH_DATA.
     */
    private void setWallpaper(int position) {
        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
                    && !WallpaperHelper.useAttachDataIntent()) {
                // Use WallpaperManager directly.
                String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    try {
                        // The flag is raised before setStream, so that the WALLPAPER_CHANGED
                        // broadcast caused by this call is reported as a success. It is cleared on
                        // failure so that a later, unrelated wallpaper change does not show the
                        // success toast.
                        wallpaperChangePending = true;
                        Resources resources = getResources();
                        InputStream is = resources.getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(is);
                        } finally {
                            is.close();
                        }
                        getActivityTitleForAnalytics();
                        // Wait for the broadcast receiver to receive the WALLPAPER_CHANGED event.
                    } catch (IOException e) {
                        wallpaperChangePending = false;
                        // Show a failure message
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            } else if (canSetWallpaper) {
                // Pass the photo to an application that sets the wallpaper.
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    // canSetWallpaper is always true at this point, so the export uses the
                    // "wallpaper" base name, giving for example wallpaper.jpg, wallpaper1.jpg, and
                    // so on.
                    Uri uri = exportPhoto(position, canSetWallpaper);
                    File photoFile = new File(uri.getPath());
                    Uri photoUri = null;

                    String photoFileAbsolutePath = photoFile.getAbsolutePath();
                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[] { photoFileAbsolutePath }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (photoFile.exists()) {
                        photoUri = MediaStoreEntry.insert(this, photoFile);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    // If a photo was saved, pass it to an application that can set the
                    // wallpaper.
                    if (photoUri != null) {
                        // If no photoUri could be obtained, the chooser is never started and
                        // nothing is shown to the user.
                        Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        wallpaperIntent.setDataAndType(photoUri, "image/*");
                        // This repeats the MIME type as an extra, for receivers that read it from
                        // the extras instead of from the intent type.
                        wallpaperIntent.putExtra("mimeType", "image/*");
                        Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(
                                R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException e) {
                            // If that activity wasn't found, use WallpaperManager.
                            if (WallpaperHelper.hasFallbackHandler()) {
                                WallpaperHelper.openFallbackHandler(this);
                            } else {
                                try {
                                    if (photoPath != "") {
                                        try {
                                            wallpaperChangePending = true;
                                            Resources resources = getResources();
                                            InputStream is = resources.getAssets().open(photoPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(is);
                                            } finally {
                                                is.close();
                                            }
                                            getActivityTitleForAnalytics();
                                            // Wait for the broadcast receiver to receive the WALLPAPER_CHANGED event.
                                        } catch (IOException e1) {
                                            wallpaperChangePending = false;
                                            // Show a failure message
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    }
                                } catch (NullPointerException s) {
                                    // Do nothing
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A <code>BroadcastReceiver</code> that handles the <code>WALLPAPER_CHANGED</code> intent.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        /**
         * This receiver gets every wallpaper change while it is registered, including changes made
         * by other apps. The pending flag limits the toast to changes this activity started.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Execute only if we're waiting for the WALLPAPER_CHANGED broadcast
            if (wallpaperChangePending) {
                // Show a message
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperChangePending = false;
            }
        }
    }


    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery106891_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created. Retrieves an array of
     * filenames which represents the photos/images to display.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the wallpaperChangedReceiver broadcast receiver
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This registration is paired with unregisterReceiver in onDestroy. Both calls must stay
        // in these two lifecycle methods, or the receiver leaks or the unregister call throws.
        registerReceiver(wallpaperChangedReceiver, iFilter);

        // If themeId has not been set, resolve it.
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery106891_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Determine the size of the thumbnails
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / itemSize;
            // This rounds the column count up, so the last column is never cut off. The step below
            // then shrinks each item so that columnCount items fill the width. Integer division
            // can still leave a few pixels unused.
            if (columnCount < (double) display.getWidth() / itemSize) {
                columnCount = columnCount + 1;
            }
            itemSize = display.getWidth() / columnCount;

            // Hint to RecyclerView that we have fixed dimensions
            recyclerView.setHasFixedSize(true);
            // Set the appropriate layout manager.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    // Default to a single column list
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this);
            // If we're in grid mode, set the divider.
            if (layoutMode == 1) {
                // The spacing decoration is added only in grid mode, so the one-column list gets
                // none.
                GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(this);
                recyclerView.addItemDecoration(spacingDecoration);
            }
            // Set adapter
            recyclerView.setAdapter(adapter);
        }

        // Load ads
        LinearLayout parentView = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, parentView);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Get the adapter position of the selected photo/image
        int position = item.getItemId();
        boolean returnValue = true;

        // A position of -1 (RecyclerView.NO_POSITION) means the holder was no longer bound when
        // the menu was built. Such items go to the superclass.
        if (position != RecyclerView.NO_POSITION) {
            // Handle item selection
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        // Check if file save permissions have been granted.
                        permissionRequestCode = 2;
                        // The position is needed in onRequestPermissionsResult.
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(
                                this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // If a rationale is shown, the permission is requested only when the
                            // positive button is pressed. The negative button leaves the wallpaper
                            // unchanged and shows nothing.
                            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String alertMessage = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // "Yes" button was pressed. Request permission.
                                                android.support.v4.app.ActivityCompat.requestPermissions(Gallery106891.this,
                                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                                // No button was pressed
                                                break;
                                        }
                                    }
                                };

                                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                                dialogBuilder.setMessage(alertMessage)
                                        .setPositiveButton(android.R.string.yes, dialogClickListener)
                                        .setNegativeButton(android.R.string.no, dialogClickListener).create().show();
                            } else {
                                // No explanation needed, we can request the permission.
                                android.support.v4.app.ActivityCompat.requestPermissions(this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission has already been granted
                            setWallpaper(pendingPosition);
                        }
                    }
                    break;
                case 2:
                    // Opening is handled by the onClick event handler
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = null;

                        if (shareEnabled) {
                            // Initialize the intent and set the content
                            shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            // Sharing goes through the app's FileAssetProvider content Uri, so no
                            // file is exported and no storage permission is needed. The type is
                            // always sent as image/jpeg, whatever the asset's extension.
                            String filePath = getPhotoPath(position);
                            if (filePath != "") {
                                // Get the image as a URI
                                Uri uri = Uri.parse("content://"
                                        + "com.symemex.idedekorasirumahkecil.provider.FileAssetProvider" + "/" + filePath);
                                shareIntent.setType("image/jpeg");
                                shareIntent.putExtra(
                                        android.content.Intent.EXTRA_STREAM,
                                        uri);
                                shareIntent = Intent
                                        .createChooser(
                                                shareIntent,
                                                getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        } else {
                            shareIntent = null;
                        }
                        // Launch the sharing activity.
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    returnValue = super.onContextItemSelected(item);
                    break;
            }
        } else {
            returnValue = super.onContextItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the wallpaperChangedReceiver broadcast receiver
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // pendingPosition was stored before the request was made. If the permission is denied
            // or the request is cancelled, nothing is set and no message is shown.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    setWallpaper(pendingPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.photo_index_main);
    }

    /**
     * An adapter that manages a collection of {@link PhotoViewHolder} objects
     * representing a collection of photos/images.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * Inflater used to hydrate views.
         */
        private final LayoutInflater inflater;

        private Context context;
        /** Reference to the image loader singleton object. */
        private BitmapCache imageLoader = null;

        /**
         * These are the thumbnail names, not the full images. The context menu passes the adapter
         * position to getPhotoPath, which indexes Gallery106891_photo_files. Both arrays must
         * therefore list the same photos in the same order and have the same length.
         */
        int photoArrayId = R.array.Gallery106891_photo_index_files;
        /**
         * Field initializers run when the adapter is constructed. They use the enclosing
         * activity's resources, so the adapter can only be built once the activity is attached, as
         * it is in onCreate.
         */
        Resources resources = getResources();
        String[] photoNames = resources.getStringArray(photoArrayId);

        /**
         * Constructs a new {@link PhotoAdapter}.
         *
         * @param context The current context.
         */
        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

            imageLoader = BitmapCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null) {
                if (holder.thumbnailView != null) {
                    String thumbnailAssetName = "Gallery106891/gallery_677994_658353_106891/"
                            + photoNames[position];
                    // Set the image
                    ImageLoadTask imageLoadTask = new ImageLoadTask(holder.thumbnailView,
                            thumbnailAssetName);
                    // The tag records which asset this view is waiting for. If the cache returns a
                    // drawable immediately, the image is set and the tag is cleared.
                    holder.thumbnailView.setTag(thumbnailAssetName);
                    // A null result means the drawable is not cached yet. The view keeps its tag
                    // and its current image until imageLoadTask supplies one.
                    BitmapDrawable imageDrawable = imageLoader.getDrawable(thumbnailAssetName, imageLoadTask);

                    if (imageDrawable != null) {
                        holder.thumbnailView.setImageDrawable(imageDrawable);
                        holder.thumbnailView.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v);
        }

        /**
         * A view holder representing a single photo/image in a {@link Gallery106891}.
         * This view will get scrolled in and out of view as the user scrolls up and
         * down in the list.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnCreateContextMenuListener {

            /**
             * The {@link ImageView} to display the thumbnail of the photos/images.
             */
             ImageView thumbnailView = null;

            /**
             * Constructs a new {@link PhotoViewHolder}.
             *
             * @param fullView The full inflated {@link View}.
             */
            public PhotoViewHolder(View fullView) {
                super(fullView);

                fullView.setOnClickListener(this);
                // The context menu is attached only when at least one of its entries would be
                // shown.
                if (canSetWallpaper || shareEnabled) {
                    fullView.setOnCreateContextMenuListener(this);
                }
                // Get references to the views in the layout.
                thumbnailView = (ImageView) fullView.findViewById(R.id.thumbnail);
                // Set the size of the imageview
                if (thumbnailView != null) {
                    // This makes the thumbnail a square of itemSize, which onCreate computes
                    // before the adapter is set. Holders are created only after that point.
                    thumbnailView.setLayoutParams(new LinearLayout.LayoutParams
                            (itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View v) {
                final int position = getAdapterPosition();

                try {
                    // Launch an intent to display the content of the app.
                    Intent intent;
                    // The content activity is looked up by name. If the class is absent, the click
                    // does nothing.
                    Class contentActivityClass = Class.forName("com.symemex.idedekorasirumahkecil"
                            + ".Gallery106891_Content");
                    intent = new Intent(Gallery106891.this, contentActivityClass);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the content activity is already in the
                    // task, the activities above it are closed instead of a second copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The content activity receives the adapter position as index_position.
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery106891.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();

                // Set the title
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (canSetWallpaper) {
                    // The group ids here must match the cases in onContextItemSelected. The item
                    // id carries the adapter position.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
