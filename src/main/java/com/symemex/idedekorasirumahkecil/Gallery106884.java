/*
 * Shows the bundled gallery photos as a grid of thumbnails, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes
 * square thumbnails from the display, and PhotoAdapter fills them from assets through BitmapCache.
 * The context menu stores the adapter position as the item id and the action as the group id, and
 * onContextItemSelected reads both back. Setting a wallpaper may pass through a permission request
 * whose result comes back in onRequestPermissionsResult. setWallpaper then either streams the
 * asset to WallpaperManager or exports it to the public pictures folder and offers it through an
 * ATTACH_DATA chooser. The wallpaperPending flag is shared with a broadcast receiver that is
 * registered in onCreate and unregistered in onDestroy.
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

public class Gallery106884 extends AndromoActivity {
    /**
     * Static, so every instance of this activity shares one helper; it is only used here to decide
     * whether the parent screen can be reached.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    Gallery106884.PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code for the pending storage permission request, read by the rationale dialog's
     * listener when it sends the request.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo chosen for wallpaper, kept here because the permission result
     * arrives later in a separate callback.
     */
    private int selectedPosition;
    int themeId = -1;
    private int pendingPosition = -1;
    /**
     * Checked once per instance; when false, no wallpaper menu item is added and setWallpaper does
     * nothing.
     */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * True only while a direct WallpaperManager.setStream call has been made and its change
     * broadcast is still awaited; the chooser path never sets it.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new Gallery106884.WallpaperChangeReceiver();
    /**
     * Side of each square thumbnail in pixels, fixed in onCreate before the adapter creates any
     * holder.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value gives a vertical list.
     */
    private int layoutType = 1;

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery106884_activity_title);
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
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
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
     * Context items carry the photo's adapter position as their item id, and the group id picks
     * the action: 1 sets the wallpaper, 3 shares, 2 does nothing but still reports the item as
     * handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        // getAdapterPosition returns NO_POSITION (-1) for a holder that is no longer bound, so
        // such items go to the superclass instead.
        if(itemId != RecyclerView.NO_POSITION) {
            switch(item.getGroupId()) {
                case 1:
                    if(this.canSetWallpaper) {
                        this.permissionRequestCode = 2;
                        this.selectedPosition = itemId;
                        // The wallpaper path writes the photo to public storage, so it waits for
                        // the permission result.
                        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = this.getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch(which) {
                                            // Any button but the positive one leaves the request
                                            // unsent, and no wallpaper is set.
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery106884.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery106884.this.permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };
                                // The rationale dialog is shown and the switch ends here, so the
                                // wallpaper is only set later, once onRequestPermissionsResult
                                // sees a grant.
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.yes, listener).setNegativeButton(android.R.string.no, listener).create().show();
                                break;
                            }

                            // No rationale needed, so the request goes straight out with code 2,
                            // the case onRequestPermissionsResult handles.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            break;
                        }

                        // Permission already granted, so the wallpaper is set at once.
                        this.setWallpaper(this.selectedPosition);
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if(this.canShare) {
                        Intent chooser = null;
                        if(this.canShare) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("image/jpeg");
                            String assetPath = this.getPhotoAssetPath(itemId);
                            // getPhotoAssetPath returns the literal empty string for an empty
                            // array entry; in that case no chooser is built and nothing is shared.
                            if(assetPath != "") {
                                // The stream is a content URI made of the provider authority
                                // followed by the asset path, e.g.
                                // ".../FileAssetProvider/Gallery106884/gallery_677994_658353_106884/p1.jpg".
                                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + assetPath));
                                chooser = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
                            }
                        }

                        if(chooser != null) {
                            this.startActivity(chooser);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built and paired with the unregister in onDestroy, so
        // the receiver lives for the activity's whole lifetime.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(this.wallpaperReceiver, filter);
        // Resolved only once per instance; later calls keep the first result.
        if(this.themeId == -1) {
            this.themeId = ThemeResolver.getThemeId(this);
        }

        this.setToolbarTitle(R.string.Gallery106884_activity_title);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler);
        if(this.recyclerView != null) {
            Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Worked example for 1000x1800 pixels: min(333, 600) gives 333, and 1000 / 333 gives 3
            // columns. Since 3 is less than 3.003 the count rounds up to 4, and the width is then
            // split evenly into 250-pixel thumbnails. For 1080x1920 the quotient is exact, so 3
            // columns of 360 pixels result.
            this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.spanCount = display.getWidth() / this.thumbnailSize;
            if(this.spanCount < (double)display.getWidth() / this.thumbnailSize) {
                ++this.spanCount;
            }

            // Recomputed from the rounded-up column count so that the columns fill the display
            // width with no leftover strip.
            this.thumbnailSize = display.getWidth() / this.spanCount;
            this.recyclerView.setHasFixedSize(true);
            switch(this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.spanCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
            }

            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new Gallery106884.PhotoAdapter(this);
            // Spacing applies only to the grid, matching the layout manager chosen above.
            if(this.layoutType == 1) {
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            this.recyclerView.setAdapter(this.adapter);
        }

        // The ad is loaded even when no recycler view was found.
        AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only request code 2, the storage permission for wallpaper, is handled here; any other code
     * goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 2:
                // grantResults is empty when the request was interrupted, and then no wallpaper is
                // set.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setWallpaper(this.selectedPosition);
                }
                break;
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
        this.setContentView(R.layout.photo_index_main);
    }

    // Copies the photo asset into the public pictures folder and returns its file URI.
    private Uri exportPhoto(int position, boolean asWallpaper) {
        File outFile = null;
        String assetPath = this.getPhotoAssetPath(position);
        if(assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if(assetUri != null) {
                String name = assetUri.getLastPathSegment();
                // The extension is taken from the last dot onward, e.g. "room.jpg" gives ".jpg".
                String extension = name.substring(name.lastIndexOf("."));
                // A wallpaper export is always saved under the base name "wallpaper" with the
                // asset's own extension, so repeated exports become wallpaper.jpg, wallpaper1.jpg
                // and so on.
                if(asWallpaper) {
                    if(name != null && !"".equals(name)) {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    } else {
                        name = "wallpaper";
                        extension = ".jpg";
                    }
                } else if(name == null || "".equals(name)) {
                    name = "image";
                    extension = ".jpg";
                }

                File directory;
                // Older platforms have no public pictures directory call, so the same folder is
                // built by hand under external storage.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ide Dekorasi Rumah Kecil");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ide Dekorasi Rumah Kecil");
                }

                if(!directory.exists()) {
                    // Missing parent folders are created; if this fails, opening the output file
                    // below throws an IOException, which the catch handles.
                    directory.mkdirs();
                }

                String path = directory.getAbsolutePath();
                if(path != null) {
                    path = uniqueFilePath(path, name, extension);
                }

                Uri fileUri;
                if(path != null) {
                    fileUri = Uri.parse(path);
                    if(fileUri != null) {
                        outFile = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }

                if(outFile != null) {
                    try {
                        copyAssetToFile(this.getResources().getAssets().openFd(assetPath), outFile);
                        // A scan request for the new file is broadcast so the media provider can
                        // index it and other apps can see it.
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The partly written file is removed, but fileUri is still returned, so
                        // callers must check that the file exists.
                        outFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return fileUri;
            }
        }

        return null;
    }

    /**
     * Maps an adapter position to a full asset path using the photo_files array, which is read
     * again on each call. An empty entry gives the empty string, and a position outside the array
     * throws ArrayIndexOutOfBoundsException. Example: the entry "p1.jpg" gives
     * "Gallery106884/gallery_677994_658353_106884/p1.jpg".
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery106884_photo_files);
        return !"".equals(photoFiles[position]) ? "Gallery106884/gallery_677994_658353_106884/" + photoFiles[position] : "";
    }

    // Appends a counter to the file name until no existing file has that name.
    private static String uniqueFilePath(String directory, String baseName, String extension) {
        // Trace: if "image.jpg" exists the loop tries "image1.jpg", then "image2.jpg", and stops
        // at the first name that is free.
        String fileName = baseName + extension;
        File file = new File(directory, fileName);

        for(int counter = 0; file.exists(); file = new File(directory, fileName)) {
            ++counter;
            fileName = baseName + counter + extension;
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies the asset into the file in 8 KB chunks until read returns -1. Both streams are closed
     * in finally, input first. Any IOException from copying or closing is printed and rethrown, so
     * exportPhoto's catch deletes the file and shows the toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;

        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));

            while(true) {
                int read = input.read(buffer);
                if(read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(input != null) {
                    input.close();
                }

                if(output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }

    }

    /**
     * Two paths lead to a wallpaper. Old platforms, unless WallpaperHelper asks for the attach
     * intent, stream the asset directly to WallpaperManager. Otherwise the photo is exported and a
     * "set as" chooser is started with its MediaStore URI.
     */
    private void setWallpaper(int position) {
        Uri mediaUri = null;
        if(this.canSetWallpaper) {
            String assetPath;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useAttachDataIntent()) {
                assetPath = this.getPhotoAssetPath(position);
                if(assetPath != "") {
                    try {
                        // Set before setStream so that the wallpaper-changed broadcast this call
                        // triggers finds it true and shows the success toast.
                        this.wallpaperPending = true;
                        InputStream stream = this.getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Cleared on failure so that an unrelated later wallpaper change shows no
                        // success toast.
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if(this.canSetWallpaper) {
                    assetPath = this.getPhotoAssetPath(position);
                    if(assetPath != "") {
                        // canSetWallpaper is always true at this point, so the export is always
                        // named "wallpaper".
                        Uri fileUri = this.exportPhoto(position, this.canSetWallpaper);
                        File file = new File(fileUri.getPath());
                        String absolutePath = file.getAbsolutePath();
                        // Looks up the MediaStore row whose DATA column equals the exported file's
                        // absolute path, to reuse its id if the scanner has already indexed it.
                        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
                        if(cursor != null && cursor.moveToFirst()) {
                            int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
                        } else if(file.exists()) {
                            // No row yet but the copy succeeded, so a MediaStore entry is created
                            // for the file; if the copy failed the file is gone and mediaUri stays
                            // null.
                            mediaUri = MediaStoreEntry.insert(this, file);
                        }
                        if(cursor != null) {
                            cursor.close();
                        }

                        // Without a media URI nothing is started and no message is shown.
                        if(mediaUri != null) {
                            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            attachIntent.setDataAndType(mediaUri, "image/*");
                            // The MIME type goes both into the intent type and into a "mimeType"
                            // extra, for receivers that read either.
                            attachIntent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chosen app run in its own task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getActivityTitleForAnalytics();

                            try {
                                this.startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // Depending on WallpaperHelper, either the wallpaper picker is
                                // opened or the asset is written straight to the wallpaper, as on
                                // older versions.
                                if(WallpaperHelper.hasFallbackHandler()) {
                                    WallpaperHelper.openFallbackHandler(this);
                                } else {
                                    // No activity handles ATTACH_DATA: set the wallpaper directly.
                                    try {
                                        if(assetPath != "") {
                                            try {
                                                this.wallpaperPending = true;
                                                InputStream stream = this.getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(stream);
                                                } finally {
                                                    stream.close();
                                                }
                                                this.getActivityTitleForAnalytics();
                                            } catch (IOException ioException) {
                                                this.wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException nullPointerException) {
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Supplies one square thumbnail per entry of photo_index_files. The same position also indexes
     * photo_files in the activity, through getPhotoAssetPath, when a photo is shared or set as
     * wallpaper.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private BitmapCache imageLoader = null;
        int arrayResId = R.array.Gallery106884_photo_index_files;
        Resources resources = Gallery106884.this.getResources();
        /**
         * Filled once, when the adapter is built; getItemCount and onBindViewHolder both read this
         * array.
         */
        String[] photoNames = this.resources.getStringArray(arrayResId);
        private Context context;
        private final LayoutInflater inflater;

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            // Thumbnails come from the shared BitmapCache instance rather than from a cache owned
            // by this adapter.
            this.imageLoader = BitmapCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return this.photoNames.length;
        }

        /**
         * The view is tagged with its asset path before the lookup. When the cache already holds
         * the drawable, it is shown at once and the tag is cleared; otherwise loadTask, built for
         * this view and path, is handed to the cache.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Gallery106884.PhotoAdapter.ThumbnailHolder holder = (Gallery106884.PhotoAdapter.ThumbnailHolder)viewHolder;
            if(holder != null && holder.thumbnail != null) {
                String assetPath = "Gallery106884/gallery_677994_658353_106884/" + this.photoNames[position];
                ImageLoadTask loadTask = new ImageLoadTask(holder.thumbnail, assetPath);
                holder.thumbnail.setTag(assetPath);
                BitmapDrawable drawable = this.imageLoader.getDrawable(assetPath, loadTask);
                if(drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            return new Gallery106884.PhotoAdapter.ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false));
        }

        /**
         * Each holder opens the detail screen on tap and, when sharing or wallpaper is enabled,
         * builds the long-press menu.
         */
        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // When both actions are off, no context menu listener is set and a long press
                // shows no menu.
                if(Gallery106884.this.canSetWallpaper || Gallery106884.this.canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                if(this.thumbnail != null) {
                    // The thumbnail gets the square size computed in onCreate, which runs before
                    // the adapter exists, so every holder sees the final value.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Gallery106884.this.thumbnailSize, Gallery106884.this.thumbnailSize);
                    this.thumbnail.setLayoutParams(params);
                }

            }

            @Override
            public final void onClick(View view) {
                int position = this.getAdapterPosition();

                try {
                    // The detail activity is looked up by name; if the class cannot be found, the
                    // tap does nothing.
                    Class contentClass = Class.forName("com.symemex.idedekorasirumahkecil.Gallery106884_Content");
                    Intent intent = new Intent(Gallery106884.this, contentClass);
                    // An existing detail activity in the stack is reused rather than stacked
                    // again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The tapped adapter position is passed to the detail screen under
                    // "index_position".
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery106884.this, intent);
                } catch (ClassNotFoundException e) {
                }

            }

            /**
             * Each item's id is the adapter position and its group id is the action (1 for
             * wallpaper, 3 for share), the pair that onContextItemSelected decodes.
             */
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if(Gallery106884.this.canSetWallpaper) {
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if(Gallery106884.this.canShare) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }

            }
        }
    }

    /**
     * Receives every wallpaper change while registered, but shows the success toast only for a
     * change this activity started directly, then clears the flag so that each direct set gives at
     * most one toast.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(Gallery106884.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery106884.this.wallpaperPending = false;
            }

        }
    }
}
