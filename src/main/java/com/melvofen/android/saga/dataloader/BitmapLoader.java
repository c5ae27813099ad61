/*
 * Decodes drawable resources into bitmaps once and keeps them in a static cache keyed by resource
 * id, so later calls return the same Bitmap instance; nothing ever removes an entry.
 */
package com.melvofen.android.saga.dataloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

public class BitmapLoader {

	private static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
	private static final String TAG = BitmapLoader.class.getSimpleName();
	
	public static Bitmap getBitmap(Resources resources, int resourceId) {

		if (bitmapCache.get(resourceId) == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Turns off density scaling, so the bitmap keeps the pixel size of the resource file
			// on every screen.
			options.inScaled = false;
			Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
			Log.d(TAG, "bitmap loaded: " + resourceId + ", Width: " + bitmap.getWidth() +
					" Height: " + bitmap.getHeight());
			bitmapCache.put(resourceId, bitmap);
		}
		return bitmapCache.get(resourceId);
	}

}
