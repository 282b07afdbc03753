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
import java.io.OutputStream;

/**
 * This class manages the index view used as the gallery's landing page. It displays thumbnails
 * for all of the photos in the gallery, and shows the gallery's content activity when one is tapped.
 * The context menu of a thumbnail offers sharing and setting the photo as wallpaper.
 * <p/>
 * The layout managed by this class is R.layout.photo_index_main.
 */
public class Gallery106886 extends AndromoActivity {

    int themeResId = -1;

    // recyclerView provides many of the advantages of a ListView, but with better performance and more options
    protected RecyclerView recyclerView = null;
    // layoutManager determines how the recyclerView will arrange the items, in this case, a grid
    protected RecyclerView.LayoutManager layoutManager = null;
    // photoAdapter acts as the data source
    PhotoAdapter photoAdapter;

    // navHelper decides whether this activity's parent can be reached
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();


    // Size of thumbnails within the recyclerView.
    private int thumbnailSize = 0;
    // columnCount determines how many columns the grid layout will have. We want an equal number of full columns
    // across the screen, so columnCount will be rounded up as needed and it will affect the thumbnail size.
    private int columnCount = 0;
    // Used to indicate layout type: 0 = List, 1 = Grid
    private int layoutType = 1;


    // Whether the Share item is offered in the context menu
    private boolean shareAllowed = true;
    // Whether the Wallpaper item is offered in the context menu
    private boolean wallpaperAllowed = DeviceCapabilities.isWallpaperDisabled() ? false : true;
    // True if we have initiated a wallpaper change and are waiting for the confirmation message
    private boolean wallpaperPending = false;

    int requestCode;
    private int pendingItemId;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    // Index of the currently selected photo in the grid view, -1 if no photo is selected
    private int selectedIndex = -1;



    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }
    /**
     * This method enables all the toolbar items for this activity.
     *
     * @return true if we want to show a toolbar for this activity.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected boolean isParentReachable() {
        return navHelper.isParentReachable(this, "material");
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }
    @Override
    protected String getActivityTitleForAnalytics() {
        return Gallery106886.this.getString(R.string.Gallery106886_activity_title);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private Uri exportPhoto(int photoIndex, boolean isWallpaper) {
        File outputFile = null;
        String assetFilePath = getAssetPath(photoIndex);
        if (assetFilePath != "") {
            Uri assetUri = Uri.parse(assetFilePath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // The extension keeps its leading dot. For example, "room.jpg" gives ".jpg", which
                // is appended directly to the base name.
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // Wallpaper exports drop the asset's own name and keep only its extension, so
                // repeated exports become wallpaper.jpg, wallpaper1.jpg, and so on.
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                }
                else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                File destinationFolder = null;
                // getExternalStoragePublicDirectory exists only from API 8. Older builds assemble
                // the same Pictures/album path by hand.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
                    destinationFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Ide Dekorasi Rumah Kecil");
                else
                    destinationFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Ide Dekorasi Rumah Kecil");
                if (!destinationFolder.exists()) {
                    destinationFolder.mkdirs();
                }
                String destinationFilePath = destinationFolder.getAbsolutePath();
                if (destinationFilePath != null)
                    destinationFilePath = uniqueFilePath(destinationFilePath, fileName, extension);

                Uri destinationUri = (destinationFilePath != null) ? Uri.parse(destinationFilePath) : null;
                if (destinationUri != null)
                    outputFile = new File(destinationUri.getPath());

                if (outputFile != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package. Otherwise it throws an IOException, which is caught below, and
                        // no file is written.
                        copyAssetToFile(getResources().getAssets().openFd(assetFilePath), outputFile);

                        // make the file show up in the gallery/search
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        outputFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // The URI is returned even when the copy failed. Callers cannot assume the file
                // exists, which is why applyWallpaper checks tempFile.exists before inserting a
                // MediaStore row.
                return destinationUri;
            }
        }
        return null;
    }


    /**
     * Builds the asset file path for a photo
     *
     * @param photoIndex The 0-based index given to the requested photo
     * @return a string representation of the asset file path for this file in the app's assets directory.
     *         This path can be used to retreive an InputStream for the photo.
     */
    private String getAssetPath(int photoIndex) {
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery106886_photo_files);
        final String assetFilePath = (!"".equals(photoFiles[photoIndex])) ?
                "Gallery106886/gallery_677994_658353_106886/" + photoFiles[photoIndex] : "";
        return assetFilePath;
    }

    // Finds a unique non-existent file location by appending a counter to the prefix
    private static String uniqueFilePath(String path, String prefix, String suffix) {
        String fileName = prefix + suffix;
        File file = new File(path, fileName);
        // The bare name is tried first, then a counter is appended until a free name is found. For
        // example, if wallpaper.jpg and wallpaper1.jpg exist, the result is wallpaper2.jpg.
        for (int i = 0; file.exists(); i++) {
            fileName = prefix + (i + 1) + suffix;
            file = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }

    private static void copyAssetToFile(AssetFileDescriptor afd, File outFile) throws IOException {
        InputStream fis = null;
        OutputStream fos = null;
        try {
            // The copy runs in 8 KB chunks until read returns -1 at end of stream. Only the bytes
            // actually read are written each time.
            byte[] buffer = new byte[8192];
            fis = new BufferedInputStream(afd.createInputStream());
            fos = new BufferedOutputStream(new FileOutputStream(outFile));
            int read;
            while ((read = fis.read(buffer)) != -1)
                fos.write(buffer, 0, read);
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown so exportPhoto's catch skips the media scan broadcast for
            // a file that was not fully written.
            throw e;
        } finally {
            // Closing the BufferedOutputStream flushes its remaining buffered bytes to the file.
            // Until then the output file may be incomplete.
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private void applyWallpaper(int photoIndex) {

        if (wallpaperAllowed ) {
            // (1) on pre-2.3 platforms attempt to directly apply the image to wallpaper. Elsewhere
            // (and if direct application of the image is not wanted), (2) attempt to export the photo and (3) if
            // successful, trigger the "Set As..." action
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useAttachDataIntent()) {  // 1

                if (wallpaperAllowed ) {
                    final String photoName = getAssetPath(photoIndex);
                    if (photoName != "") {
                        // wallpaperAllowed is always true at this point, so the photo is exported
                        // under the base name "wallpaper".
                        Uri fileUri = exportPhoto(photoIndex, wallpaperAllowed);   // 2
                        File tempFile = new File(fileUri.getPath());
                        String photoPath = tempFile.getAbsolutePath();

                        Uri photoUri = null;
                        // The chooser needs a MediaStore content URI rather than a file path, so
                        // the exported file's row is looked up by its DATA path. The media scan
                        // requested in exportPhoto runs asynchronously and may not have indexed
                        // the file yet.
                        Cursor c = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                              new String[]{android.provider.MediaStore.Images.Media._ID},
                                                              android.provider.MediaStore.Images.Media.DATA + "=? ",
                                                              new String[]{photoPath}, null);
                        if (c != null && c.moveToFirst()) {
                            int id = c.getInt(c.getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
                            photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        }
                        else if (tempFile.exists()) {
                            // When no row exists yet but the file is on disk, a row is inserted
                            // directly so a content URI can still be handed to the chooser.
                            photoUri = MediaStoreEntry.insert(this, tempFile);
                        }
                        if (c != null) {
                            c.close();
                        }
                        if (photoUri != null) {
                            Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            wallpaperIntent.setDataAndType(photoUri, "image/*");
                            wallpaperIntent.putExtra("mimeType", "image/*");
                            final Intent chooser = Intent.createChooser(wallpaperIntent,
                                                                        getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooser);                     // 3
                            } catch (ActivityNotFoundException e) {
                                // This path is reached only when no installed activity handles
                                // ACTION_ATTACH_DATA. The alternative handler is preferred over
                                // setting the wallpaper directly.
                                if (WallpaperHelper.hasFallbackHandler())
                                    WallpaperHelper.openFallbackHandler(this);
                                else {
                                    try {
                                        // direct wallpaper application is inlined here
                                        if (photoName != "") {
                                            try {
                                                // pending state remains true until the receiver's callback is triggered
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(photoName);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (IOException ioe) {
                                                // This can happen when attempting to set the wallpaper with an image
                                                // which for some reason is not a valid bitmap
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e1) {  }
                                }
                            }
                        }
                    }
                }
            }
            else { // 1

                if (wallpaperAllowed ) {
                    final String photoName = getAssetPath(photoIndex);
                    if (photoName != "") {
                        try {
                            // pending state remains true until the receiver's callback is triggered
                            wallpaperPending = true;
                            InputStream is = getResources().getAssets().open(photoName);
                            try {
                                WallpaperManager.getInstance(this).setStream(is);
                            } finally {
                                is.close();
                            }
                            getActivityTitleForAnalytics();
                        } catch (IOException e) {
                            // This can happen when attempting to set the wallpaper with an image
                            // which for some reason is not a valid bitmap
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 2 is the storage permission asked for before exporting a wallpaper. If
            // it is denied or the request is cancelled with empty results, nothing further
            // happens.
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pendingItemId);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position set in onCreateContextMenu, and the group id
        // carries the action. An id of -1 (RecyclerView.NO_POSITION) means the holder had no valid
        // position, so the item is left to the superclass.
        int index = item.getItemId();
        boolean selected = true;
        if (index != RecyclerView.NO_POSITION) {
            final int CONTEXT_WALLPAPER = 1;
            final int CONTEXT_EMAIL = 2;
            final int CONTEXT_SHARE = 3;
            switch (item.getGroupId()) {

                // User has selected "Use as Wallpaper" from context menu.
                case CONTEXT_WALLPAPER:
                    if (wallpaperAllowed ) {
                        requestCode = 2;
                        // The permission result arrives later in onRequestPermissionsResult
                        // without the menu item, so the chosen photo's position is kept here.
                        pendingItemId = index;
                        if (ContextCompat.checkSelfPermission(Gallery106886.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery106886.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                android.content.DialogInterface.OnClickListener dialogClickListener =
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which){
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        // This uses the requestCode field, set to 2 above,
                                                        // so the result is routed to case 2 in
                                                        // onRequestPermissionsResult.
                                                        ActivityCompat.requestPermissions(Gallery106886.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode);
                                                    break;
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        //No button clicked
                                                    break;
                                                }
                                            }
                                        };
                                String msg = getString(R.string.file_save_permission_request);
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Gallery106886.this);
                                builder.setMessage(msg).setPositiveButton(android.R.string.yes, dialogClickListener).setNegativeButton(android.R.string.no, dialogClickListener)
                                        .create().show();
                                // No explanation needed, we can request the permission.
                            } else {
                                ActivityCompat.requestPermissions(Gallery106886.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        }else{
                            applyWallpaper(index);
                        }

                    }
                    break;

                case CONTEXT_EMAIL:
                    break;

                case CONTEXT_SHARE:
                    if (shareAllowed ) {
                        Intent shareIntent = null;
                        if (shareAllowed ) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");

                            String assetFileUrl = getAssetPath(index);
                            // Sharing streams the asset through the provider URI, so nothing is
                            // exported and no storage permission is requested on this path. If the
                            // asset path is empty, no chooser is started.
                            if (assetFileUrl != "")
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + assetFileUrl));
                            else
                                shareIntent = null;

                            if (shareIntent != null)
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;

                default:
                    selected = super.onContextItemSelected(item);
            }
        } else {
            selected = super.onContextItemSelected(item);
        }
        return selected;
    }


    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A toast appears only for wallpaper changes this activity started. WALLPAPER_CHANGED
            // broadcasts caused by other apps fall through silently.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Perform actions when the user taps an item in the options menu
     * @param item The menu item that was tapped
     * @return true if the event was handled here, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This registration is paired with the unregisterReceiver call in onDestroy. Unregistering
        // a receiver that was never registered throws IllegalArgumentException, so both calls must
        // stay balanced.
        registerReceiver(wallpaperReceiver, intentFilter);

        // A value of -1 means the theme has not been resolved yet.
        if (themeResId == -1)
        {
            themeResId = ThemeResolver.getThemeId(this);
        }

        // these calls set up the toolbar created in AndromoActivity
        setToolbarTitle(R.string.Gallery106886_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Get the screen size and plan thumbnails to look neat and not be too small
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Worked example: a 1080x1920 portrait screen gives min(360, 640) = 360, which is
            // exactly 3 columns of 360. A 1920x1080 landscape screen gives min(640, 360) = 360,
            // which is 5.33 columns. That rounds up to 6, so each thumbnail becomes 1920 / 6 =
            // 320.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // First we calculate the number of columns
            columnCount = display.getWidth() / thumbnailSize;
            // Then we round upwards if a fractional column could be accommodated
            if (columnCount < (double) display.getWidth() / thumbnailSize)
                ++columnCount;
            // Finally we adjust the thumbnail size to fill the available columns so the last column doesn't look wider
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);        // ensures fixed view size so we don't waste time calculating
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    // fallback is to List View
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The photoAdapter is the data source for the recyclerView
            photoAdapter = new PhotoAdapter(this);

            // Spacing is added only for the grid. The list layout uses no decoration.
            if (layoutType == 1) { // we're in Grid Layout, so make some room around the grid cells
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(photoAdapter);
        }

        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    /**
     * This adapter fetches and formats data for display within the RecyclerView
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private Context context;
        private BitmapCache imageCache = null;
        int photoIndexFilesRes = R.array.Gallery106886_photo_index_files;
        Resources resources = getResources();
        /**
         * The position used here is also used as the index into Gallery106886_photo_files
         * (getAssetPath) and passed as index_position. Both arrays must therefore list the photos
         * in the same order.
         */
        String[] photoNames = resources.getStringArray(photoIndexFilesRes);

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageCache = BitmapCache.getInstance(context);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                if (wallpaperAllowed || shareAllowed)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                // sizes the thumbnails based on variables calculated in the parent activity
                if (thumbnail != null) {
                    // Every holder gets a square of thumbnailSize, so holders must only be created
                    // after onCreate has computed that size.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                final int CONTEXT_WALLPAPER = 1;
                final int CONTEXT_SHARE = 3;
                // This position becomes the menu item id. It can be -1 if the holder has no valid
                // position, and onContextItemSelected passes that case to the superclass.
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperAllowed )
                    menu.add(CONTEXT_WALLPAPER, index, Menu.NONE, R.string.photo_context_menu_wallpaper);
                if (shareAllowed ) {
                    menu.add(CONTEXT_SHARE, index, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

            @Override
            public void onClick(View view) {
                // The 0-based adapter position is handed to the content activity as
                // "index_position".
                final int viewIndex = getAdapterPosition();
                try {
                    String className = "com.symemex.idedekorasirumahkecil.Gallery106886_Content";
                    Intent intent = new Intent(Gallery106886.this, Class.forName(className));
                    // If the content activity is already in the back stack, the activities above
                    // it are cleared instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", viewIndex);
                    ActivityLauncher.launch(Gallery106886.this, intent);
                } catch (ClassNotFoundException e) {
                    return;
                }
            }
        }

        @Override
        public int getItemCount() {
            // There is one cell per entry in the photo index files array.
            return (photoNames.length);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            PhotoViewHolder photoViewHolder = new PhotoViewHolder(view);
            return photoViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
                final String photoName = "Gallery106886/gallery_677994_658353_106886/" + photoNames[position];
                ImageLoadTask task = new ImageLoadTask(photoViewHolder.thumbnail, photoName);
                // The tag is set before the cache lookup and cleared when a drawable comes back at
                // once. So it stays non-null only while the image was not supplied synchronously.
                photoViewHolder.thumbnail.setTag(photoName);
                BitmapDrawable b = imageCache.getDrawable(photoName, task);
                if (b != null) {
                    photoViewHolder.thumbnail.setImageDrawable(b);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }
    }
}
