/*
 * Saves bitmaps into the shared picture gallery and resolves gallery content URIs back to file
 * paths. getImageFilePath chooses the route by SDK level. From Android Q, a pending MediaStore row
 * is inserted, the bitmap is streamed into it, and then the pending flag is cleared. Below Q, the
 * bitmap is written to a folder on external storage, then registered with a DATA row and a
 * media-scan broadcast. Both routes name the file from the timestamp passed in.
 */
package com.renmeza.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class MultiMediaUtil {
	public static String getFolderName() {
		return "qcy/earphone";
	}

	public static String getFolderMediaStore() {
		// Builds a relative path under the shared Pictures directory, such as
		// "Pictures/qcy/earphone" where the separator is "/".
		return Environment.DIRECTORY_PICTURES + File.separator + MultiMediaUtil.getFolderName();
	}

	public static String getImageName(long timestampSec) {
		// Callers pass milliseconds, so a value of 12345 gives "12345.jpg".
		return timestampSec + ".jpg";
	}

	public static File getFolderAPI30(Context context, String folderName) {
		// This points to app-specific external storage rather than the shared gallery, and the
		// folder path is returned whether or not it was created.
		File folderPath = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
		boolean folderCreated = folderPath.mkdirs();
		// mkdirs() also returns false when the directory already exists.
		if (!folderCreated) {
			Log.e("file", "Directory not created");
		}
		return folderPath;
	}

	public static String saveImageToGalleryAPI30(Context context, String path, String fileName) {
		ContentValues values = new ContentValues();
		long currentTimestampMS = System.currentTimeMillis();
		// MediaStore date columns take seconds, but the expiry is computed in milliseconds first;
		// at 5000 ms it comes to (5000 + 86400000) / 1000 = 86405.
		long currentTimestampSec = currentTimestampMS / 1000;
		values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		values.put(MediaStore.Images.Media.DATE_ADDED, currentTimestampSec);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimestampSec);
		values.put(MediaStore.Images.Media.DATE_EXPIRES, (currentTimestampMS + TimeUnit.DAYS.toMillis(1)) / 1000);
		// A pending row stays hidden from other apps, and the system removes it once DATE_EXPIRES
		// passes unless it is published first.
		values.put(MediaStore.Images.Media.IS_PENDING, 1);
		ContentResolver resolver = context.getContentResolver();
		Uri uri = null;
		String filePath = "";
		try {
			final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			uri = resolver.insert(contentUri, values);
			// The DATA path is read back before the pending flag is cleared. If the lookup fails,
			// filePath becomes null; if insert throws, it stays "".
			filePath = getFilePathFromContentUri(uri, resolver);
			values.clear();
			values.put(MediaStore.Images.Media.IS_PENDING, 0);
			// Clearing the flag and nulling the expiry publishes the row and keeps it from being
			// purged.
			values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
			resolver.update(uri, values, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}

	public static String saveImageToGalleryAPI30(Context context, Bitmap bitmap, long timestampMS) {
		String imgName = getImageName(timestampMS);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.RELATIVE_PATH, getFolderMediaStore());
		values.put(MediaStore.Images.Media.DISPLAY_NAME, imgName);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		long timestampSec = timestampMS / 1000;
		values.put(MediaStore.Images.Media.DATE_ADDED, timestampSec);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, timestampSec);
		values.put(MediaStore.Images.Media.DATE_EXPIRES, (timestampMS + TimeUnit.DAYS.toMillis(1)) / 1000);
		values.put(MediaStore.Images.Media.IS_PENDING, 1);
		ContentResolver resolver = context.getContentResolver();
		Uri uri = null;
		try {
			final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			// Because the pending flag is set, the stream can be written before the image becomes
			// visible.
			uri = resolver.insert(contentUri, values);

			try (OutputStream stream = resolver.openOutputStream(uri)) {
				// A failed compress throws and skips the update below, so the row stays pending
				// and expires, but the path lookup still runs.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
					throw new IOException("Failed to compress");
				}
			}

			values.clear();
			// These Audio.Media names are fields inherited from MediaColumns, so they name the
			// same columns as the Images ones.
			values.put(MediaStore.Audio.Media.IS_PENDING, 0);
			values.putNull(MediaStore.Audio.Media.DATE_EXPIRES);
			resolver.update(uri, values, null, null);
		} catch (IOException e) {
			Log.d("Exception", e.toString());
		}

		return getFilePathFromContentUri(uri, resolver);
	}

	public static String saveImageToGallery(Context context, String path, String fileName) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, path + "/" + fileName);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// The scan broadcast tells the gallery about the file, and the joined path is returned
		// whether or not the insert succeeded.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path + "/" + fileName)));
		return path + "/" + fileName;
	}

	public static String saveImageToGallery(Context context, Bitmap bmp, long timestampMS) {
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), MultiMediaUtil.getFolderName());
		if (!appDir.exists()) {
			// The mkdirs result is ignored; a failure surfaces below as FileNotFoundException, and
			// null is returned.
			appDir.mkdirs();
		}
		String fileName = MultiMediaUtil.getImageName(timestampMS);
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Writes JPEG at quality 100. The stream is closed only on success, and any failure to
			// open or write returns null before the gallery insert.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		// 其次把文件插入到系统图库
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.getAbsolutePath())));
		return file.getAbsolutePath();
	}

	public static String getImageFilePath(Context context, Bitmap bmp, long timestampMS) {
		// The MediaStore route is chosen from Q (API 29), the level at which the RELATIVE_PATH and
		// IS_PENDING columns exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return MultiMediaUtil.saveImageToGalleryAPI30(context, bmp, timestampMS);
		} else {
			return MultiMediaUtil.saveImageToGallery(context, bmp, timestampMS);
		}
	}

	public static String getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
		try {
			String filePath;
			String[] filePathColumn = {MediaStore.MediaColumns.DATA};
			// Only the DATA column is queried; a null cursor, an empty result or any other failure
			// lands in the catch and gives null.
			Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			filePath = cursor.getString(columnIndex);
			cursor.close();
			return filePath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean checkIsImageFile(String fileb) {
		boolean isImageFile = false;
		// Takes the text after the last dot, ignoring case, so "Photo.JPG" gives "jpg" and true.
		// With no dot, lastIndexOf returns -1 and the whole name is tested, so a bare "png" also
		// counts as an image.
		String end = fileb.substring(fileb.lastIndexOf(".") + 1, fileb.length()).toLowerCase();
		if (end.equals("jpg") || end.equals("png") || end.equals("gif") || end.equals("jpeg") || end.equals("bmp")) {
			isImageFile = true;
		}
		return isImageFile;
	}

}
