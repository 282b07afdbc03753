/*
 * Shows the bundled gallery photos as a grid of square thumbnails. A tap opens a detail screen,
 * and a long press offers a menu to set the photo as wallpaper or share it. Each context menu item
 * carries the adapter position as its item id, and its group id picks the action in
 * onContextItemSelected. The wallpaper action may first ask for storage permission, keeping the
 * position in pendingPosition until onRequestPermissionsResult calls applyWallpaper. The
 * wallpaperPending flag is shared with a receiver, registered in onCreate and removed in
 * onDestroy, which shows a success toast when the system reports a wallpaper change.
 */
package com.symemex.idedekorasirumahkecil;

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

public class Gallery106892 extends AndromoActivity {

	protected RecyclerView recyclerView;
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	int themeColor = -1;
	/**
	 * Static, so one helper instance is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
	/**
	 * Holds the photo index across the asynchronous permission request so the result callback
	 * knows which photo to apply.
	 */
	private int pendingPosition;
	private int selectedIndex = -1;
	/**
	 * Set just before the rationale dialog is shown; the dialog's positive button reads it when it
	 * requests the permission.
	 */
	int permissionRequestCode;
	/**
	 * Evaluated once per instance; when false, the wallpaper menu entry is not added and
	 * applyWallpaper does nothing.
	 */
	private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();
	private boolean shareEnabled = true;
	/**
	 * Set to true just before a direct WallpaperManager set and cleared on failure or by the
	 * receiver after it shows its toast, so only changes made here produce the success message.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Both are computed in onCreate; view holders read thumbnailSize when they size each
	 * thumbnail.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid; 0 or any other value selects a vertical list.
	 */
	private int layoutType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so the two must stay together.
		registerReceiver(wallpaperReceiver, filter);

				// -1 marks a color that has not been resolved yet.
				if (themeColor == -1) {
					themeColor = ThemeResolver.resolveColor(this);
				}

		setToolbarTitle(R.string.Gallery106892_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);

		if (recyclerView != null) {
			// Fit square thumbnails of roughly a third of the shorter screen side into whole columns
			final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example: a 1000x1800 display gives min(333, 600) = 333, 1000 / 333 = 3 columns; 3 is
			// less than 3.003 so columns become 4 and thumbnails 1000 / 4 = 250. On 1080x1920 the
			// division is exact: 3 columns of 360.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;

			// Rounds the column count up whenever the integer division dropped a remainder, so the
			// recomputed size below never exceeds the first estimate.
			if (columnCount < ((double) display.getWidth() / thumbnailSize))
				columnCount++;

			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}

			recyclerView.setLayoutManager(layoutManager);
			// If the layout has no recycler view, adapter and layoutManager stay null.
			adapter = new PhotoAdapter(this);

			if (layoutType == 1)
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));

			recyclerView.setAdapter(adapter);
		}

		// The ad loads whether or not the grid was found.
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position set in onCreateContextMenu. Group 1 sets the
		// wallpaper, group 3 shares, group 2 is consumed with no action, and other groups go to
		// the superclass.
		boolean retValue = false;

		int position = item.getItemId();
		if (position != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
			case 1: {
				if (wallpaperEnabled) {
					// Stored before any permission request because the result arrives later in
					// onRequestPermissionsResult.
					permissionRequestCode = 2;
					pendingPosition = position;

					// Storage permission is checked because applyWallpaper copies the image into
					// the public Pictures folder before handing it on.
					if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// Only the positive button requests the permission; the negative button
						// closes the dialog and leaves pendingPosition unused.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String alertMessage = getString(R.string.file_save_permission_request);

							DialogInterface.OnClickListener listener =
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery106892.this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
												break;
											default:
												break;
											}
										}
									};

							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setMessage(alertMessage);
							builder.setPositiveButton(android.R.string.yes, listener);
							builder.setNegativeButton(android.R.string.no, listener);
							builder.create().show();
						} else {
							// Request code 2 matches the case handled in
							// onRequestPermissionsResult.
							ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
						}
					} else {
						applyWallpaper(pendingPosition);
					}
				}

				// The event is reported as handled even when wallpaper support is off.
				retValue = true;
				break;
			}
			case 2:
				retValue = true;
				break;
			case 3: {
				if (shareEnabled) {
					Intent shareIntent = null;

					if (shareEnabled) {
						shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						// The stream URI is the content scheme plus a provider authority in this
						// package plus the asset path, so the share uses the asset path directly
						// and copies nothing to storage.
						String assetPath = getAssetPath(position);

						// An empty array entry gives an empty path, in which case no chooser is
						// started.
						if (assetPath != "") {
							shareIntent.putExtra(
									android.content.Intent.EXTRA_STREAM,
									Uri.parse(android.content.ContentResolver.SCHEME_CONTENT +
											"://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/" + assetPath));
							shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
						} else {
							shareIntent = null;
						}
					}

					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}

				retValue = true;
				break;
			}
			default:
				retValue = super.onContextItemSelected(item);
			}
		} else {
			retValue = super.onContextItemSelected(item);
		}

		return retValue;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
			int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// An empty result array, as when the request is cancelled, is treated as a denial and
			// nothing is applied.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				applyWallpaper(pendingPosition);
			}
			break;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return navHelper.isParentReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Maps a position to an asset path under a fixed gallery folder, using the photo_files array,
	 * while the adapter builds thumbnails from the photo_index_files array; both arrays are
	 * indexed by the same position. An empty entry yields an empty string, and a position past the
	 * end throws ArrayIndexOutOfBoundsException.
	 */
	private String getAssetPath(int photoIndex) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery106892_photo_files);

		if (!"".equals(photoFiles[photoIndex])) {
            return "Gallery106892/gallery_677994_658353_106892/" + photoFiles[photoIndex];
        } else {
            return "";
        }
	}

	// Copies the photo asset into the public Pictures folder and returns the new file's URI
	private String copyAssetToPictures(int photoIndex, boolean copyForWallpaper) {
		String retValue = null;
		String assetPath = getAssetPath(photoIndex);

		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);

			if (assetUri != null) {
				String fileName = assetUri.getLastPathSegment();
				// The extension keeps its dot: "photo.jpg" gives ".jpg".
				String extension = fileName.substring(fileName.lastIndexOf("."));

				// For wallpaper copies the base name becomes "wallpaper", so "photo.jpg" is
				// written as wallpaper.jpg or a numbered variant.
				if (copyForWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						extension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						extension = ".jpg";
					}
				}

				File outputDirectory = null;

				// Both branches point at an app-named folder inside Pictures on external storage;
				// the public directory API needs Froyo or later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					outputDirectory = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Ide Dekorasi Rumah Kecil");
				} else {
					outputDirectory = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "Pictures"
							+ File.separator + "Ide Dekorasi Rumah Kecil");
				}

				// Created on first use.
				if (!outputDirectory.exists()) {
					outputDirectory.mkdirs();
				}

				String folderPath = outputDirectory.getAbsolutePath();
				if (folderPath != null) {
					retValue = makeUniqueFileUri(folderPath, fileName, extension);
				}

				Uri outputUri = null;
				File outputFile = null;

				if (retValue != null) {
					outputUri = Uri.parse(retValue);

					if (outputUri != null) {
						outputFile = new File(outputUri.getPath());
					}
				}

				if (outputFile != null) {
					try {
						AssetFileDescriptor assetFd = getResources()
								.getAssets().openFd(assetPath);
						copyAssetToFile(assetFd, outputFile);
						// Asks the media scanner to index the new file. The scan is asynchronous,
						// so the MediaStore query in applyWallpaper may not see it yet and then
						// inserts the entry itself.
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								outputUri));
					} catch (IOException e) {
						// A failed copy is deleted and shown. The URI built above is still returned.
						e.printStackTrace();
						outputFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		return retValue;
	}

	// Appends a counter to the file name until no existing file has that name
	private static String makeUniqueFileUri(String folderPath, String fileName,
			String fileExt) {
		String retValue = null;

		int filenameDupIndex = 1;
		retValue = fileName + fileExt;
		File destinationFile = new File(folderPath, retValue);
		while (destinationFile.exists()) {
			// Example: if wallpaper.jpg exists, wallpaper1.jpg is tried next, then wallpaper2.jpg,
			// until a free name is found.
			retValue = fileName + String.valueOf(filenameDupIndex) + fileExt;
			filenameDupIndex++;
			destinationFile = new File(folderPath, retValue);
		}
		retValue = "file://" + folderPath + File.separator + retValue;

		return retValue;
	}

	/**
	 * Streams the asset into the file in 8 KB chunks. Both streams are closed in the finally
	 * block, which also flushes the buffered output, and any IOException is rethrown so the caller
	 * can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd,
			File outputFile) throws IOException {
		InputStream assetIn = null;
		OutputStream destOut = null;
		try {
			byte[] buffer = new byte[8192];
			assetIn = new BufferedInputStream(assetFd.createInputStream());
			destOut = new BufferedOutputStream(new FileOutputStream(outputFile));
			int bytesRead;
			while ((bytesRead = assetIn.read(buffer)) != -1) {
				destOut.write(buffer, 0, bytesRead);
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
			throw ioex;
		} finally {
			try {
				if (assetIn != null) {
					assetIn.close();
				}
				if (destOut != null) {
					destOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Has two routes. On Gingerbread and later, or when WallpaperHelper asks for it, the photo is
	 * copied to Pictures, resolved to a MediaStore content URI and passed to an ATTACH_DATA
	 * chooser so the user picks the app that sets it. Otherwise the asset stream goes straight to
	 * WallpaperManager.
	 */
	private void applyWallpaper(int photoIndex) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useAttachDataIntent()) {
				if (wallpaperEnabled) {
					String assetPath = getAssetPath(photoIndex);

					if (assetPath != "") {
						Uri wallpaperUri = null;
						Uri imageUri = null;

						String destPath = copyAssetToPictures(photoIndex,
								wallpaperEnabled);
						imageUri = Uri.parse(destPath);

						// Look up the copied image in the media store, registering it if missing
						File imageFile = new File(imageUri.getPath());
						String mediaPath = imageFile.getAbsolutePath();
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.Media._ID },
								MediaStore.Images.Media.DATA + "=? ",
								new String[] { mediaPath }, null);

						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(MediaStore.MediaColumns._ID));
							// The first matching row's id is appended to the external images URI,
							// giving a content URI that other apps can open.
							Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
							wallpaperUri = Uri.withAppendedPath(baseUri,
									String.valueOf(id));
						} else {
							// When the scan has not indexed the file yet, an entry is inserted
							// directly, but only if the copy exists on disk.
							if (imageFile.exists()) {
								wallpaperUri = MediaStoreEntry.insert(this, imageFile);
							}
						}
						if (cursor != null) {
							cursor.close();
						}

						if (wallpaperUri != null) {
							final Intent intent = new Intent(
									Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(wallpaperUri, "image/*");
							intent.putExtra("mimeType", "image/*");

							Intent chooserIntent = Intent.createChooser(intent,
									getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							getActivityTitleForAnalytics();

							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException anfex) {
								// When no app can handle the chooser, the helper's fallback is
								// used if it has one; otherwise the asset is written straight to
								// the wallpaper.
								if (WallpaperHelper.hasFallbackHandler()) {
									WallpaperHelper.openFallbackHandler(this);
								} else {
									try {
										if (assetPath != "") {
											try {
												// Set before the write so the wallpaper-changed
												// broadcast that follows shows the success toast.
												wallpaperPending = true;

												InputStream inputStream = getResources().getAssets().open(assetPath);
												WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												try {
													wallpaperManager.setStream(inputStream);
												} finally {
													inputStream.close();
												}

												getActivityTitleForAnalytics();
											} catch (IOException ioex) {
												// Cleared on failure so a later wallpaper change
												// made elsewhere does not show a success toast.
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npex) {}
								}
							}
						}
					}
				}
			} else {
				// Set the wallpaper directly from the asset
				String assetPath = getAssetPath(photoIndex);

				if (assetPath != "") {
					try {
						wallpaperPending = true;

						InputStream inputStream = getResources().getAssets().open(assetPath);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						try {
							wallpaperManager.setStream(inputStream);
						} finally {
							inputStream.close();
						}

						getActivityTitleForAnalytics();
					} catch (IOException ioex) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery106892_activity_title);
	}

	/**
	 * The broadcast fires for any wallpaper change, so the toast appears only while this
	 * activity's direct set is pending, and the flag is cleared so each set produces at most one
	 * toast.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Item count and thumbnail paths come from the photo_index_files array; positions must line up
	 * with the photo_files array that getAssetPath reads.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {
		private Context context;
		private BitmapCache imageCache = null;
		private final LayoutInflater inflater;
		int arrayResId = R.array.Gallery106892_photo_index_files;
		Resources resources = getResources();
		String photoFiles[] = resources.getStringArray(arrayResId);

		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			imageCache = BitmapCache.getInstance(context);
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

			if (viewHolder != null) {
				if (viewHolder.thumbnail != null) {
					String imageUrl = "Gallery106892/gallery_677994_658353_106892/" + photoFiles[position];
					ImageLoadTask imageLoadTask = new ImageLoadTask(
							viewHolder.thumbnail, imageUrl);
					// The view is tagged with the URL before the cache lookup. A drawable returned
					// at once is shown and the tag cleared; a null result leaves the tag and hands
					// loading to imageLoadTask.
					viewHolder.thumbnail.setTag(imageUrl);
					BitmapDrawable bitmap = imageCache.getDrawable(imageUrl,
							imageLoadTask);
					if (bitmap != null) {
						viewHolder.thumbnail.setImageDrawable(bitmap);
						viewHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public PhotoViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);

				// The context menu is attached only when at least one of its actions is enabled.
				if (wallpaperEnabled || shareEnabled)
					itemView.setOnCreateContextMenuListener(this);

				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Each thumbnail is forced to the square size computed in onCreate.
					thumbnail
							.setLayoutParams(new LinearLayout.LayoutParams(
									thumbnailSize,
									thumbnailSize));
				}
			}

			@Override
			public void onClick(View v) {
				// The detail activity is loaded by class name and receives the position as
				// "index_position"; CLEAR_TOP reuses an instance already on the back stack, and a
				// missing class makes the tap do nothing.
				int launchPosition = getAdapterPosition();

				try {
					Class<?> launchedClass =
							Class.forName("com.symemex.idedekorasirumahkecil.Gallery106892_Content");
					Intent launchedIntent = new Intent(Gallery106892.this,
							launchedClass);
					launchedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					launchedIntent.putExtra("index_position", launchPosition);
					ActivityLauncher.launch(Gallery106892.this,
							launchedIntent);
				} catch (ClassNotFoundException cnfex) {}
			}

			@Override
			public void onCreateContextMenu(ContextMenu contextMenu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes each item's id, and group ids 1 and 3 match the cases in
				// onContextItemSelected.
				int contextPosition = getAdapterPosition();

				contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled)
					contextMenu.add(1, contextPosition, Menu.NONE,
							R.string.photo_context_menu_wallpaper);

				if (shareEnabled)
					contextMenu.add(3, contextPosition, Menu.NONE,
							R.string.photo_context_menu_share);
			}
		}
	}

}
