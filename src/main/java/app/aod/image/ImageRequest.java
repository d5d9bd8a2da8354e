/*
 * Loads one bitmap from a content URI, either from the shared memory cache or by decoding it on a
 * pool thread, and hands it to a result listener. The request registers itself with its fragment
 * on construction, and the fragment's callbacks and destroyed flag decide, through finished,
 * whether a decoded bitmap is delivered or recycled. Delivery goes through the handler, which then
 * unlinks the request from the fragment.
 */
package app.aod.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.aod.thread.ThreadPoolProxyFactory;

import com.oplus.aod.util.LogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageRequest implements ImageFragment.LifecycleListener {

    private ImageFragment fragment;
    private Context context;
    private Uri uri;
    private int reqWidth;
    private int reqHeight;
    private ResultListener listener;
    private Handler handler;

    private Bitmap bitmap;

    //Constructor
    public ImageRequest(Context context, ImageFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.context = context;
        this.handler = handler;
        if (fragment != null)
            fragment.addListener(this);
    }

    /**
     * Starts true and is switched by onShown and onHidden; the load task overwrites it with the
     * fragment's destroyed flag while a fragment is attached.
     */
    private boolean finished = true;
    private boolean isWallpaper = false;

    private Runnable loadTask = new Runnable() {

        @Override
        public void run() {

            if (isWallpaper) {
                bitmap = decodeWallpaper(uri);
            } else {
                bitmap = decodeCompressed(uri);
            }
            // After cancel the fragment is null, so finished keeps whatever the lifecycle
            // callbacks last set.
            if (fragment != null) {
                finished = fragment.isDestroyed();
            }
            // A finished request never reaches the listener, so its bitmap is recycled here
            // instead of cached.
            if (finished) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = null;
                LogUtil.normal("AodApk--", "RequestBuilder", "run()  isFinish-->" + finished);
            } else {
                LogUtil.normal("AodApk--", "RequestBuilder", "run()  sendMessage");
                // Cached under the URI's hash code, the same key load checks before starting a
                // decode.
                MemoryCache.getInstance().putCache(uri.hashCode(), bitmap);
                Message msg = Message.obtain();
                msg.obj = ImageRequest.this;
                handler.sendMessage(msg);
                // Posted after the message on the same handler, so the listener is removed from
                // the fragment only after the result has been handled.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null) {
                            fragment.removeListener(ImageRequest.this);
                        }
                    }
                });
            }
        }
    };

    private Bitmap decodeCompressed(Uri uri) {

        // Without a positive target size nothing is decoded and null is returned.
        if (reqWidth > 0 && reqHeight > 0) {
            InputStream is = null;
            Bitmap bitmap = null;
            try {
                is = openStream(uri);
                //获取原始图片大小
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the bounds; the stream is reopened for the real
                // decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                int originWidth = options.outWidth;
                int originHeight = options.outHeight;
                // imgDegree is the long side over the short side; above 4 the image counts as a
                // long strip and its truncated ratio becomes the starting sample size, e.g.
                // 3000x500 gives 6.
                float imgDegree = originWidth > originHeight ? ((originWidth * 1.0f) / originHeight) : ((originHeight * 1.0f) / originWidth);
                boolean flag = imgDegree > 4;

                // Both sides must exceed four times the target, which makes each integer quotient
                // below at least 4 and the logarithm at least 2.
                boolean flag2 = originWidth > (4 * reqWidth) && originHeight > (4 * reqHeight);

                //宽长图采用降低质量方式
                int inSampleSize = flag ? (int) imgDegree : 1;

                //过大图片缩小尺寸
                if (flag2) {
                    // Example: 8000x1000 to 100x100 gives ratio 8, min(80, 10) = 10, times 8 is
                    // 80, log2(80) about 6.32, so inSampleSize 6.
                    double de = logBase(Math.min(originWidth / reqWidth, originHeight / reqHeight) * inSampleSize, 2);
                    inSampleSize = (int) de;
                    LogUtil.normal("AodApk--", "RequestBuilder", "compressBitmap1()  inSampleSize-->" + inSampleSize);
                    options = new BitmapFactory.Options();
                    options.inSampleSize = inSampleSize;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    is = openStream(uri);
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                } else {
                    is = openStream(uri);
                    if (inSampleSize == 1) {
                        bitmap = BitmapFactory.decodeStream(is);
                    } else {
                        // A strip that is not oversized keeps only log2 of its ratio, e.g.
                        // 3000x500 to 1000x1000 gives log2(6) about 2.58, so 2, never below 1.
                        inSampleSize = (int) logBase(inSampleSize, 2);
                        inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
                        options = new BitmapFactory.Options();
                        options.inSampleSize = inSampleSize;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        bitmap = BitmapFactory.decodeStream(is, null, options);
                    }
                }
                return bitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the URI through the context's ContentResolver; a FileNotFoundException it throws is
     * caught in decodeCompressed.
     */
    private InputStream openStream(Uri uri) throws FileNotFoundException {
        InputStream is;
        ContentResolver contentResolver = context.getContentResolver();
        is = contentResolver.openInputStream(uri);
        return is;
    }

    private Bitmap decodeWallpaper(Uri uri) {
        //压缩图
        BitmapFactory.Options options = new BitmapFactory.Options();

        if (reqWidth > 0 && reqHeight > 0) {

            // 获取图片尺寸而不加载进内存
            options.inJustDecodeBounds = true;
            InputStream in = null;
            InputStream wallpaperStream = null;
            Bitmap wallpaper = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(in, null, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                // The smaller side quotient, rounded, is the sample size, e.g. 2160x3840 to
                // 1080x1920 gives min(2.0, 2.0) = 2.
                int inSampleSize = Math.round(Math.min((float)imageWidth / (float)reqWidth, (float)imageHeight / (float)reqHeight));
                wallpaperStream = context.getContentResolver().openInputStream(uri);
                // 压缩bitmap
                BitmapFactory.Options resizedOptions = new BitmapFactory.Options();
                resizedOptions.inSampleSize = inSampleSize;
                resizedOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                wallpaper = BitmapFactory.decodeStream(wallpaperStream, null, resizedOptions);
            } catch (Exception e) {
                LogUtil.error("AodApk--","RequestBuilder","getWallpaper error: " + e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        LogUtil.error("AodApk--","RequestBuilder","close input stream error: " + e.getMessage());
                    }
                }
                if (wallpaperStream != null) {
                    try {
                        wallpaperStream.close();
                    } catch (IOException e) {
                        LogUtil.error("AodApk--","RequestBuilder","close input stream error: " + e.getMessage());
                    }
                }
            }
            return wallpaper;
        }
        return null;
    }

    /**
     * Change of base with natural logarithms; the fractional result is truncated to an int by
     * callers.
     */
    private double logBase(double num, double base) {
        return Math.log(num) / Math.log(base);
    }

    //fragment lifecycle 已经进入
    @Override
    public void onShown() {
        // Marks the request live when the owning fragment creates its view.
        finished = false;
    }

    //fragment lifecycle 已经离开
    @Override
    public void onHidden(ImageFragment owner) {
        // Called as the fragment's view is destroyed; a result already queued is then dropped by
        // the handler.
        finished = true;
    }

    public interface ResultListener {
        void onLoad(Object bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageFragment getOwner() {
        return fragment;
    }

    public ResultListener getListener() {
        return listener;
    }

    public boolean isFinished() {
        return finished;
    }

    public ImageRequest load(Uri uri, ResultListener loadListener) {
        this.uri = uri;
        this.listener = loadListener;
        // A cache hit is delivered on the caller's thread and the request unlinks itself from the
        // fragment at once; a miss queues loadTask on the shared pool.
        bitmap = MemoryCache.getInstance().getCache(uri.hashCode());
        if (bitmap == null) {
            LogUtil.normal("AodApk--", "RequestBuilder", "load()  ThreadPoolProxyFactory.excute()");
            ThreadPoolProxyFactory.getProxy().execute(loadTask);
        } else {
            if (loadListener != null) {
                LogUtil.normal("AodApk--", "RequestBuilder", "load()  load from cache.");
                loadListener.onLoad(bitmap);
            }
            if (fragment != null) {
                fragment.removeListener(this);
                fragment.getRequests().remove(this);
            }
        }
        return this;

    }

    /**
     * Detaches from the fragment; the load task then skips the destroyed check and the handler
     * skips the list removal.
     */
    public void cancel() {
        if (fragment != null) {
            fragment.removeListener(this);
        }
        fragment = null;
    }

    /**
     * Must be called before load, because the decoders read these fields and return null when
     * either is zero or negative.
     */
    public ImageRequest setSize(int width, int height) {
        reqWidth = width;
        reqHeight = height;
        return this;
    }
}
