/*
 * Static helpers for Android bitmaps and image views: decoding raw resources into cropped, rounded
 * bitmaps, saving and re-encoding images, sampling or recompressing them to fit a size, loading
 * drawables, and showing URLs through Universal Image Loader or Fresco views. The resource path
 * goes through buildCacheKey, then the soft-reference bitmapCache, then a decode, then
 * makeRoundedBitmap, and the result is stored back into the cache. The static maps are the only
 * state shared across calls. The other methods stand alone and keep no state between calls.
 */
package com.dorvetra.migu.xbly.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.FrescoImageLoader;
import com.dorvetra.migu.xbly.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageHelper {

	/**
	 * Single-bit masks 1, 2, 4 and 8; FLAG_ALL ORs them to 0x0F, so any one flag can be tested
	 * with a bitwise AND.
	 */
	public static final int FLAG_1 = 0x01;
	public static final int FLAG_2 = 0x02;
	public static final int FLAG_4 = 0x04;
	public static final int FLAG_8 = 0x08;
	public static final int FLAG_ALL = FLAG_1 | FLAG_2 | FLAG_4 | FLAG_8;

	private static final int THREAD_COUNT = 5;
	private static final ExecutorService threadPool = Executors.newFixedThreadPool(THREAD_COUNT);
	private static final ConcurrentHashMap<String, SoftReference<Bitmap>> sharedCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(25, 0.9f);
	private static final HashMap<String, SoftReference<Bitmap>> legacyCache = new HashMap<String, SoftReference<Bitmap>>(25, 0.9f);
	/**
	 * Keys are the MD5 strings from buildCacheKey. Soft references let the runtime clear bitmaps
	 * under memory pressure, so every read must handle a cleared or recycled value.
	 */
	private static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(25, 0.9f);
	
	/**
	 * Returns null for a non-positive id or when decoding fails. Otherwise it returns a cached or
	 * freshly rounded bitmap for the id and settings, which stays shared through bitmapCache.
	 */
	private static Bitmap loadResourceBitmap(int resourceId, float scale, int radius, boolean useDefaultRadius, Context context) {
		
		Bitmap bitmap = null;
		
		if( resourceId > 0 ) {
			
			String cacheKey = buildCacheKey(String.valueOf(resourceId), useDefaultRadius, scale, radius);
			
			if( bitmapCache.containsKey(cacheKey) ) {
				bitmap = bitmapCache.get(cacheKey).get();
				// A soft reference cleared by the garbage collector, or a bitmap recycled
				// elsewhere, drops the entry so the resource is decoded again.
				if( bitmap == null || bitmap.isRecycled() ) {
					bitmapCache.remove(cacheKey);
					bitmap = null;
				}
			}
			
			if( bitmap == null ) {
				InputStream is = context.getResources().openRawResource(resourceId);
				if( is != null ) {
					try {
						bitmap = BitmapFactory.decodeStream(is);
						is.close();
					}catch (IOException e){}
					catch(OutOfMemoryError e) {
						e.printStackTrace();
						bitmap = null;
					}finally {
						if( is != null ) {
							try {
								is.close();
							}catch (IOException ie){}
						}
					}
					
					// A failed decode (including OutOfMemoryError) or a zero-sized image returns
					// null at once, so nothing is cached for this key.
					if( bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 ) {
						
						Bitmap newBitmap = makeRoundedBitmap(bitmap, scale, radius, useDefaultRadius);
						// When makeRoundedBitmap returns null (for example a computed radius of
						// 0), the plain decoded bitmap is kept and cached instead of a rounded
						// copy.
						if( newBitmap != null ) {
							bitmap.recycle();
							bitmap = newBitmap;
						}
						
					}else {
						return null;
					}						
				}
				
				if( bitmap != null ) {
					bitmapCache.put(cacheKey, new SoftReference<Bitmap>(bitmap));
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * First tries the local copy in CACHE_DIR named by the URL's MD5 and re-encodes it as JPEG at
	 * quality 100 into THUMB_DIR plus fileName. Failing that, it streams the URL's bytes unchanged
	 * into the same file. Returns true when either path writes the file.
	 */
	public static boolean downloadImage( String url, String fileName ) {
		String urlhash = CommonUtil.md5Hex(url);
		File file = new File(AppConfig.THUMB_DIR+fileName);

		File source = new File(AppConfig.CACHE_DIR+urlhash);
		if(source.exists() ) {
			Bitmap bitmap = null;
			try {
				FileInputStream fis = new FileInputStream(source);
				bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			}catch (IOException e){
			}
			if( bitmap != null && bitmap.getWidth() <= 0 ) {
				bitmap = null;
			}
			if(bitmap != null) {
				try {
					FileOutputStream fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
					return true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Network fallback, copied in 8 KiB chunks; it is reached when there is no cached file,
		// the file cannot be decoded, or the JPEG write fails.
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = new URL(url).openStream();
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[8*1024];
			int count = 0;
			while((count = is.read(buffer))>0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			return true;

		}catch (IOException e) {
			e.printStackTrace();
			// A partial output file is closed and deleted, but only if it had been opened; a
			// failure in opening the URL leaves no file behind.
			if( fos != null ) {
				try {
					fos.close();
				}catch (IOException ie){}
				file.delete();
			}
		}finally {
			if( is != null ) {
				try {
					is.close();
				}catch (IOException ie){}
			}							
		}
		return false;
	}
	public static Bitmap loadBitmap(String path) {
		
		if( path != null && !path.equals("") ) {
			return BitmapFactory.decodeFile(path, null);
		}
		return null;
	}
	
	/**
	 * The bitmap is always recycled afterwards, even if the write fails, so callers must not draw
	 * or reuse it after this call.
	 */
	public static void saveBitmap(Bitmap bitmap, File path) {

		try {

			try {
				FileOutputStream fos = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} finally {
			
			if( bitmap != null && !bitmap.isRecycled() ) {
				bitmap.recycle();
			}
			
		}
	}
	/**
	 * Return codes: 0 when there is no source path, 1 when CAMERA_DIR/name.png already exists, 2
	 * once renameTo has been called, whatever it reports, and 3 only if that call throws.
	 */
	public static int moveToCache(String mFileName,String imgPath) {
		if(imgPath==null){
			return 0;
		}
		File camera = new File(imgPath);
		File result = null;
		result = new File(AppConfig.CAMERA_DIR+mFileName+".png");
		if(result.exists()) {
			return 1;
		}
		try {
			camera.renameTo(result);
			return 2;
		} catch (Exception e) {
			return 3;
		}
	}
	/**
	 * Crops the centred square of the source and draws it through a rounded-rect mask onto a
	 * transparent bitmap of the full source size. Returns null for a null source, an empty crop,
	 * or a radius of 0.
	 */
	public static Bitmap makeRoundedBitmap(Bitmap bitmap, float scale, int radius, boolean useDefaultRadius) {
		
		if( bitmap == null ) {
			return null;
		}
		
		int sw = bitmap.getWidth();
		int sh = bitmap.getHeight();
		
		float cornerRadius = 0;
		if( useDefaultRadius ) {
			cornerRadius = 0;
		}else {
			cornerRadius = sh/2;
		}
		
		int x = 0;
		int y = 0;
		int wh = 0;
		
		// Centres the square on the longer side. For example, 200x100 gives x=50, wh=100 and the
		// crop rect (50,0,150,100).
		if( sw > sh ) {
			x = (sw - sh)/2;
			wh = sh;
		}else if( sh > sw ) {
			y = (sh - sw)/2;
			wh = sw;
			cornerRadius = sw/2;
		}else {
			wh = sw;
		}
		
		Rect rect = new Rect(x, y, x+wh, y+wh);
		if( rect.right <= 0 || rect.bottom <= 0 ) {
			return null;
		}
		
		// With useDefaultRadius the radius is half the shorter side, which turns the square into a
		// circle. Otherwise half a side is multiplied by rect.right/radius using integer division.
		// With rect.right=150 and radius=100 the factor is 1, so 50 stays 50. With radius=200 the
		// factor is 0, and the method returns null.
		if( useDefaultRadius ) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			int r = w > h ? h/2 : w/2;
			cornerRadius = r;
		}else {
			if( cornerRadius > 0 && radius > 0 ) {
				cornerRadius *= (rect.right/radius);
			}	
		}
			
		if( cornerRadius <= 0 ) {
			return null;
		}
		
		// The output keeps the source dimensions. Pixels outside the crop stay transparent because
		// drawARGB(0,0,0,0) clears the canvas.
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		final Paint paint = new Paint();
		final RectF rectf = new RectF(rect);
		
		paint.setAntiAlias(true);
		
		canvas.drawARGB(0, 0, 0, 0);
		int color = 0xff424242;
		paint.setColor(color);
		canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);
		// SRC_IN keeps the bitmap's pixels only where the grey rounded rect was painted, and that
		// rect is what shapes the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		
		return newBitmap;
	}
	
	private static class ImageLoadHandler extends Handler {
		boolean roundCorners;
		ImageView imageView;
		ImageView.ScaleType scaleType;
		String imageUrl;
		
		ImageLoadHandler(boolean roundCorners, ImageView imageView, ImageView.ScaleType scaleType, String imageUrl) {
			this.roundCorners = roundCorners;
			this.imageView = imageView;
			this.scaleType = scaleType;
			this.imageUrl = imageUrl;
		}
		@Override
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
		}
	}
	
	/**
	 * Joins the parts with dashes and hashes the result. For example, id 123, true, 1.0f and 0
	 * hash the string "123-true-1.0-0-".
	 */
	private static String buildCacheKey(String key, boolean roundCorners, float scale, int radius) {
		StringBuilder keyBuilder	= new StringBuilder();
		keyBuilder.append(key).append("-");
		keyBuilder.append(roundCorners).append("-");
		keyBuilder.append(scale).append("-");
		keyBuilder.append(radius).append("-");
		
		return CommonUtil.md5Hex(keyBuilder.toString());
	}
	/**
	 * Re-encodes the bitmap to JPEG in memory, reads only its bounds, then decodes it again with a
	 * sample size large enough that both sides fit the request. Non-positive targets are clamped
	 * to 1.
	 */
	public static Bitmap decodeSampled(Bitmap bitmap, int reqWidth, int reqHeight) {
		
		if( reqHeight <= 0 ) {
			reqHeight = 1;
		}
		if( reqWidth <= 0 ) {
			reqWidth = 1;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);		
		int options = 100;
		// Output over 1024 KiB at quality 100 is re-encoded at quality 50 before sampling.
		if ( (baos.toByteArray().length / 1024) > 1024 ) {
			baos.reset();
			options = 50;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		
		InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options op = new BitmapFactory.Options();
		
		op.inJustDecodeBounds = true;
		Bitmap nullBmp = BitmapFactory.decodeStream(isBm, null, op);
		if( nullBmp != null && !nullBmp.isRecycled() ) {
			nullBmp.recycle();
			nullBmp = null;
		}
		op.inJustDecodeBounds = false;
		
		int srcWidth = op.outWidth;
		int srcHeight = op.outHeight;
		
		// Takes the larger of the two ratios, each plus one. For example, 1000x800 to 300x300
		// gives max(4, 3) = 4. An exact match such as 300/300 still yields 2.
		int inSampleSize = srcWidth/reqWidth+1;
		int tmp = srcHeight/reqHeight+1;
		if( inSampleSize < tmp ) {
			inSampleSize = tmp;
		}
		op.inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
		isBm = new ByteArrayInputStream(baos.toByteArray());
		if( baos != null ) {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return BitmapFactory.decodeStream(isBm, null, op);
	}

	/**
	 * Returns null when the quality-100 JPEG already fits within size bytes; callers then keep the
	 * original. Otherwise it returns a decoded copy of the first smaller encoding.
	 */
	public static Bitmap compressToSize(Bitmap bitmap, float size) {

		if( bitmap == null ) {
			return null;
		}
		
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

		if( os.toByteArray().length <= size ) {
			return null;
		}

		int options = 100;
		// Quality drops by 4 each pass (96, 92, …). If quality reaches 0 the buffer has just been
		// reset and stays empty, so the final decode yields null.
		while( os.toByteArray().length > size ) {
			options -= 4;
			os.reset();
			if( options <= 0 ) {
				break;
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
		}

		return BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);

	}
	/**
	 * On Lollipop and later it uses getDrawable with no theme. Earlier versions decode the raw
	 * resource with purgeable options. OutOfMemoryError becomes a null result.
	 */
	public static Drawable loadDrawable(Context context, int id){
		Resources resources = context.getResources();
		int apiVersion = Build.VERSION.SDK_INT;
		Drawable result = null;
		try{
			if(apiVersion >= Build.VERSION_CODES.LOLLIPOP){
				result = resources.getDrawable(id,null);
			}else{
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				InputStream is = resources.openRawResource(id);
				BitmapDrawable bd = new BitmapDrawable(resources, BitmapFactory.decodeStream(is, null, opt));
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					if(is != null){
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				result = bd;
			}
		}catch(OutOfMemoryError e){
			result = null;
		}
		return result;
	}
	public static Drawable loadDrawable(Resources resources,int id) {
		int apiVersion = Build.VERSION.SDK_INT;
		Drawable result = null;
		try{
			if(apiVersion >= Build.VERSION_CODES.LOLLIPOP){
				result = resources.getDrawable(id,null);
			}else{
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				InputStream is = resources.openRawResource(id);
				BitmapDrawable bd = new BitmapDrawable(resources, BitmapFactory.decodeStream(is, null, opt));

				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					if(is != null){
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				result = bd;
			}
		}catch(OutOfMemoryError e){
			result = null;
		}
		return result;
	}

	public static void displayImage3(String url, ImageView imageView){
		displayImage2(url,imageView,null);
	}
	/**
	 * Shows a bitmap straight from the loader's memory cache keyed by the raw URL, otherwise from
	 * its disk-cache file, and only then falls back to the loader's normal displayImage. An empty
	 * URL goes to that fallback directly.
	 */
	public static void displayImage2(String url, ImageView imageView, DisplayImageOptions options) {
		if( TextUtils.isEmpty(url) ) {
			displayImageDefault(imageView,url,options);
			return;
		}

		Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(url);
		if( bitmap != null ) {
			imageView.setImageBitmap(bitmap);
		}else{
			File diskCache = ImageLoader.getInstance().getDiskCache().get(url);
			if( diskCache != null ){
				// The disk-cache file is decoded on the calling thread at full size; a decode
				// failure falls back to the normal display call.
				Bitmap diskBitmap = BitmapFactory.decodeFile(diskCache.getAbsolutePath());
				if( diskBitmap != null ) {
					imageView.setImageBitmap(diskBitmap);
				}else{
					displayImageDefault(imageView,url,options);
				}
			}else{
				displayImageDefault(imageView,url,options);
			}
		}
	}
	private static void displayImageDefault(ImageView imageView,String url,DisplayImageOptions options){
		if( options == null ) {
			ImageLoader.getInstance().displayImage(url, imageView);
		}else{
			ImageLoader.getInstance().displayImage(url, imageView,options);
		}
	}
	/**
	 * Stores the last requested URL as a tag keyed by the view's own id, so repeating the same URL
	 * does not restart a Fresco load. An empty URL shows the error drawable.
	 */
	public static void displayDraweeImage(SimpleDraweeView simpleDraweeView, String url) {
		LogUtil.infoWithTag("dev", "url = " + url);
		if (simpleDraweeView == null) {
			return;
		}
		if (TextUtils.isEmpty(url)) {
			FrescoImageLoader.loadResource(simpleDraweeView, R.drawable.image_error);
			return;
		}
		try {
			// With no tag yet, the null value (or a non-String tag) throws here. The catch block
			// then loads the URL and records the tag, which covers the first call for each view.
			String o = (String) simpleDraweeView.getTag(simpleDraweeView.getId());
			if (!o.equals(url)) {
				simpleDraweeView.setTag(simpleDraweeView.getId(), url);
				FrescoImageLoader.loadUrl(simpleDraweeView, url);
			}
		} catch (Exception e) {
			FrescoImageLoader.loadUrl(simpleDraweeView, url);
			simpleDraweeView.setTag(simpleDraweeView.getId(), url);

		}

	}
}
