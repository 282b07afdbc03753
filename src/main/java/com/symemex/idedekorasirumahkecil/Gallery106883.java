/*
 * Shows the photos bundled as app assets as a grid of square thumbnails, opens a detail activity
 * when one is tapped, and offers a long-press menu to set a photo as wallpaper or share it.
 * onCreate sizes the thumbnails from the display and attaches ThumbnailAdapter, whose view holders
 * build the menu with the action as group id and the adapter position as item id.
 * onContextItemSelected checks the storage permission for wallpaper requests and keeps the
 * position in pendingItemId so onRequestPermissionsResult can resume. setAsWallpaper either
 * streams the asset to WallpaperManager or copies it to the public pictures directory, finds or
 * inserts its media store entry and offers an attach-data chooser; wallpaperInProgress links a
 * direct set to the success toast shown by the wallpaper-changed receiver.
 */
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
import java.io.OutputStream;

/**
 * The gallery pages are displayed by Gallery106883_Content
 */
public class Gallery106883 extends AndromoActivity {

    /**
     * Static, so one helper is shared by every instance of this activity; only isParentReachable
     * uses it.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    ThumbnailAdapter adapter;
    /**
     * -1 marks "not set yet"; onCreate replaces it with the theme resolver's id.
     */
    int themeId = -1;

    private int lastSelected = -1;
    /**
     * Read once when the activity is built; it decides whether the wallpaper menu entry appears
     * and whether setAsWallpaper does anything.
     */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * Set just before WallpaperManager.setStream. The receiver shows the success toast only while
     * this is true and then resets it, so a wallpaper change that this activity did not start
     * produces no toast.
     */
    private boolean wallpaperInProgress = false;
    /**
     * 2 stands for set-as-wallpaper; the rationale dialog also passes it as the request code,
     * which onRequestPermissionsResult matches in case 2.
     */
    int pendingPermissionAction;
    /**
     * Adapter position saved before the permission request, because the result arrives later in
     * onRequestPermissionsResult.
     */
    private int pendingItemId;
    /**
     * Final, so the same instance registered in onCreate is the one unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set in onCreate before the adapter is attached; every view holder reads it to size its
     * thumbnail.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid with spacing decoration, 0 a list; any other value falls back to a list.
     */
    private int layoutType = 1;


    /**
     * Copies the photo selected in the context menu to the device's pictures directory.
     *
     * @param imageId    the index of the image in the photo list
     * @param isWallpaper whether the image is to be set as wallpaper
     * @return the uri to the saved image, null if the photo path is empty
     */
    private Uri savePhotoToGallery(final int imageId, final boolean isWallpaper) {
        // Asset-relative path under the gallery's asset directory, or an empty string when the
        // array entry is empty.
        final String imagePath = getPhotoPath(imageId);
        if (imagePath == "") {
            return null;
        }

        Uri imageUri = Uri.parse(imagePath);
        if (imageUri == null) {
            return null;
        }

        String fileName = imageUri.getLastPathSegment();
        // The suffix keeps the dot, so "rose.jpg" gives ".jpg"; it is appended again after a
        // numeric counter when a name is taken.
        String suffix = fileName.substring(fileName.lastIndexOf("."));

        // Wallpaper copies are always named "wallpaper" plus the original suffix, so repeated sets
        // produce wallpaper.jpg, wallpaper1.jpg and so on, with findUniqueFile choosing the
        // number.
        if (isWallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                suffix = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                suffix = ".jpg";
            }
        } else { // save to gallery directly
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                suffix = ".jpg";
            }
        }

        File imageDir;
        // The public pictures directory API exists from API level 8; older builds compose the same
        // Pictures subfolder path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    File.separator + "Ide Dekorasi Rumah Kecil");
        } else {
            imageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator
                    + "Ide Dekorasi Rumah Kecil");
        }

        // The directory tree is created when missing so the FileOutputStream in copyAssetToFile
        // can open the target.
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        // dump the file
        File newImage = null;
        String imagePathToUse = findUniqueFile(imageDir.getAbsolutePath(), fileName, suffix);
        if (imagePathToUse != null) {
            imageUri = Uri.parse(imagePathToUse);
            if (imageUri != null) {
                newImage = new File(imageUri.getPath());
            } else {
                newImage = null;
            }
        } else {
            imageUri = null;
            newImage = null;
        }

        if (newImage != null) {
            try {
                // AssetManager.openFd only works for assets stored uncompressed in the package;
                // otherwise it throws, which lands in the catch below.
                copyAssetToFile(getResources().getAssets().openFd(imagePath), newImage);
                // The media scanner broadcast lets gallery apps index the new copy.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                return imageUri;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the partly written file so a broken image is not left in the pictures
                // directory.
                newImage.delete();
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }

        // When the copy fails, its partial file is deleted and the target uri is still returned.
        // Callers that need the file check that it exists, as setAsWallpaper does before inserting
        // it.
        return imageUri;
    }

    /**
     * Indexes the photo_files array with an adapter position from the photo_index_files list, so
     * the two arrays must list photos in the same order; an index past the end throws. Empty
     * entries map to "", which callers treat as nothing to save or share.
     */
    private String getPhotoPath(int imageId) {
        final String[] photoPaths = getResources().getStringArray(R.array.Gallery106883_photo_files);
        if (!"".equals(photoPaths[imageId])) {
            return "Gallery106883/gallery_677994_658353_106883/" + photoPaths[imageId];
        } else {
            return "";
        }
    }


    /**
     * @return A unique filename to save.
     */
    private static String findUniqueFile(final String basePath, String prefix, final String suffix) {
        // Check if basePath/prefix.suffix exists. If so, try prefix1, prefix2 etc.
        String fileName = prefix + suffix;
        File file = new File(basePath, fileName);
        int i = 0;
        while (file.exists()) {
            ++i;
            fileName = prefix + i + suffix;
            file = new File(basePath, fileName);
        }
        return "file://" + basePath + File.separator + fileName;
    }

    /**
     * Copies in 8 KB chunks through buffered streams. Errors are logged and rethrown so
     * savePhotoToGallery can delete the partial file; closing the output stream also flushes its
     * buffer, so a failure at that point surfaces as an exception too.
     */
    private static void copyAssetToFile(final AssetFileDescriptor assetFileDescriptor, final File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            int len;
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }


    /**
     * Both branches depend on canSetWallpaper. The first sets the wallpaper straight from the
     * asset stream with no file copy or storage permission; the second copies the photo to public
     * storage so another app can receive it through the media store.
     */
    private void setAsWallpaper(final int imageId) {
        if (!canSetWallpaper) {
            return;
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.useAttachDataIntent()) {
            final String imagePath = getPhotoPath(imageId);
            if (imagePath != "") {
                InputStream in;
                try {
                    // Set before setStream so the wallpaper-changed broadcast that follows
                    // triggers the success toast; an IOException resets it and shows the failure
                    // toast instead.
                    wallpaperInProgress = true;
                    in = getResources().getAssets().open(imagePath);
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    try {
                        wallpaperManager.setStream(in);
                    } finally {
                        in.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException ex) {
                    wallpaperInProgress = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (canSetWallpaper) {
                final String imagePath = getPhotoPath(imageId);
                if (imagePath == "") {
                    return;
                }

                Uri imageUri;
                // canSetWallpaper is true on this path, so the copy is named wallpaper*.
                imageUri = savePhotoToGallery(imageId, canSetWallpaper);
                File newImage = new File(imageUri.getPath());
                Uri newImageUri = null;
                String newImagePath = newImage.getAbsolutePath();

                // Look the saved file up in the media store, inserting it if it is not there yet
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.Media._ID
                        }, MediaStore.Images.Media.DATA + "=? ", new String[]{
                                newImagePath
                        }, null);
                // Matches on the media store DATA column with the absolute path; a hit with _ID 42
                // yields the content uri EXTERNAL_CONTENT_URI/42.
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    newImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                } else {
                    // Inserts only when the file exists, because savePhotoToGallery returns the
                    // target uri even after a failed copy.
                    if (newImage.exists()) {
                        newImageUri = MediaStoreEntry.insert(this, newImage);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                // Without a media store uri nothing further happens and the user gets no message.
                if (newImageUri != null) {
                    // ACTION_ATTACH_DATA with an image type lets the user choose which installed
                    // app applies the photo; the chooser is started with FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(newImageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // No handler for the chooser: fall back to setting the wallpaper directly
                        if (WallpaperHelper.hasFallbackHandler()) {
                            WallpaperHelper.openFallbackHandler(this);
                        } else {
                            // A NullPointerException raised during the direct fallback is
                            // swallowed, so the menu action simply ends.
                            try {
                                if (imagePath != "") {
                                    InputStream in;
                                    try {
                                        wallpaperInProgress = true;
                                        in = getResources().getAssets().open(imagePath);
                                        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        try {
                                            wallpaperManager.setStream(in);
                                        } finally {
                                            in.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        wallpaperInProgress = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            } catch (NullPointerException exc) {
                                // ignored
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same title string the toolbar shows; setAsWallpaper calls this and discards the result.
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery106883_activity_title);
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
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // Item ids carry the adapter position and group ids the action (1 wallpaper, 3 share), as
        // set in onCreateContextMenu; NO_POSITION means the holder had no adapter position when
        // the menu was built.
        boolean result = true;
        final int position = item.getItemId();
        if (position != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: // set as wallpaper
                    if (canSetWallpaper) {
                        // Action and position are stored first because the permission answer may
                        // come back asynchronously.
                        pendingPermissionAction = 2;
                        pendingItemId = position;
                        // Writing the copy into the public pictures directory needs
                        // WRITE_EXTERNAL_STORAGE.
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale is due, a yes/no dialog explains the need first;
                            // only "yes" requests the permission, and "no" drops the action.
                            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final String message = getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                                    @Override
                                    public final void onClick(final DialogInterface dialog, final int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery106883.this,
                                                        new String[]{
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        },
                                                        pendingPermissionAction);
                                                break;
                                        }
                                    }

                                };

                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                                        .setPositiveButton(android.R.string.yes, listener)
                                        .setNegativeButton(android.R.string.no, listener)
                                        .create()
                                        .show();
                            } else {
                                // The literal 2 equals pendingPermissionAction, so both request
                                // paths end in the same case of onRequestPermissionsResult.
                                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, 2);
                            }
                        } else {
                            // Permission already granted, so the wallpaper is set at once.
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    break;

                case 2:
                    break;

                // Sharing writes no file and asks for no permission: the asset path is appended to
                // the app's file asset provider authority and the receiving app reads the photo
                // through that content uri; the type is always image/jpeg.
                case 3: // share
                    if (canShare) {
                        Intent chooser = null;
                        if (canShare) {
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String path = getPhotoPath(position);
                            // An empty path leaves the switch without starting a chooser; result
                            // stays true, so the item still counts as handled.
                            if ("" == path) {
                                break;
                            }
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
                                    "content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + path));
                            chooser = Intent.createChooser(intent, getString(R.string.share_using));
                        }
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    break;

                default:
                    result = super.onContextItemSelected(item);
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the activity's whole life and unregistered in onDestroy; it only reports
        // wallpapers set through WallpaperManager here.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        // -1 means no theme id was set yet, so the theme resolver supplies one.
        themeId = (themeId != -1) ? themeId : ThemeResolver.getThemeId(this);

        setToolbarTitle(R.string.Gallery106883_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();

            // Aims for tiles about a third of the shorter side, then rounds the column count up so
            // the tiles fill the width. Width 1080, height 1920: min(360, 640) = 360, 1080/360 = 3
            // columns, size 360. Width 1000, height 1500: min(333, 500) = 333, 1000/333 = 3, but 3
            // < 3.003 so 4 columns, size 250.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;

            // The item count comes from a fixed resource array, so the list size never changes
            // while the activity lives.
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0: // list
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: // grid
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new ThumbnailAdapter(this);
            if (layoutType == 1) {
                // Spacing is added only in grid mode, matching the GridLayoutManager chosen above.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }

        // Passes the content ad container from the layout; a missing view gives a null argument.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Resumes the stored wallpaper action only when the first result is a grant; a denial
            // or an empty result (a cancelled request) does nothing.
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * ThumbnailAdapter is an implementation of RecyclerView.Adapter class
     * specifically for use in with RecyclerViews.
     *
     */
    public final class ThumbnailAdapter extends RecyclerView.Adapter {

        /**
         * The item count and thumbnail names come from photo_index_files, while the menu actions
         * resolve positions through photo_files, so positions must match between the two arrays.
         */
        int photoIndexArrayId = R.array.Gallery106883_photo_index_files;
        Resources resources = Gallery106883.this.getResources();
        String[] photoFiles = resources.getStringArray(this.photoIndexArrayId);

        private Context context;
        private final LayoutInflater inflater;
        private BitmapCache imageLoader = null;

        public ThumbnailAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = BitmapCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Gallery106883.ThumbnailAdapter.ThumbnailViewHolder myHolder = (ThumbnailViewHolder) holder;
            if (myHolder != null && myHolder.thumbnail != null) {
                // Same asset directory prefix that getPhotoPath uses for the full-size photos.
                String filePath = "Gallery106883/gallery_677994_658353_106883/" + this.photoFiles[position];
                ImageLoadTask task = new ImageLoadTask(myHolder.thumbnail, filePath);
                // The tag records which path this view expects. When the cache already holds the
                // drawable it is applied at once and the tag cleared; otherwise the view keeps its
                // tag, and the ImageLoadTask passed to getDrawable was built for this view and
                // path.
                myHolder.thumbnail.setTag(filePath);
                BitmapDrawable drawable = this.imageLoader.getDrawable(filePath, task);
                if (drawable != null) {
                    myHolder.thumbnail.setImageDrawable(drawable);
                    myHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new Gallery106883.ThumbnailAdapter.ThumbnailViewHolder(itemView);
        }

        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            /**
             * Every holder listens for taps, but the context menu listener is attached only when
             * at least one menu action is allowed, so long presses show nothing when both are off.
             */
            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Forces square thumbnails of the size computed in onCreate.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                Intent intent = null;
                int launchedPosition = this.getAdapterPosition();

                try {
                    // The detail activity is loaded by name; if the class is missing the tap
                    // silently does nothing.
                    final Class activityClass = Class.forName("com.symemex.idedekorasirumahkecil.Gallery106883_Content");
                    intent = new Intent(Gallery106883.this, activityClass);
                    // CLEAR_TOP drops any activities above an existing detail activity in the
                    // task; the tapped position travels as "index_position".
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", launchedPosition);

                    ActivityLauncher.launch(Gallery106883.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes each entry's item id, and the group ids 1 and 3
                // select the action in onContextItemSelected.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, Menu.NONE,
                            R.string.photo_context_menu_wallpaper);
                }

                if (canShare) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

        }
    }

    /**
     * Receives the system wallpaper-changed broadcast and confirms success only for sets this
     * activity started, as marked by wallpaperInProgress.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperInProgress) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperInProgress = false;
            }
        }

    }

}
