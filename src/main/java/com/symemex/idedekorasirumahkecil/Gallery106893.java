/*
 * Shows a grid of photo thumbnails from a bundled asset folder and lets a long press set a photo
 * as wallpaper or share it. onCreate sizes the thumbnails from the display, picks a grid or list
 * layout and attaches an adapter whose holders load each thumbnail through a shared bitmap cache,
 * open a detail screen on tap and build the context menu. Menu choices come back to
 * onContextItemSelected, which for wallpaper stores the position in pendingItemId and may first
 * request storage write permission; onRequestPermissionsResult then resumes with applyWallpaper.
 * wallpaperPending links direct wallpaper writes to a receiver, registered in onCreate and
 * unregistered in onDestroy, that confirms success once.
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
 * Most of the small overrides below either feed hooks of the base activity (title, analytics type,
 * toolbar, parent reachability) or pass straight to super.
 */
public class Gallery106893 extends AndromoActivity {
    /**
     * Static, so one helper is shared by every instance of this activity; here it is used only by
     * isParentReachable.
     */
    private static final AndromoActivity.ActivityHelper activityHelper = new ActivityHelper();
    GalleryAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;

    /**
     * -1 marks the theme as not yet resolved; onCreate fills it only while it still holds -1.
     */
    int themeId = -1;
    private int pendingIndex = -1;
    /**
     * Evaluated once when the activity object is created; when false the context menu has no
     * wallpaper entry and applyWallpaper does nothing.
     */
    private boolean canSetWallpaper = (!DeviceCapabilities.isWallpaperDisabled());
    /**
     * Not changed anywhere in this class, so the share entry is offered on every long press.
     */
    private boolean canShare = true;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
     * so only wallpaper changes started here produce the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Created with the activity so the same instance can be both registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private int thumbnailSize = 0;                          // Ukuran thumbnail (diatur dalam onCreate)
    private int columnCount = 0;                            // Jumlah kolom dalam tampilan tabel
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a plain vertical
     * list.
     */
    private int layoutMode = 1;

    /**
     * Holds request code 2, which the rationale dialog's listener reuses and
     * onRequestPermissionsResult matches.
     */
    private int permissionRequestCode;
    /**
     * Adapter position picked from the context menu, kept while a permission request is
     * outstanding so the result callback knows which photo to apply.
     */
    private int pendingItemId;

    /**
     * The position indexes the photo_files array. Before Gingerbread, unless the helper asks for
     * the attach-data intent, the asset stream goes straight to WallpaperManager; otherwise the
     * asset is copied to public storage, matched to a MediaStore entry and offered to a "set as"
     * chooser.
     */
    private void applyWallpaper(int position) {
        Uri mediaUri = null;
        if (this.canSetWallpaper) {
            String assetPath;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useAttachDataIntent()) {
                assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        // Set before setStream so the WALLPAPER_CHANGED broadcast that the write
                        // triggers is recognised by the receiver.
                        this.wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            // The finally block closes the asset stream even when setStream
                            // throws; an IOException from opening or setting lands in the catch
                            // below.
                            stream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (this.canSetWallpaper) {
                assetPath = getAssetPath(position);
                if (assetPath != "") {
                    // The copy is named wallpaper plus the asset's extension, with a counter when
                    // that name is taken, e.g. wallpaper1.jpg; its absolute path is then used for
                    // the MediaStore lookup.
                    Uri fileUri = copyAssetToGallery(position, this.canSetWallpaper);
                    File file = new File(fileUri.getPath());
                    String absolutePath = file.getAbsolutePath();
                    ContentResolver contentResolver = getContentResolver();
                    // Matches the DATA column against the copy's absolute path to reuse an
                    // existing media row instead of adding a duplicate.
                    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                            new String[]{absolutePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        // For a row id of 42 this gives the external images content URI with "/42"
                        // appended.
                        mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
                    } else if (file.exists()) {
                        mediaUri = MediaStoreEntry.insert(this, file);
                    }
                    // The cursor is closed on both lookup branches before any activity is started.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (mediaUri != null) {
                        // ACTION_ATTACH_DATA with an image type lets the user pick any app that
                        // offers "set as"; the mimeType extra repeats the type for receivers that
                        // read it from extras.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(mediaUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e2) {
                            if (WallpaperHelper.hasFallbackHandler()) {
                                WallpaperHelper.openFallbackHandler(this);
                                return;
                            }
                            try {
                                if (assetPath != "") {
                                    try {
                                        this.wallpaperPending = true;
                                        InputStream stream = getResources().getAssets().open(assetPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(stream);
                                        } finally {
                                            stream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                        return;
                                    } catch (IOException e3) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                            } catch (NullPointerException e4) {
                            }
                        }
                    }
                }
            }
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery106893_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * Returns an empty string for a blank array entry, which every caller treats as "no photo"; a
     * position outside the array throws. Grid positions come from photo_index_files, so both
     * arrays must list the photos in the same order for a position to mean the same photo.
     */
    private String getAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery106893_photo_files);
        if (!"".equals(photoFiles[position])) {
            return "Gallery106893/gallery_677994_658353_106893/" + photoFiles[position];
        }
        return "";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Class names of parent activities, read from a resource array and handed to the base
     * activity.
     */
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id carries the adapter position and the group id the action: 1 sets the wallpaper,
     * 3 shares, 2 is consumed with no action. A position of NO_POSITION (-1) means the row had no
     * adapter position when the menu was built, so the item goes to super.
     */
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (this.canSetWallpaper) {
                    // Code and position are stored before asking, because the answer arrives later
                    // in onRequestPermissionsResult.
                    this.permissionRequestCode = 2;
                    this.pendingItemId = itemId;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The rationale is true after an earlier denial without "don't ask again",
                        // so the user sees an explanation before the system prompt appears again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Both dialog buttons share this listener. Only the positive
                                    // button requests the permission; any other choice drops the
                                    // action.
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery106893.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery106893.this.permissionRequestCode);
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.yes, listener).setNegativeButton(android.R.string.no, listener).create().show();
                        } else {
                            // Uses the literal 2, the same code stored in permissionRequestCode,
                            // so both request paths end in the same result case.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        // Permission is already held, so the stored position is applied at once.
                        applyWallpaper(this.pendingItemId);
                    }
                }
                handled = true;
                break;
            case 2:
                handled = true;
                break;
            case 3:
                if (this.canShare) {
                    Intent chooser;
                    if (this.canShare) {
                        // The stream URI is the provider's content root followed by the asset
                        // path, so the receiving app reads the asset through that provider with no
                        // copy to storage.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String assetPath = getAssetPath(itemId);
                        if (assetPath != "") {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/".concat(assetPath)));
                            chooser = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            chooser = null;
                        }
                    } else {
                        chooser = null;
                    }
                    // With an empty asset path no chooser is built, yet the menu event still
                    // counts as handled.
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                }
                handled = true;
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
        }
        return handled;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the receiver is active for the whole life of the activity; onDestroy
        // removes it.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        if (this.themeId == -1) {
            this.themeId = ThemeResolver.getThemeId(this);
        }
        setToolbarTitle(R.string.Gallery106893_activity_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter screen side. On a 1000x1800 display: min(333,
            // 600) = 333, 1000 / 333 = 3 columns, 3 < 3.003 so 4 columns, and the final size is
            // 1000 / 4 = 250 pixels.
            this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / this.thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple of the first
            // size, so thumbnails shrink rather than leave a wide gap.
            if (this.columnCount < (double) display.getWidth() / this.thumbnailSize) {
                this.columnCount++;
            }
            // Integer division makes the columns fill the width, leaving at most columnCount - 1
            // spare pixels.
            this.thumbnailSize = display.getWidth() / this.columnCount;
            // Item changes never resize the RecyclerView itself, so it can skip relayout of its
            // own bounds.
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutMode) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            // Created after thumbnailSize is final, because each holder reads it when it is
            // constructed.
            this.adapter = new GalleryAdapter(this);
            if (this.layoutMode == 1) {
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        // The ad is loaded whether or not the recycler view was found.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; onCreate runs once per instance, so the
        // receiver is registered and removed exactly once.
        unregisterReceiver(this.wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Both request paths in onContextItemSelected use code 2 and land here.
            case 2:
                // An empty result array means the request was cancelled. Only a granted first
                // result applies the wallpaper.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(this.pendingItemId);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        // Supplies the layout that onCreate searches for the recycler and the ad container.
        setContentView(R.layout.photo_index_main);
    }

    /**
     * One item per entry of photo_index_files; each row loads its thumbnail from the same asset
     * folder that getAssetPath uses.
     */
    public final class GalleryAdapter extends RecyclerView.Adapter {
        private Context context;
        private final LayoutInflater inflater;
        private BitmapCache thumbnailCache = null;
        String[] fileNames;
        int thumbnailFileRes = R.array.Gallery106893_photo_index_files;
        Resources resources = getResources();

        public GalleryAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.fileNames = this.resources.getStringArray(this.thumbnailFileRes);
            // Taken from getInstance, so the cache is shared rather than built per adapter.
            this.thumbnailCache = BitmapCache.getInstance(this.context);
        }

        public final int getItemCount() {
            return this.fileNames.length;
        }

        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) viewHolder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String path = "Gallery106893/gallery_677994_658353_106893/" + this.fileNames[position];
                ImageLoadTask imageLoadTask = new ImageLoadTask(thumbnailHolder.thumbnail, path);
                // The tag stays set to the path while the image is still to come, marking which
                // path the view is waiting for; a cache hit below clears it.
                thumbnailHolder.thumbnail.setTag(path);
                BitmapDrawable drawable = this.thumbnailCache.getDrawable(path, imageLoadTask);
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                int viewType) {
            // There is a single row type, so viewType is ignored and every row inflates
            // index_grid_entry.
            return new ThumbnailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.index_grid_entry, viewGroup, false));
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                // The long-press menu is attached only when at least one of its two actions can be
                // offered.
                if (Gallery106893.this.canSetWallpaper || Gallery106893.this.canShare) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Each thumbnail is a square of the size computed in onCreate, which keeps the
                    // grid columns even.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery106893.this.thumbnailSize, Gallery106893.this.thumbnailSize));
                }
            }

            public final void onClick(View view) {
                int adapterPosition = getAdapterPosition();
                try {
                    // The tapped position goes along as "index_position". If the detail class is
                    // not found, the tap does nothing.
                    ActivityLauncher.launch(Gallery106893.this, new Intent(Gallery106893.this, Class.forName("com.symemex.idedekorasirumahkecil.Gallery106893_Content")).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("index_position", adapterPosition));
                } catch (ClassNotFoundException e) {
                }
            }

            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The adapter position becomes the item id and the group id names the action;
                // onContextItemSelected reads both back. The position can be NO_POSITION while the
                // row is being rebound.
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery106893.this.canSetWallpaper) {
                    contextMenu.add(1, adapterPosition, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery106893.this.canShare) {
                    contextMenu.add(3, adapterPosition, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Reacts to every WALLPAPER_CHANGED broadcast but shows the toast only when a direct write
     * from this activity set the flag; the chooser path never sets it.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if (Gallery106893.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Clearing the flag means one toast per write, even if the system sends the
                // broadcast more than once.
                Gallery106893.this.wallpaperPending = false;
            }
        }
    }

    private Uri copyAssetToGallery(int position, boolean forWallpaper) {
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (forWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        extension = ".jpg";
                        fileName = "wallpaper";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    extension = ".jpg";
                    fileName = "image";
                }
                // From Froyo on the public Pictures directory comes from the platform; older
                // builds build the same folder path from the external storage root.
                File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ide Dekorasi Rumah Kecil") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ide Dekorasi Rumah Kecil");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String directoryPath = directory.getAbsolutePath();
                String fileUrl = directoryPath != null ? uniqueFileUrl(directoryPath, fileName, extension) : null;
                Uri uri = null;
                File targetFile = null;
                if (fileUrl != null) {
                    uri = Uri.parse(fileUrl);
                    if (uri != null) {
                        targetFile = new File(uri.getPath());
                    }
                }
                if (targetFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the APK and throws
                        // otherwise. On any IOException the partial file is deleted and the URI is
                        // still returned, leaving the caller's file.exists() check to decide what
                        // happens next.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
                        // Asks the media scanner to index the new file. The scan runs separately,
                        // so the MediaStore query in applyWallpaper may not see the file yet.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        return uri;
                    } catch (IOException e) {
                        e.printStackTrace();
                        targetFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return uri;
                    }
                }
                return uri;
            }
        }
        return null;
    }

    private static String uniqueFileUrl(String directory, String baseName, String extension) {
        int counter = 0;
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        while (file.exists()) {
            counter++;
            fileName = baseName + counter + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies the asset into the file in 8 KB chunks. Every IOException is logged and rethrown, and
     * both streams are closed on success and on failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            try {
                byte[] buffer = new byte[8192];
                inputStream = new BufferedInputStream(
                        assetFileDescriptor.createInputStream());
                outputStream = new BufferedOutputStream(
                        new FileOutputStream(file));
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Only the bytes actually read are written, since the last chunk is usually
                    // shorter than the buffer.
                    outputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable failure) {
            // Close whatever was opened before passing the failure on
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
            // The original failure is rethrown after closing; if a close itself fails, that close
            // error is thrown instead.
            throw failure;
        }
        try {
            inputStream.close();
            // Closing the buffered output flushes its remaining bytes to the file, so a write
            // error can still surface here.
            outputStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
            throw e3;
        }
    }
}
