/*
 * Loads thumbnails for picture and video files and icons for APK files on a background
 * HandlerThread and hands them to an IconLoadFinishListener on the main thread. The public
 * loadIcon either answers from a static cache shared by every instance or records the view-to-path
 * request and posts the view to the worker. The worker's loadIcon decodes the image, caches it by
 * path and posts back to the main-thread handler. That handler calls the listener only if the
 * view's tag still equals the path.
 */
package com.peltatra.filemanager.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.peltatra.filemanager.util.FileCategoryUtil;
import com.peltatra.filemanager.util.FileCategoryUtil.FileCategory;
import com.peltatra.tool.Tools;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("HandlerLeak")
public class FileIconLoader {
	public static final int IMAGE_CACHE_NUM = 50;
	/**
	 * Message ids: requests go to the worker handler, and results come back to the main-thread
	 * handler.
	 */
	private static final int MESSAGE_REQUEST_LOAD = 1;
	// main-thread handler
	private static final int MESSAGE_ICON_LOADED = 2;

	private static final String TAG = "FileIconLoader";
	/**
	 * Keyed by file path; static, so every loader instance reads and fills the same entries.
	 */
	private static final ConcurrentHashMap<String, ImageHolder> mImageCache = new ConcurrentHashMap<String, ImageHolder>();
	/**
	 * Latest path requested for each view; the worker reads the path from here, not from the
	 * message.
	 */
	private final ConcurrentHashMap<ImageView, String> mPendingRequests = new ConcurrentHashMap<ImageView, String>();
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the loader, so the
	 * listener runs there.
	 */
	private final Handler mMainThreadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_ICON_LOADED:
				String path = msg.getData().getString("path");
				onLoadedIcon(path, (ImageView) msg.obj);
				break;
			}
		}
	};

	private IconLoadFinishListener mIconLoadListener;
	private Handler mLoaderHandler;
	private final Context mContext;

	private Callback mLoderCallback = new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_REQUEST_LOAD:
				loadIcon((ImageView) msg.obj);
				break;
			}
			return true;
		}
	};

	/**
	 * 定义接口，当图片加载结束时回调该接口
	 */
	public interface IconLoadFinishListener {
		public boolean onIconLoadFinished(String path, ImageView imageView,
				ImageHolder holder);
	}

	private HandlerThread mLoaderThread;
	private static final int THUMBNAIL_WIDTH = 60;
	private static final int THUMBNAIL_HEIGHT = 60;
	private static final int MICRO_KIND = 3;

	public FileIconLoader(Context context, IconLoadFinishListener l) {
		mContext = context;
		mIconLoadListener = l;
		mLoaderThread = new HandlerThread(TAG);
		mLoaderThread.start();
		mLoaderHandler = new Handler(mLoaderThread.getLooper(), mLoderCallback);
	}

	/**
	 * Runs on the worker thread; the view is both the message object and the key into
	 * mPendingRequests.
	 */
	private void loadIcon(ImageView imageView) {
		String path = mPendingRequests.get(imageView);
		// Another request for the same path may already have filled the cache; then no result is
		// posted for this view.
		if (path != null && mImageCache.containsKey(path)) {
			return;
		}
		FileCategory cate = FileCategoryUtil.getFileCatogeryFromPath(path);
		ImageHolder holder = ImageHolder.create(cate);
		switch (cate) {
		case Apk:
			Drawable drawable = loadApkInfo(mContext, path);
			holder.setImage(drawable);
			break;
		case Video:
		case Picture:
			boolean video = cate == FileCategory.Video;
			int width = Tools.dip2px(mContext, THUMBNAIL_WIDTH);
			int height = Tools.dip2px(mContext, THUMBNAIL_HEIGHT);
			Bitmap bitmap = null;
			if (video) {
				bitmap = getVideoThumbnail(path, width, height, MICRO_KIND);
			} else {
				bitmap = getImageThumbnail(path, width, height);
			}
			holder.setImage(bitmap);
			break;
		default:
			break;
		}

		// A failed decode, such as an APK whose reflection throws, leaves the holder empty, so
		// nothing is cached or posted.
		if (holder != null && !holder.isNull()) {
			// Eviction clears everything at once: with 50 entries the check fails and the put
			// makes 51; the next load sees 51 > 50, clears, and leaves 1 entry.
			if (mImageCache.size() > IMAGE_CACHE_NUM) {
				mImageCache.clear();
			}
			mImageCache.put(path, holder);
		} else {
			return;
		}

		Message message = mMainThreadHandler.obtainMessage(MESSAGE_ICON_LOADED);
		Bundle data = message.getData();
		if (data == null) {
			data = new Bundle();
		}
		data.putString("path", path);
		message.obj = imageView;
		message.sendToTarget();
	}

	/**
	 * 异步加载文件图标，图标加载完成后会回调{@code FileIconLoader.IconLoadFinishListener}
	 * 接口
	 * 
	 * @return 图标是否已在缓存中
	 */
	public boolean loadIcon(ImageView imageView, String path) {
		// Drops any queued load for this view first, so a recycled list row only keeps its newest
		// path.
		cancelRequest(imageView);
		boolean contain = mImageCache.containsKey(path);
		// On a cache hit the listener is called at once on the caller's thread, and true is
		// returned.
		if (contain) {
			onLoadedIcon(path, imageView);
		} else {
			// The tag is what onLoadedIcon compares against, so it must be set before the request
			// is queued.
			imageView.setTag(path);
			mPendingRequests.put(imageView, path);
			Message message = mLoaderHandler.obtainMessage(MESSAGE_REQUEST_LOAD);
			message.obj = imageView;
			message.sendToTarget();
		}
		return contain;
	}

	/**
	 * 取消某个ImageView获取图标的请求
	 */
	public void cancelRequest(ImageView imageView) {
		mPendingRequests.remove(imageView);
		// removeMessages matches on the message object, which is the view itself.
		mLoaderHandler.removeMessages(MESSAGE_REQUEST_LOAD, imageView);
	}

	/**
	 * 停止图标加载工作
	 */
	public void stop() {
		// Quitting the looper lets the worker thread end; nulling the field makes a second stop
		// skip this step.
		if (mLoaderThread != null) {
			mLoaderThread.quit();
			mLoaderThread = null;
		}
		clear();
	}

	/**
	 * 清除所有请求和缓存的图标
	 */
	public void clear() {
		mPendingRequests.clear();
		mImageCache.clear();
	}

	private void onLoadedIcon(String path, ImageView imageView) {
		if (imageView == null || path == null) {
			return;
		}
		ImageHolder holder = mImageCache.get(path);
		String tag = (String) imageView.getTag();
		// The view was reused for another path while this load was queued, so this result is
		// dropped.
		if (tag == null || !path.equals(tag)) {
			Log.w(TAG, "onLoadedIcon (tag error)");
			return;
		}
		if (holder == null || holder.isNull()) {
			Log.w(TAG, "onLoadedIcon (holder is null)");
			return;
		}
		mIconLoadListener.onIconLoadFinished(path, imageView, holder);
	}

	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		// createVideoThumbnail's frame is cropped and scaled to the target size, and the source
		// bitmap is recycled.
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	private Bitmap getImageThumbnail(String imagePath, int width, int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First decode reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		int hRatio = options.outHeight / height;
		int wRatio = options.outWidth / width;
		// The smaller ratio keeps both sides at least the target size: a 4000x3000 image with a
		// 120x120 target gives 33 and 25, so it samples by 25. A 50x50 image gives 0, forced to 1.
		int ratio = hRatio < wRatio ? hRatio : wRatio;
		ratio = ratio <= 0 ? 1 : ratio;
		options.inSampleSize = ratio;
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// Center-crops and scales to exactly width by height, recycling the sampled bitmap.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * Uses reflection on the hidden PackageParser and AssetManager to parse the APK and build a
	 * Resources over its assets, then loads its icon. Any exception is printed and null is
	 * returned.
	 */
	private static Drawable loadApkInfo(Context context, String apkPath) {
		Drawable drawable = null;
		try {
			Class<?> clazz = Class.forName("android.content.pm.PackageParser");
			Constructor<?> constructor = clazz.getConstructor(String.class);
			Object packageParser = constructor.newInstance(apkPath);
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();

			Method parsePackageMethod = clazz.getDeclaredMethod(
					"parsePackage", new Class[] { File.class, String.class,
							DisplayMetrics.class, int.class });
			Object packageInfo = parsePackageMethod.invoke(packageParser,
					new Object[] { new File(apkPath), apkPath, metrics, 0 });
			Field f = packageInfo.getClass().getDeclaredField("applicationInfo");
			ApplicationInfo info = (ApplicationInfo) f.get(packageInfo);

			Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
			Constructor<?> assetMagCt = assetMagCls.getConstructor();
			Object assetManager = assetMagCt.newInstance();
			Method method = assetMagCls.getDeclaredMethod("addAssetPath",
					String.class);
			method.invoke(assetManager, apkPath);

			Class<Resources> resCls = Resources.class;
			Resources res = context.getResources();
			Constructor<Resources> rst = resCls.getConstructor(
					assetManager.getClass(), res.getDisplayMetrics().getClass(),
					res.getConfiguration().getClass());
			
			res = rst.newInstance(assetManager, res.getDisplayMetrics(), res.getConfiguration());
			// An icon id of 0 means the APK declares none, so the platform's default app icon is
			// used.
			drawable = info.icon != 0 ? res.getDrawable(info.icon) : res.getDrawable(android.R.drawable.sym_def_app_icon);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/*****************************
	 * 图标缓存对象
	 *****************************/
	public static abstract class ImageHolder {
		/**
		 * Video and Picture get a BitmapHolder and Apk gets a DrawableHolder, matching what
		 * loadIcon stores in each case.
		 */
		public static ImageHolder create(FileCategory catogery) {
			ImageHolder holder = null;
			switch (catogery) {
			case Video:
			case Picture:
				holder = new BitmapHolder();
				break;
			case Apk:
				holder = new DrawableHolder();
			default:
				break;
			}
			return holder;
		}

		public abstract boolean isNull();

		public abstract void setImage(Object image);

		public abstract Object getImage();
	}

	static class BitmapHolder extends ImageHolder {
		Bitmap bitmapRef;

		public boolean isNull() {
			return bitmapRef == null;
		}

		public void setImage(Object image) {
			bitmapRef = image == null ? null : (Bitmap) image;
		}

		public Object getImage() {
			return bitmapRef;
		}
	}

	static class DrawableHolder extends ImageHolder {
		Drawable drawableRef;

		public boolean isNull() {
			return drawableRef == null;
		}

		public void setImage(Object image) {
			drawableRef = image == null ? null : (Drawable) image;
		}

		public Object getImage() {
			return drawableRef;
		}
	}
}
