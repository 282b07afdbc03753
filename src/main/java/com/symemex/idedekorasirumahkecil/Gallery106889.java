/*
 * Shows a grid of photos bundled as app assets, with file names taken from string-array resources,
 * and lets the user open one, set it as wallpaper or share it. Thumbnails are bound by
 * PhotoAdapter through BitmapCache. A tap launches a detail activity with the position. A long
 * press builds a context menu whose item id is that position and whose group picks the action. For
 * wallpaper, the position is kept in pendingItemId across the storage-permission request (request
 * code 2) before setPhotoAs runs. setPhotoAs copies the asset to the public Pictures folder,
 * resolves a MediaStore Uri and offers an ATTACH_DATA chooser, or writes the asset straight to
 * WallpaperManager. The wallpaperPending flag is shared with a receiver, registered in onCreate
 * and unregistered in onDestroy, that toasts success when the wallpaper changes.
 */
package com.symemex.idedekorasirumahkecil;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.v7.app.AlertDialog;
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
 * Every action keys photos by grid position, and that position indexes both the thumbnail array
 * (photo_index_files) and the full-photo array (photo_files), so the two resource arrays must list
 * the same photos in the same order.
 */
public class Gallery106889 extends AndromoActivity {
    /**
     * One static helper shared by all instances; it is only consulted by isParentReachable.
     */
    private final static ActivityHelper parentChecker = new ActivityHelper();
    PhotoAdapter adapter;
    /**
     * -1 means no colour resolved yet; onCreate fills it from the theme once.
     */
    int customWindowColor = -1;
    protected RecyclerView recyclerView;
    private int selectedIndex = -1;
    /**
     * Set to 2 before the permission dialog so the dialog's Yes handler requests with the same
     * code that onRequestPermissionsResult switches on.
     */
    int storageRequestCode;
    /**
     * Grid position remembered across the asynchronous permission request so
     * onRequestPermissionsResult can finish the wallpaper action on the right photo.
     */
    private int pendingItemId;
    /**
     * Evaluated once when the activity object is built; it gates the context-menu entry, the
     * holder's menu listener and setPhotoAs itself.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * True only between starting a WallpaperManager.setStream call here and the resulting change
     * broadcast, so wallpaper changes made elsewhere produce no success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Both stay 0 until onCreate measures the display; ThumbnailHolder reads thumbnailSize to size
     * each square cell.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value gives a plain vertical list.
     */
    private int layoutType = 1;

    private Uri exportPhoto(int index, boolean forWallpaper) {
        File destinationFile = null;
        Uri fileUri = null;
        String photoPath = getPhotoPath(index);

        if (photoPath != "") {
            fileUri = Uri.parse(photoPath);
            if (fileUri != null) {
                String fileName = fileUri.getLastPathSegment();
                File folder;
                // Keeps the dot, so "room.jpg" gives ".jpg"; the wallpaper branch reuses that
                // extension with the fixed base name.
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (forWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                // API 8 and later ask the platform for the public Pictures directory; older builds
                // assemble the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ide Dekorasi Rumah Kecil");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ide Dekorasi Rumah Kecil");
                }

                // If the folder cannot be created, opening the FileOutputStream later throws, and
                // the catch below handles it like any other copy failure.
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String destinationFilePath = folder.getAbsolutePath();
                String fileDestiny = null;
                if (destinationFilePath != null) {
                    fileDestiny = uniqueFilePath(destinationFilePath, fileName, extension);
                }
                Uri destinationFileUri = null;
                if (fileDestiny != null) {
                    destinationFileUri = Uri.parse(fileDestiny);
                    if (destinationFileUri != null) {
                        destinationFile = new File(destinationFileUri.getPath());
                    }
                }

                if (destinationFile != null) {
                    try {
                        // photoPath is relative to the assets root; openFd only works for assets
                        // stored uncompressed in the APK, and otherwise throws into the catch that
                        // deletes the file.
                        AssetFileDescriptor fileDescriptor = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(fileDescriptor, destinationFile);
                        // The scan runs asynchronously, so the MediaStore query in setPhotoAs may
                        // not see the file yet and then inserts the row itself.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        destinationFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return destinationFileUri;
            }
        }
        return null;
    }

    /**
     * Maps a grid position to an asset path under the gallery folder; an empty array entry yields
     * "", which callers treat as "no photo". The index must lie within the photo_files array.
     */
    private String getPhotoPath(int index) {
        String[] photoFiles =  getResources().getStringArray(R.array.Gallery106889_photo_files);
        return (!"".equals(photoFiles[index])) ? "Gallery106889/gallery_677994_658353_106889/" + photoFiles[index] : "";
    }

    // Appends a counter to the file name until no file with that name exists.
    private static String uniqueFilePath(String destinationFilePath,
                                         String fileName,
                                         String ext) {
        int i = 0;
        String fileDestiny = fileName + ext;
        File fileTest = new File(destinationFilePath, fileDestiny);
        while (fileTest.exists()) {
            i++;
            fileDestiny = fileName + i + ext;
            fileTest = new File(destinationFilePath, fileDestiny);
        }
        return "file://" + destinationFilePath + File.separator + fileDestiny;
    }

    /**
     * Streams the asset into destinationFile; read returns -1 at end of stream, ending the loop.
     * Errors are printed and rethrown so exportPhoto can delete the partial file and toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor fileDescriptor,
                                        File destinationFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Data moves in 8 KB chunks, so large photos are never held in memory at once.
            final byte[] buffer = new byte[8192];
            int byteCount;
            inputStream = new BufferedInputStream(fileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            while ((byteCount = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;

        } finally {
            // Both streams are closed in finally on success and failure alike; closing the
            // BufferedOutputStream also flushes its last buffered bytes to the file.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    @SuppressWarnings("deprecation")
	private void setPhotoAs(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useAttachDataIntent()) {
                if (wallpaperEnabled) {
                    Uri uri = null;
                    String path = getPhotoPath(index);
                    if (path != "") {
                        Uri destinationFileUri = exportPhoto(index, wallpaperEnabled);
                        File destinationFile = new File(destinationFileUri.getPath());

                        String destinationFilePath = destinationFile.getAbsolutePath();
                        // Looks for an existing MediaStore row whose DATA column equals the
                        // exported file's absolute path so that a re-export reuses its id.
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{destinationFilePath}, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndex(MediaStore.MediaColumns._ID));
                            uri = Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String
                                            .valueOf(id));
                        } else if (destinationFile.exists()) {
                            uri = MediaStoreEntry.insert(this, destinationFile);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");

                            Intent chooserIntent = Intent
                                    .createChooser(
                                            intent,
                                            getString(R.string.set_as_chooser_title));
                            // NEW_TASK runs the chosen handler in its own task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperHelper.hasFallbackHandler()) {
                                    WallpaperHelper.openFallbackHandler(this);
                                } else {
                                    try {
                                        if (path != "") {
                                            try {
                                                // Raised before setStream so the change broadcast
                                                // setStream causes finds it set and toasts success;
                                                // reset when the asset cannot be read or written.
                                                wallpaperPending = true;
                                                InputStream wallpaperStream = getResources().getAssets().open(path);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wallpaperManager.setStream(wallpaperStream);
                                                } finally {
                                                    // The asset stream is closed even when setStream
                                                    // throws.
                                                    wallpaperStream.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (IOException ex) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ex) {
                                        ;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Older path: no copy to storage or MediaStore lookup, the asset is streamed
                // straight into the wallpaper.
                String path = getPhotoPath(index);
                if (path != "") {
                    try {
                        wallpaperPending = true;
                        InputStream wallpaperStream = getResources().getAssets().open(path);
                        WallpaperManager wallpaperManager;
                        wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(wallpaperStream);
                        } finally {
                            wallpaperStream.close();
                        }

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery106889_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return (false);
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string-array resource rather than being fixed in
        // code.
        return (getResources().getStringArray(R.array.activity_000_classes));
    }

    @Override
    protected boolean isDetailActivity() {
        return (false);
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return (true);
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id carries the adapter position set in onCreateContextMenu, and the group id picks
     * the action: 1 sets as wallpaper, 3 shares, 2 does nothing, others go to super. NO_POSITION
     * (-1) means the holder was no longer bound, so the item is passed to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        Intent shareIntent;

        final int index = item.getItemId();
        if (index != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        storageRequestCode = 2;

                        pendingItemId = index;
                        // Export writes to public external storage, so write permission is checked
                        // first. If granted, the action runs at once; otherwise a rationale dialog
                        // or a direct request follows, and the action resumes in
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // True after an earlier denial without "don't ask again"; the dialog
                            // explains the need and requests only on Yes, while No drops the
                            // action.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener alertClickListener =
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        ActivityCompat.requestPermissions(Gallery106889.this,
                                                                new String[]{Manifest.permission
                                                                        .WRITE_EXTERNAL_STORAGE},
                                                                storageRequestCode);
                                                        break;
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        break;
                                                }
                                            }
                                        };
                                AlertDialog alertDialog = new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.yes, alertClickListener)
                                        .setNegativeButton(android.R.string.no, alertClickListener)
                                        .create();

                                alertDialog.show();
                            } else {
                                // The literal 2 matches storageRequestCode and the case in
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest
                                        .permission
                                        .WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            setPhotoAs(pendingItemId);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        shareIntent = null;

                        if (shareEnabled) {
                            // Sharing hands out a content Uri under the app's FileAssetProvider
                            // authority followed by the asset path; this branch makes no copy and
                            // asks for no storage permission.
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String path = getPhotoPath(index);
                            if (path != "") {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + path));
                                shareIntent = Intent.createChooser(shareIntent,
                                        getString(R.string.share_using));
                            } else {
                                // An empty resource entry leaves no intent, so nothing is started.
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return (result);
    }

    @SuppressLint({"Deprecation", "NewApi"})
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before any wallpaper can be set from this screen and stays
        // registered until onDestroy.
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        // The theme colour is resolved only while the -1 sentinel remains.
        if (customWindowColor == -1) {
            customWindowColor = ThemeResolver.getWindowColor(this);
        }

        setToolbarTitle(R.string.Gallery106889_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();

            // Square thumbnails, at least three per row on the shorter side
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Integer division floors the count, and the next step rounds it up so the cells cover
            // the full width. For example, 1000x1700 gives min(333,566)=333, 1000/333=3 but
            // 3.003>3, so 4 columns and a size of 1000/4=250. For 1080x1920: 360, exactly 3
            // columns, size 360. For landscape 1920x1080: 360, 5.33 gives 6 columns, size 320.
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < display.getWidth() / (double) thumbnailSize) {
                columnCount++;
            }
            // The size is recomputed from the final column count so the columns span the width,
            // apart from the integer-division remainder.
            thumbnailSize = display.getWidth() / columnCount;

            // The item count is fixed by the resource array, so content changes never resize the
            // RecyclerView.
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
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

            adapter = new PhotoAdapter(this);

            if (layoutType == 1) {
                // Spacing is only added in grid mode.
                final GridSpacingDecoration decoration = new GridSpacingDecoration(this);
                recyclerView.addItemDecoration(decoration);
            }

            recyclerView.setAdapter(adapter);
        }
        // Runs even when the layout has no recycler, so ads load regardless.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; Android reports a leaked receiver if the
        // activity is destroyed while it is still registered.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (super.onOptionsItemSelected(item));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Code 2 is the storage request from the wallpaper menu item; a grant resumes setPhotoAs
        // on the remembered position. A denial or an empty result array (a cancelled request) ends
        // the action silently.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setPhotoAs(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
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
        // This layout must hold R.id.recycler and R.id.contentAdLayout, which onCreate looks up.
        setContentView(R.layout.photo_index_main);
    }

    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The flag limits the toast to changes this activity started, and clearing it means
            // one toast per set.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Item count and thumbnail paths come from photo_index_files, while wallpaper, share and
     * detail use the same position against photo_files.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int resourceId = R.array.Gallery106889_photo_index_files;
        String[] photoFiles;
        /**
         * Field initialisers run before the constructor body, so resources is ready when the
         * constructor reads photoFiles.
         */
        Resources resources = getResources();
        private Context context;
        private final LayoutInflater inflater;
        private BitmapCache imageLoader = null;

        public PhotoAdapter(Context context) {
            photoFiles = resources.getStringArray(resourceId);
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.imageLoader = BitmapCache.getInstance(context);
        }

        public final class ThumbnailHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            /**
             * Clicks are always handled; the long-press menu is only attached when at least one of
             * its actions is enabled. The thumbnail is forced square at the size onCreate
             * computed.
             */
            public ThumbnailHolder(View view) {
                super(view);

                view.setOnClickListener(this);

                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

                if (this.thumbnail != null) {
                    LinearLayout.LayoutParams params;
                    params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    this.thumbnail.setLayoutParams(params);
                }
            }

            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public final void onClick(View view) {
                Class cls;
                Intent intent;
                final int index = getAdapterPosition();
                try {
                    cls = Class.forName("com.symemex.idedekorasirumahkecil." + "Gallery106889" + "_Content");
                    intent = new Intent(Gallery106889.this, cls);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", index);
                    ActivityLauncher.launch(Gallery106889.this, intent);
                } catch (ClassNotFoundException e) {
                    return;
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                final int index = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(1, index, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
            ThumbnailHolder holder = (ThumbnailHolder) h;
            if (holder != null) {
                if (holder.thumbnail != null) {
                    // The tag marks which path the view now waits for. When the cache already has
                    // a drawable it is shown at once and the tag cleared; otherwise the
                    // ImageLoadTask is handed to the cache along with the view.
                    String path = ("Gallery106889/gallery_677994_658353_106889/" + photoFiles[i]);

                    ImageLoadTask imageLoadTask = new ImageLoadTask(holder.thumbnail, path);
                    holder.thumbnail.setTag(path);
                    BitmapDrawable bd = imageLoader.getDrawable(path, imageLoadTask);
                    if (bd != null) {
                        holder.thumbnail.setImageDrawable(bd);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds item views to itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            ThumbnailHolder holder = new ThumbnailHolder(v);
            return holder;
        }
    }
}
