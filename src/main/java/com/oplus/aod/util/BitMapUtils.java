/*
 * Loads images scaled down for display and applies them to an ImageView. It also resolves
 * MediaStore URIs to file paths and image ids, fetches MediaStore thumbnails, recycles bitmaps and
 * crops bitmaps to rounded corners. The getBitMap overloads first read only the image bounds to
 * pick a sample size, then decode on the shared worker thread. The decoded bitmap goes back
 * through a Handler tied to the looper of the thread that created the instance.
 */
package com.oplus.aod.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

public class BitMapUtils {

    public static final String TAG = "BitMapUtils";
    private static BitMapUtils sUtils;
    /**
     * Created in the constructor on the calling thread's looper, so results are delivered on
     * whichever thread first built the instance, normally the main thread.
     */
    private Bitmaphandler mHandler;

    public class Bitmaphandler extends Handler {
        ImageView mImageView;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Holds only the most recent ImageView; each getBitMap call replaces it.
            if (mImageView != null) {
                if (obj instanceof Bitmap) {
                    mImageView.setImageBitmap((Bitmap) obj);
                }
            }
        }

        public void setImageView(ImageView imageView) {
            this.mImageView = imageView;
        }
    }

    public BitMapUtils() {
        mHandler = new Bitmaphandler();
    }

    /**
     * Lazily creates one shared instance with no locking, so the first call should come from the
     * thread that will receive the results.
     */
    public static BitMapUtils getInstance() {
        if (sUtils == null) {
            sUtils = new BitMapUtils();
        }
        return sUtils;
    }

    public static BitmapFactory.Options initOptions(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels;
        // inJustDecodeBounds is then reset so the caller's decode yields a real bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return options;
    }

    /**
     * Divides both image sides by the larger requested side and takes the larger rounded ratio.
     * Example: a 1200×900 image with a 200×300 request uses 300, giving round(900/300)=3 and
     * round(1200/300)=4, so 4. If the image already fits within both requested sides, the result
     * stays 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {

            float ceil = reqHeight > reqWidth ? reqHeight : reqWidth;
            int i = Math.round((height) / ceil);
            int i1 = Math.round((width) / ceil);

            inSampleSize = i > i1 ? i : i1;
        }
        LogUtil.normal("AodApk--", TAG,
                "width=" + width + ",height=" + height + ",inSampleSize=" + inSampleSize);
        return inSampleSize;
    }

    public void getBitMap(final String path, final int reqWidth, final int reqHeight, final ImageView imageView) {
        mHandler.setImageView(imageView);
        AodThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = initOptions(path, reqWidth, reqHeight);
                    final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    // The Runnable attached to the message sets the bitmap on the ImageView
                    // captured by this call, running on the handler's thread; a failed decode
                    // leaves the view unchanged.
                    Message message = Message.obtain(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                    message.obj = bitmap;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getBitMap(final Context context, final Uri uri, final int reqWidth, final int reqHeight, final ImageView imageView) {
        // The URI is resolved on the calling thread, because only decoding is moved to the worker.
        final String path = getRealPathFromURI(context, uri);
        mHandler.setImageView(imageView);
        AodThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = initOptions(path, reqWidth, reqHeight);
                    final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    Message message = Message.obtain(mHandler, new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                    message.obj = bitmap;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the MediaStore DATA column for the URI. With no cursor or no row it falls back to the
     * URI's own path.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver()
                .query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return contentUri.getPath();
            }
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String str = cursor.getString(index);
            cursor.close();
            return str;
        }
    }

    // 图片的回收
    public static void recycleBitmap(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Nulls and bitmaps already recycled are skipped, so passing the same bitmap twice is
            // harmless.
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @SuppressLint("Range")
    public static String getImageIdFromPath(Context context, ContentResolver resolver, Uri uri) {
        String imageID = null;
        Cursor oCursor = null;
        String path = getRealPathFromURI(context, uri);
        try {
            oCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (oCursor == null || oCursor.getCount() == 0) {
                return null;
            }
            oCursor.moveToFirst();
            imageID = oCursor.getString(oCursor.getColumnIndex(MediaStore.Images.Media._ID));
            if (imageID == null)
                return null;
            oCursor.close();
            return imageID;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (oCursor != null)
                oCursor.close();
        }

        return null;
    }

    public static Bitmap getThumbnailsFromImageId(ContentResolver resolver, String imageID) {
        Bitmap bitmap = null;
        // A null or empty id returns null; any other value must be numeric, or Long.parseLong
        // throws NumberFormatException.
        if (imageID == null || imageID.equals("")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, Long.parseLong(imageID), MediaStore.Images.Thumbnails.MINI_KIND, options);
        return bitmap;
    }

    /**
     * Draws an opaque rounded rectangle, then draws the source with SRC_IN, so source pixels
     * survive only inside the rounded shape and the corners turn transparent.
     */
    public static Bitmap getRoundedCornerBitmap(int radius, Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is recycled here, so callers must use only the returned bitmap
        // afterwards.
        recycleBitmap(bitmap);
        return output;
    }
}
