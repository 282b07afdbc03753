/*
 * Shows the app's bundled photos as a grid (or list) of square thumbnails, lets the user open one
 * in a detail screen by tapping it, and lets them share it or set it as wallpaper from a
 * long-press menu. The inner adapter binds thumbnails from an asset-name array, and each menu item
 * carries its adapter position as the item id. The wallpaper action first checks storage-write
 * permission and stores the position in pendingPosition so onRequestPermissionsResult can resume
 * it. setAsWallpaper copies the asset into the public Pictures folder, resolves a media-store URI
 * and offers a "set as" chooser, falling back to WallpaperManager. A receiver registered in
 * onCreate and removed in onDestroy shows a success toast only while wallpaperPending is set.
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

public class Gallery106890 extends AndromoActivity {

	// adapter and layout manager for content display
    protected RecyclerView.LayoutManager layoutManager;

    protected RecyclerView recyclerView;
    
    ThumbnailAdapter adapter;

    /**
     * Stays -1 until onCreate resolves it through ThemeResolver.
     */
    int themeId = -1;
	
	private int selectedIndex = -1;
	
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu item, the
     * context-menu listener and setAsWallpaper itself.
     */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperDisabled();
    
    private boolean canShare = true;

    // used to verify whether our wallpaper was set or not
    private boolean wallpaperPending = false;

    /**
     * Created with the activity so the same instance can be passed to both registerReceiver and
     * unregisterReceiver.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    
    /**
     * Side length in pixels of each square thumbnail; it is 0 until onCreate computes it, and
     * ThumbnailHolder reads it when sizing its ImageView.
     */
    private int thumbnailSize = 0;
    
    /**
     * Number of grid columns, computed in onCreate together with thumbnailSize.
     */
    private int spanCount = 0;
    
    // Layout type mapping: 0 = list, 1 = grid, any other value = list
    private int layoutType = 1;
	
	/**
	 * Request code for the permission flow; it is set to 2 so that the result arrives in case 2 of
	 * onRequestPermissionsResult.
	 */
	int pendingPermissionRequest;

	/**
	 * Adapter position waiting for the permission result, because the request completes
	 * asynchronously after onContextItemSelected has returned.
	 */
	private int pendingPosition;
	
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    
    /**
     * The wallpaper-changed broadcast also fires when other apps change the wallpaper, so the
     * wallpaperPending flag limits the toast to changes this activity started.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                // Cleared so that later, unrelated wallpaper changes show no toast.
                wallpaperPending = false;
            }
        }
    }

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Gallery106890_activity_title);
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
	
	@Override protected boolean isParentReachable()
	{
	    return helper.isParentReachable(this, "material");
	}
    
    /**
     * Prefixes the gallery's asset folder to the entry at idx, so an entry "a.jpg" becomes
     * "Gallery106890/gallery_677994_658353_106890/a.jpg". An empty entry returns "", which callers
     * take to mean there is no photo, and an idx outside the array throws.
     */
    private String getPhotoPath(int idx)
    {
    	final String path = "Gallery106890/gallery_677994_658353_106890/";
    	final String[] photoFiles = getResources().getStringArray(R.array.Gallery106890_photo_files);
    	
    	return !"".equals(photoFiles[idx]) ? (path + photoFiles[idx]) : "";
    }
	
	private Uri buildPhotoUri(int imageIndex, boolean isWallpaper) {
		String photoPath = getPhotoPath(imageIndex);
		
		Uri uri = null;
		Uri photoUri = null;
		File dest = null;			
		
		if (photoPath != "")
		{
			photoUri = Uri.parse(photoPath);
	
			if (photoUri != null) {
				// get filename from URI
				
				String filename = photoUri.getLastPathSegment();
				// The extension keeps its dot, so "a.jpg" gives ".jpg".
				String extension = filename.substring(filename.lastIndexOf("."));
	
				// get name and extension
				// if we are saving a wallpaper, we give it a generic name "wallpaper"
				// if we are saving a regular image, we keep its filename, or use "image" if it has none
				String imageFilename = filename;
				// Wallpaper copies always take the base name "wallpaper" and keep the source
				// extension, so repeated saves become wallpaper.jpg, wallpaper1.jpg, and so on.
				if (isWallpaper) {
					// check if we have a valid 'filename'
					if (filename == null || "".equals(filename)) {
						imageFilename = "wallpaper";
						extension = ".jpg";
					}
					else {
						extension = filename.substring(filename.lastIndexOf("."));
						imageFilename = "wallpaper";
					}
				}
				else {
					// check if we have a valid 'filename'
					if (filename == null || "".equals(filename)) {
						imageFilename = "image";
						extension = ".jpg";
					}
				}
	
	    		// get pictures folder
	            File imgDownloadPath = null;
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	    			imgDownloadPath = new File(
	    								Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
	    								File.separator + "Ide Dekorasi Rumah Kecil");
	    		} else {
	    			// older versions don't support Environment.DIRECTORY_PICTURES, so build the path by hand
	    			imgDownloadPath = new File(
	    								Environment.getExternalStorageDirectory() + File.separator +
	    								"Pictures" + File.separator +
	    								"Ide Dekorasi Rumah Kecil");
	    		}
	
	            // mkdirs also creates any missing parent folders. The copy below opens a
	            // FileOutputStream inside this folder.
	            if (!imgDownloadPath.exists()) {
	                imgDownloadPath.mkdirs();
	            }
	            
	            String fileName = imgDownloadPath.getAbsolutePath();
	            
	            // autorename file
	            if (fileName != null) {
		    		fileName = uniqueFileUrl(fileName, imageFilename, extension);
	            }
	            
	            if (fileName != null) {
		            uri = Uri.parse(fileName);
		            if (uri != null) {
		            	dest = new File(uri.getPath());
		            }
	            }
	            
	            if (dest != null) {
		            // openFd only works for assets stored uncompressed; otherwise it throws
		            // IOException, which is logged and shown here.
		            try {
		            	// copy the image from assets folder
						copyAssetToFile(getResources().getAssets().openFd(photoPath), dest);
						
						// let the media scanner pick up the new file
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					} catch (IOException e) {
						e.printStackTrace();
						// Removes the partly written copy, but uri is still returned;
						// setAsWallpaper's media-store lookup and exists() check decide what
						// happens next.
						dest.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
	            }
			}
		}
		
		return uri;
	}
	
	// returns a file URL in the folder whose name does not exist yet, adding a counter to the name if needed
	private static String uniqueFileUrl(String filePath, String baseFilename, String extension) {
		String newFilename = baseFilename + extension;
		File file = new File(filePath, newFilename);

	    int counter = 0;
	    while (file.exists())
	    {
	        ++counter;
	        newFilename = baseFilename + counter + extension;
	        file = new File(filePath, newFilename);
	    }
	    
	    return "file://"+filePath+File.separator+newFilename;
	}
	
	/**
	 * Streams the asset into dest in 8 KB chunks and closes both streams in finally. Any
	 * IOException is printed and rethrown so that buildPhotoUri can delete the file and show a
	 * toast.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor afd, final File dest) throws IOException
	{
		byte[] buf = new byte[8192];
		
		int numBytes;

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		try
		{
			bis = new BufferedInputStream(afd.createInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(dest));

			while(true)
			{
				// read returns -1 only at the end of the stream; a read can return fewer bytes
				// than the buffer holds, so only numBytes are written.
				if((numBytes = bis.read(buf)) == -1)
				{
					break;
				}

				bos.write(buf, 0, numBytes);
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if(bis != null)
				{
					bis.close();
				}

				if(bos != null)
				{
					bos.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Does nothing when canSetWallpaper is false. Otherwise it either hands a media-store URI to a
	 * "set as" app or writes the asset straight into WallpaperManager, depending on the platform
	 * check below.
	 */
	private void setAsWallpaper(int imageIndex)
	{
		Uri uri = null;

		if(canSetWallpaper) {
            String photoPath = getPhotoPath(imageIndex);

            // On Gingerbread and later, or when WallpaperHelper asks for it, the image goes
            // through an ACTION_ATTACH_DATA chooser; older platforms set the wallpaper directly in
            // the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useAttachDataIntent())
            {
                if (canSetWallpaper) {
                    if (photoPath != "")
                    {
                        // canSetWallpaper is true inside this branch, so the copy is saved under
                        // the "wallpaper" base name.
                        Uri fileUri = buildPhotoUri(imageIndex, canSetWallpaper);

                        File image = new File(fileUri.getPath());
                        String absPath = image.getAbsolutePath();

                        // look up the file in the media store
                        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] {MediaStore.Images.ImageColumns._ID},
                                MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[] {absPath}, null);
                        // The file is matched by its absolute path in the DATA column, so an
                        // existing media-store row is reused and only unknown files that exist on
                        // disk are inserted.
                        if (c != null && c.moveToFirst()) {
                            // We already know about the file, no need to insert it
                            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                            // Builds a content URI by appending the row id to the external images
                            // URI.
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (image.exists()) {
                            // Insert into the media store
                            uri = MediaStoreEntry.insert(this, image);
                        }
                        if (c != null) {
                            c.close();
                        }

                        // Without a media-store URI, nothing further happens and no message is
                        // shown.
                        if (uri != null) {

                            Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            setAsIntent.setDataAndType(uri, "image/*");
                            // The MIME type is also passed as a plain "mimeType" extra alongside
                            // setDataAndType.
                            setAsIntent.putExtra("mimeType", "image/*");

                            Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                            // The chooser is started with FLAG_ACTIVITY_NEW_TASK so that it runs
                            // in its own task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getActivityTitleForAnalytics();

                            try {
                                startActivity(chooserIntent);
                            }
                            catch (ActivityNotFoundException anfe) {
                                // use the wallpaper helper when it is available
                                if (WallpaperHelper.hasFallbackHandler()) {
                                    // The helper's handler takes priority over the direct
                                    // WallpaperManager route.
                                    WallpaperHelper.openFallbackHandler(this);
                                } else {
                                    try {
                                        if (photoPath != "")
                                        {
                                            try {
                                                // The flag is set before setStream so that the
                                                // wallpaper-changed broadcast caused by this call
                                                // shows the success toast.
                                                wallpaperPending = true;
                                                // AssetManager.open reads the asset as a stream,
                                                // which also works for compressed assets, unlike the
                                                // openFd call used for the copy.
                                                InputStream in = getResources().getAssets().open(photoPath);
                                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                                try {
                                                    wm.setStream(in);
                                                } finally {
                                                    in.close();
                                                }
                                                getActivityTitleForAnalytics();
                                            } catch (IOException e) {
                                                // Reset on failure so that a later wallpaper change
                                                // from elsewhere does not show a false success
                                                // toast.
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                    catch(NullPointerException npe) {
                                        // ignore a missing wallpaper manager
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else {
                if (photoPath != "")
                {
                    // set the wallpaper directly
                    try
                    {
                        // As in the fallback above, the flag must be set before setStream so the
                        // receiver sees it.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(photoPath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        try {
                            wm.setStream(in);
                        } finally {
                            in.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
	}


	@Override
	protected boolean isDetailActivity()
	{
		return false;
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

	/**
	 * The item id carries the adapter position and the group id carries the action (1 for
	 * wallpaper, 3 for share), as set up in ThumbnailHolder.onCreateContextMenu.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		int idx = item.getItemId();
		
		// NO_POSITION (-1) comes from a holder that was not bound when the menu was built; such
		// items go to the base class.
		if(idx != RecyclerView.NO_POSITION)
		{
			switch(item.getGroupId())
			{
				case 3:
				{
					if(canShare)
					{
						Intent share = null;
						
						if(canShare)
						{
							share = new Intent(Intent.ACTION_SEND);
							share.setType("image/jpeg");
	
							String photoPath = getPhotoPath(idx);
							if(photoPath != "")
							{
								// Points at the app's FileAssetProvider authority with the asset
								// path appended, so the asset is shared by URI without being
								// copied to storage.
								share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + photoPath));
								share = Intent.createChooser(share, getString(R.string.share_using));
							}
							else
							{
								share = null;
							}
						}
	
						if(share != null)
						{
							startActivity(share);
						}
					}
					
					break;
				}
				case 2:
				{
					break;
				}
				case 1:
				{
					if(canSetWallpaper)
					{
                        // The request code and position are stored before any asynchronous step,
                        // because both the dialog callback and onRequestPermissionsResult read
                        // them later.
                        pendingPermissionRequest = 2;
	                    pendingPosition = idx;
						// Check permission
						if (PackageManager.PERMISSION_GRANTED !=
							ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							// shouldShowRequestPermissionRationale returns true after the user has
							// denied the permission once, so that case shows an explanation dialog
							// first.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

								// Show an explanation to the user *asynchronously* -- don't block
								// this thread waiting for the user's response! After the user
								// sees the explanation, try again to request the permission.
								String explanation = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener permissionListener = new DialogInterface
										.OnClickListener() {
									public void onClick(final DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												// Only the positive button requests the permission;
												// "no" leaves the stored position unused and nothing
												// happens.
												ActivityCompat.requestPermissions(Gallery106890.this,
														new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
														pendingPermissionRequest);
												break;

											case DialogInterface.BUTTON_NEGATIVE:
											default:
												break;
										}
									}
								};

								new android.support.v7.app.AlertDialog.Builder(this)
										.setMessage(explanation)
										.setPositiveButton(android.R.string.yes, permissionListener)
										.setNegativeButton(android.R.string.no, permissionListener)
										.create()
										.show();
							} else {
								// No explanation needed, we can request the permission.

								ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										pendingPermissionRequest);
							}
						} else {
                            // If the permission is already granted, the wallpaper is set at once
                            // without a callback.
                            setAsWallpaper(pendingPosition);
                        }
					}
					
					break;
				}
				default:
				{
					// Groups other than 1, 2 and 3 go to the base class unchanged.
					return(super.onContextItemSelected(item));
				}
			}

			return true;
		}
		
        return(super.onContextItemSelected(item));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy; the two must stay paired, or the receiver
		// outlives the activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		this.registerReceiver(wallpaperChangeReceiver, filter);

        // -1 means the theme id has not been resolved yet.
        if(themeId == -1) {
            // Only resolves the theme id while it still has its unset value of -1.
            themeId = ThemeResolver.getThemeId(this);
        }
        
		setToolbarTitle(R.string.Gallery106890_activity_title);
		
		/**
		 * Create a new mRecyclerView to show the list of thumbnails.
		 */
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		
		// Recalculate number of columns in grid
		if(recyclerView != null)
		{
			WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// start from a third of the shorter screen side, then round the column count up
			// and stretch the thumbnails so the columns fill the whole width
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			// Example: for a 1920x1080 display, min(640, 360) gives 360 and 1920/360 gives 5
			// columns; 5 < 5.33, so spanCount becomes 6 and thumbnailSize becomes 1920/6 = 320. On
			// 1080x1920 the result is 3 columns of 360 each, with no rounding up.
			spanCount = display.getWidth() / thumbnailSize;
			if (spanCount < (double) display.getWidth() / thumbnailSize)
			{
				spanCount++;
			}
			thumbnailSize = display.getWidth() / spanCount;
	
	        // The RecyclerView's own size never depends on its items, so item changes do not force
	        // a full relayout.
	        recyclerView.setHasFixedSize(true);
	
	        // layoutType is fixed at 1, so a grid with spanCount columns is built.
	        switch(layoutType) {
				case 0:
				    layoutManager = new LinearLayoutManager(this);
				    break;
				case 1:
				    layoutManager = new GridLayoutManager(this, spanCount);
				    break;
				default:
				    layoutManager = new LinearLayoutManager(this);
	        }
	            
	        recyclerView.setLayoutManager(layoutManager);

	        adapter = new ThumbnailAdapter(this);

	        if(layoutType == 1)
	        {
	            // Spacing is added only in grid mode.
	            recyclerView.addItemDecoration(new GridSpacingDecoration(this));
	        }

	        recyclerView.setAdapter(adapter);
		}
        
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}
	
    
    @Override
        protected void onStart(){
        super.onStart();
    }
    
    @Override
        protected void onStop(){
        super.onStop();
    }
    
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Matches the registration in onCreate; calling it without that registration would throw.
		unregisterReceiver(wallpaperChangeReceiver);
	}
	
	@Override
	protected void setContentView()
	{
		// The layout must contain R.id.recycler and R.id.contentAdLayout, which onCreate looks up.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		return(super.onOptionsItemSelected(item));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return(super.onCreateOptionsMenu(menu));
	}

	/**
	 * Case 2 matches pendingPermissionRequest. An empty grantResults array, which occurs when the
	 * request is interrupted, counts as a denial.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPosition);
				}
				break;
			}
			default: { super.onRequestPermissionsResult(requestCode, permissions, grantResults); }
		}
	}

	/**
	 * Item count and thumbnail names come from the photo index array. Positions are also used as
	 * indexes into the full photo array read by getPhotoPath, so the two arrays are expected to
	 * line up entry by entry.
	 */
	public final class ThumbnailAdapter
            extends RecyclerView.Adapter {

        private Context context;
        private final LayoutInflater inflater;
        private BitmapCache imageCache = null;

        int photoIndexResId = R.array.Gallery106890_photo_index_files;
        Resources resources = getResources();
        /**
         * Field initializers run before the constructor body, using the enclosing activity's
         * resources.
         */
        String[] photoIndexNames = resources.getStringArray(photoIndexResId);

        public ThumbnailAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageCache = BitmapCache.getInstance(context);
        }

        @Override
        public int getItemCount() {
            return photoIndexNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thisView = (ThumbnailHolder) holder;

            if (thisView != null) {
                if(thisView.thumbnail != null) {
                    String fileName ="Gallery106890/gallery_677994_658353_106890/" + photoIndexNames[position];
                    ImageLoadTask task = null;
                    BitmapDrawable cachedThumb = null;

                    // A new load task is created on each bind. The tag records which file the view
                    // is waiting for.
                    task = new ImageLoadTask(thisView.thumbnail, fileName);
                    thisView.thumbnail.setTag(fileName);

                    // On a cache hit, the drawable is set at once and the tag cleared; on a miss,
                    // null is returned and nothing is set here.
                    cachedThumb = imageCache.getDrawable(fileName, task);

                    if(cachedThumb != null) {
                        thisView.thumbnail.setImageDrawable(cachedThumb);
                        thisView.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(v);
        }

        public final class ThumbnailHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {


            ImageView thumbnail = null;

            public ThumbnailHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                // The context-menu listener is registered only when at least one menu action is
                // available.
                if(canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Gives every thumbnail the square size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition can be NO_POSITION (-1), and that value is passed on to the
                // detail screen unchanged.
                int thisPosition = this.getAdapterPosition();

                Class<?> clazz;
                try {
                    // The detail activity is found by name; if the class cannot be loaded, the tap
                    // does nothing.
                    clazz = Class.forName("com.symemex.idedekorasirumahkecil.Gallery106890_Content");

                    Intent detail = new Intent(Gallery106890.this, clazz);
                    detail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // The detail screen receives the tapped position under the "index_position"
                    // key.
                    detail.putExtra("index_position", thisPosition);

                    ActivityLauncher.launch(Gallery106890.this, detail);
                } catch (ClassNotFoundException cnfe) {
                    // nothing to do here.
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
            {
                // The position becomes each item's id and the group id encodes the action, which
                // is how onContextItemSelected decodes them.
                int pos = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (canSetWallpaper) {
                    menu.add(1, pos, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if (canShare) {
                    menu.add(3, pos, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

        }

    }

}
