package com.symemex.idedekorasirumahkecil;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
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
 * Photo index screen: shows the gallery thumbnails in a grid, opens the content activity on tap
 * and offers "set as wallpaper" and "share" on long-press.
 */
public class Gallery106887 extends AndromoActivity {

    // Theme ID resolved on creation
    int themeId = -1;

    private int lastIndex = -1;

    // Whether setting the wallpaper is offered
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperDisabled();

    // Whether we can share images
    private boolean canShare = true;

    // Whether a wallpaper change waits for the receiver's confirmation message
    private boolean wallpaperPending = false;
    /**
     * Lives as long as the activity: it is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    // Parent activity "reachability" checker
    private static ActivityHelper parentChecker = new ActivityHelper();

    // Request codes for storage permission
    int storagePermissionRequestCode;

    // Array index of "index" that is currently waiting for the permission result
    private int pendingIndex;

    // Thumbnail size, column count and index layout type
    private int thumbnailSize = 0;
    /**
     * Computed in onCreate from the display size; thumbnailSize is the square cell edge in pixels.
     */
    private int columnCount = 0;
    /**
     * 1 selects the grid with spacing decoration; 0 and any other value select a plain vertical
     * list.
     */
    private int layoutType = 1;

    // RecyclerView for displaying thumbnails
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    GalleryAdapter adapter;

    /**
     * Exports the photo as a new file that can be shared / used for the wallpaper
     *
     * @param index The new photo index for the "shared" photo
     * @param wallpaper Whether we do this for export wallpaper or for a shared file
     * @return An URI where the new photo can be found or null
     */
    private Uri exportPhoto(final int index, final boolean wallpaper) {

        // Resolve the asset path, stop if there is none
        final String filename = getAssetPath(index);
        // An empty path means the array has no file at this index; nothing is written and null is
        // returned.
        if (filename == "") {
            return null;
        }

        // Derive the output name from the asset's name
        Uri internalUri = Uri.parse(filename);
        Uri uri = null;
        if (internalUri != null) {
            final String internalName = internalUri.getLastPathSegment();
            // The extension is taken from the last dot onward, dot included, so "room.png" gives
            // ".png". Asset names therefore need a dot.
            final String internalExtension = internalName.substring(internalName.lastIndexOf("."));
            String outputName = "image";
            String outputExtension = ".jpg";
            // For a wallpaper the file becomes "wallpaper" plus the asset's extension, e.g.
            // "wallpaper.png"; makeUniqueFileUri then turns repeats into "wallpaper1.png" and so
            // on.
            if (wallpaper) {
                // Use "wallpaper" as the base name
                outputName = "wallpaper";
                // Keep the extension from the original image
                if (internalName != null && !"".equals(internalName)) {
                    outputExtension = internalName.substring(internalName.lastIndexOf("."));
                }
            } else {
                // Keep the original name and extension, fall back to "image.jpg"
                if (internalName != null && !"".equals(internalName)) {
                    outputName = internalName;
                    outputExtension = internalExtension;
                }
            }

            // Resolve the output folder
            final File targetDirectory;
            // getExternalStoragePublicDirectory exists only from API level 8; older levels build
            // the Pictures path by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                targetDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ide Dekorasi Rumah Kecil");
            } else {
                // Get the pictures directory from external storage (without any other separators)
                targetDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ide Dekorasi Rumah Kecil");
            }

            // Ensure that the directory exists
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }

            // Each export gets a name not yet on disk, so earlier exports are never overwritten
            // and every call adds a new file.
            final String uniqueFileUri = makeUniqueFileUri(targetDirectory.getAbsolutePath(), outputName, outputExtension);
            if (uniqueFileUri != null) {
                uri = Uri.parse(uniqueFileUri);
            }

            // Copy the asset to the output path
            File targetFile = null;
            if (uri != null) {
                targetFile = new File(uri.getPath());
            }
            if (targetFile != null) {
                try {
                    // Get an input source for the asset manager
                    final AssetFileDescriptor assetFd = getResources().getAssets().openFd(filename);
                    copyAssetToFile(assetFd, targetFile);

                    // Note - Broadcast out for an update to media scanner
                    if (uri != null) {
                        // The scan runs asynchronously, so a MediaStore query made right after
                        // this may not find the file yet. applyWallpaper handles that by inserting
                        // the row itself.
                        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    targetFile.delete();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
        return uri;
    }

    /**
     * Maps a photo index to its path inside the APK assets. An empty array entry yields "". The
     * index comes from an adapter position over Gallery106887_photo_index_files, so this array
     * must line up with that one entry for entry.
     */
    private String getAssetPath(final int index) {

        String[] filenames = getResources().getStringArray(R.array.Gallery106887_photo_files);
        final String filename;
        if (!"".equals(filenames[index])) {
            filename = "Gallery106887/gallery_677994_658353_106887/" + filenames[index];
        } else {
            return "";
        }
        return filename;
    }

    private static String makeUniqueFileUri(final String path, final String filename, final String extension) {

        // Prepare the original name
        String uniqueName = filename + extension;

        // Insert an incrementing number before the extension until the name is not used yet
        int incrementor = 0;
        File file = new File(path, uniqueName);
        while (file.exists()) {
            incrementor++;
            uniqueName = filename + incrementor + extension;
            file = new File(path, uniqueName);
        }

        // Generate the uri that belongs to the new path
        return "file://" + path + File.separator + uniqueName;
    }

    /**
     * Copies the asset's bytes into the file. Every IOException is logged and rethrown, so the
     * caller decides what a failed copy means.
     */
    private static void copyAssetToFile(final AssetFileDescriptor assetFd, final File file) throws IOException {

        // Get a stream for the input file
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(assetFd.createInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // Get a stream for the output file (with a buffer on top of this stream)
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            // Close the input stream before giving up
            try {
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                throw e1;
            }
            throw e;
        }

        // Now, copy the file over via the streams
        final byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                // Only bytesRead bytes are written, because the last chunk is usually shorter than
                // the buffer.
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Always close the stream, even when an exception occurs
            if (inputStream != null) {
                try {
                    inputStream.close();
                    if (outputStream != null) {
                        // Closing the buffered output stream flushes its remaining bytes; without
                        // this the file can end up truncated.
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
    }

    /**
     * Sets the photo at the index as wallpaper. Below API 9 (unless the chooser is forced) it
     * writes the asset straight to the WallpaperManager. Otherwise it exports the file, resolves a
     * MediaStore content URI and offers the system "Set as" chooser.
     */
    private void applyWallpaper(final int index) {

        if (!canSetWallpaper) {
            return;
        }

        // Below API level 9, set the wallpaper directly with the wallpaper manager unless the
        // "Set as" chooser should be used
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useAttachDataIntent()) {
            if (canSetWallpaper) {
                final String filename = getAssetPath(index);
                if (filename == "") {
                    // Path was invalid, abort execution
                    return;
                }

                // Set a flag so we know that we should show "successful" message for the user
                try {
                    // The flag must be set before setStream, so that it is already on when the
                    // ACTION_WALLPAPER_CHANGED broadcast reaches WallpaperReceiver.
                    wallpaperPending = true;

                    // Get an input source for the asset manager
                    InputStream assetStream = getResources().getAssets().open(filename);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery106887.this);

                    // This call will trigger the wallpaperReceiver so we do not have to show a success
                    // message here, we will do it once we receive a call from there
                    try {
                        wallpaperManager.setStream(assetStream);
                    } finally {
                        assetStream.close();
                    }

                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    // Indicate that wallpaper change failed
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
            return;
        }

        // Otherwise offer the "Set as" chooser
        Uri uri = null;
        String filename = null;
        if (canSetWallpaper) {
            // Prepare the photo URI to be passed to the intent
            // First, get the name of the asset so we can search on the MediaStore
            filename = getAssetPath(index);
            if (filename == "") {
                // Path is not valid - abort execution
                return;
            }

            // Save the photo
            Uri exportedUri = exportPhoto(index, canSetWallpaper);

            // Get the absolute file path and search for it on the media store
            File sharedFile = new File(exportedUri.getPath());
            String absoluteFilename = sharedFile.getAbsolutePath();
            // Search for a content uri that fits the given filename
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    MediaStore.Images.ImageColumns.DATA + "=? ",
                    new String[]{absoluteFilename}, null);
            // The DATA column holds the absolute file path, so an exact match finds the row the
            // media scanner created for the export.
            if (cursor != null && cursor.moveToFirst()) {
                // Use the ID that we got as the path for the new content uri
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // Add the ID to the URI so we got a valid content uri
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else {
                // No content uri was found, so we have to add the file to the content resolver

                // Check if the file exists
                if (sharedFile.exists()) {
                    // Update MediaStore so it knows about the new file. If insert returns null,
                    // uri stays null and no chooser is shown.
                    uri = MediaStoreEntry.insert(this, sharedFile);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        if (uri != null) {
            // Call the intent
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            // ACTION_ATTACH_DATA is the "Set as" action; handing over a content URI lets the
            // receiving app read the image through the MediaStore.
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");

            // Start the chooser in a new task
            final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivityTitleForAnalytics();

            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // There is no application that can handle this intent, execute alternative behavior
                if (WallpaperHelper.hasFallbackHandler()) {
                    // With no app able to handle "Set as", a configured fallback takes precedence
                    // over setting the wallpaper directly.
                    WallpaperHelper.openFallbackHandler(this);
                } else {
                    try {
                        // Just set the wallpaper with the wallpaper manager directly
                        if (filename != "") {
                            // Set a flag so we know that we should show "successful"
                            try {
                                // Same pending-flag order as the direct path above, so the
                                // receiver shows the success message.
                                wallpaperPending = true;

                                // Get an input source for the asset manager
                                InputStream assetStream = getResources().getAssets().open(filename);
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery106887.this);

                                // This call will trigger the wallpaperReceiver so we do not have to show a success
                                // message here, we will do it once we receive a call from there
                                try {
                                    wallpaperManager.setStream(assetStream);
                                } finally {
                                    assetStream.close();
                                }

                                getActivityTitleForAnalytics();
                            } catch (IOException e1) {
                                // Indicate that wallpaper change failed
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException ne) {
                        // Do nothing
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Gallery106887_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isParentReachable()
    {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item)
    {
        // Menu item ID is the index of the selected photo
        final int index = item.getItemId();

        // Stop processing if we didn't get a valid index for some reason
        if (index == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        boolean handled = false;
        switch (item.getGroupId()) {
            case 1:
                // Set the selected image as wallpaper
                if (canSetWallpaper) {
                    // Remember the request code and the index while the permission is pending
                    storagePermissionRequestCode = 2;
                    pendingIndex = index;

                    // Actually check for the permission
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Only show a rationale when this method returns true (e.g., the user did already reject that
                        // permission request at some point). It means that we want to display a useful message here.
                        // In opposite if this method returns false and it is not the first request, it denotes that the user
                        // has checked the "Never ask again" checkbox in the permission request dialog (or this is a device
                        // policy prohibiting the app from having that permission).
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // This dialog will show the user a short explanation of why the requested permission is needed
                            final String message = getString(R.string.file_save_permission_request);
                            // Define a listener that requests the permission once the user accepts
                            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // User has accepted, request the permission
                                            ActivityCompat.requestPermissions(Gallery106887.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    storagePermissionRequestCode);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.yes, dialogClickListener).setNegativeButton(android.R.string.no, dialogClickListener).create().show();
                        } else {
                            // Redirect to the permissions request dialog provided by the Android OS
                            ActivityCompat.requestPermissions(
                                    this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        // Permission is granted, apply the wallpaper
                        applyWallpaper(pendingIndex);
                    }
                }
                handled = true;
                break;

            case 2:
                handled = true;
                break;

            case 3:
                handled = true;

                // Share the selected photo via a share intent
                if (canShare) {
                    Intent chooser = null;

                    if (canShare) {
                        // Share the asset through the content provider
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");

                        final String assetPath = getAssetPath(index);
                        if (assetPath != "") {
                            // Shares a content URI built from the asset path rather than an
                            // exported file, so this branch asks for no storage permission.
                            final Uri uri = Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + assetPath);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            chooser = Intent.createChooser(intent, getString(R.string.share_using));
                        }
                    }

                    // Trigger the intent
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                }
                break;

            default:
                break;
        }

        // Groups not handled here fall through to the base class.
        return handled ? true : super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Register an intent filter for the wallpaperReceiver
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered once per activity and unregistered in onDestroy; the two calls must stay
        // paired, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        registerReceiver(wallpaperReceiver, intentFilter);

        // Determine the theme we showed on display creation
        if (themeId == -1) {
            themeId = ThemeResolver.getThemeId(this);
        }

        // Set the toolbar title
        setToolbarTitle(R.string.Gallery106887_activity_title);

        // Get a recycler view handle
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // Fill the RecyclerView if we found it
        if (recyclerView != null) {
            // Get the display metrics so we can set the correct column width below
            Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Calculate the number of columns and the desired column width
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                columnCount += 1;
            }
            // Rounding the column count up means cells shrink to fill the width rather than
            // leaving a partial column. Integer division can still leave a few pixels unused.
            thumbnailSize = display.getWidth() / columnCount;

            // Set the Adapter with a proper Layoutmanager to the RecyclerView
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                // In grid mode each row holds columnCount cells of thumbnailSize.
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new GalleryAdapter(this);

            // Add spacing to the sides of the grid cells if we are in grid mode
            if (layoutType == 1) {
                // Spacing is only added in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            // Set the adapter.
            recyclerView.setAdapter(adapter);
        }

        LinearLayout ad = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, ad);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregister the wallpaperReceiver when the activity gets destroyed
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Only request code 2 is handled here. A denied or cancelled request does nothing, and no
     * message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, apply the wallpaper
                    applyWallpaper(pendingIndex);
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Small helper class that waits for a wallpaper changed event and displays a message
     * once it is called (as a result of our calls to the WallpaperManager for example)
     */
    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Show a confirmation message for the user if the wallpaper was set successfully
            if (wallpaperPending) {
                // The flag keeps wallpaper changes made by other apps from showing this message.
                // Resetting it means one request shows at most one toast.
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * RecyclerView adapter for index thumbnails
     */
    public final class  GalleryAdapter extends RecyclerView.Adapter {

        // The context is needed to ge an layout inflater.
        private Context context;

        // Layout inflater to inflate our layout for the views.
        private final LayoutInflater inflater;

        // Image Cache for the thumbnails
        private BitmapCache imageCache = null;

        // Resources for getting the Strings
        int arrayId = R.array.Gallery106887_photo_index_files;
        Resources resources = getResources();
        /**
         * The item count and the thumbnail paths both come from this array, read once when the
         * adapter is created.
         */
        String[] fileNames = resources.getStringArray(arrayId);

        // The default constructor. Initializes the adapter and its values.
        public GalleryAdapter(final Context context) {

            this.context = context;
            inflater = LayoutInflater.from(context);

            // Get a handle on the image cache
            imageCache = BitmapCache.getInstance(context);
        }

        // Returns the amount of items in the RecyclerView
        @Override
        public int getItemCount() {

            return fileNames.length;
        }

        // Binds the data (thumbnails) to the RecyclerView.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;

            // Set the thumbnail if we found the view
            if (viewHolder != null && viewHolder.thumbnail != null) {

                // Get the thumbnail / preview image path for the current position from the compile-time array list
                String thumbnail = "Gallery106887/gallery_677994_658353_106887/" + fileNames[position];

                // Create a load task and ask the cache for the drawable
                ImageLoadTask task = new ImageLoadTask(viewHolder.thumbnail, thumbnail);
                // The tag records which path this view is waiting for. It is cleared when the
                // cache returns the drawable immediately.
                viewHolder.thumbnail.setTag(thumbnail);
                final BitmapDrawable drawable = imageCache.getDrawable(thumbnail, task);
                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        // Inflate the layout and create the ViewHolder.
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Get the LayoutInflater from the parent so we can inflate a new view.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View entryView = layoutInflater.inflate(R.layout.index_grid_entry, parent, false);
            ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(entryView);

            return viewHolder;
        }

        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            // Where images will be loaded to
            ImageView thumbnail = null;

            public ThumbnailViewHolder(View itemView) {

                super(itemView);

                itemView.setOnClickListener(this);
                // The context menu listener is only attached when at least one menu action exists;
                // otherwise a long-press shows nothing.
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                // Fill the view with the corresponding preview index thumbnail
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Size the thumbnail to the computed cell size
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View v) {

                // Start the new Activity to show and scroll the preview images
                int index = getAdapterPosition();
                try {
                    // The content activity is looked up by name, so if it is absent a tap does
                    // nothing.
                    Class<?> clazz = Class.forName("com.symemex.idedekorasirumahkecil.Gallery106887_Content");
                    Intent intent = new Intent(Gallery106887.this, clazz);
                    // CLEAR_TOP reuses an existing content activity already in the back stack
                    // instead of stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", index);
                    ActivityLauncher.launch(Gallery106887.this, intent);
                } catch (ClassNotFoundException e) {
                    // The content activity is not available
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // Get the index of the preview that the user just longpressed
                int itemIndex = getAdapterPosition();

                // Add a basic header to the context menu
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // Add the menu options
                if (canSetWallpaper) {
                    // The group ID encodes the action and the item ID the photo index; both are
                    // decoded in onContextItemSelected.
                    menu.add(1, itemIndex, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, itemIndex, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
