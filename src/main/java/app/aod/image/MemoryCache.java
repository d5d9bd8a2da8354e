/*
 * Process-wide LRU cache of bitmaps keyed by integer, created lazily with double-checked locking
 * on a volatile field. Capacity and entry sizes are both counted in kilobytes.
 */
package app.aod.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.oplus.aod.util.LogUtil;

public class MemoryCache {

    private LruCache<Integer, Bitmap> cache;

    private static volatile MemoryCache instance;

    /**
     * 获取MemoryCache的实例(单例).
     *
     * @return MemoryCache的实例
     */
    public static MemoryCache getInstance() {
        if (null == instance) {
            synchronized (MemoryCache.class) {
                if (null == instance) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    //缓存上限为最大内存的1/16
    private MemoryCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Capacity is one sixteenth of the heap limit in KB, e.g. a 256 MB limit gives 16384 KB.
        this.cache = new LruCache<Integer, Bitmap>((int) (maxMemory / 1024 / 16)) {

            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Entry cost in KB: a 1080x1920 ARGB_8888 bitmap has 4320 bytes per row times 1920
                // rows, 8100 KB, so two fit in 16384 KB.
                int size = value == null ? 1 : value.getRowBytes()*value.getHeight() / 1024;
                LogUtil.normal("AodApk--", "MemoryCacheUtil", "sizeOf-->" + size);

                return size;
            }
        };
    }

    /**
     * 清除所有缓存.
     */
    public void clearCache() {
        cache.evictAll();
    }

    /**
     * 获取缓存图片.
     *
     * @return key对应的缓存图片
     */
    public Bitmap getCache(Integer key) {
        Bitmap bitmap = cache.get(key);
        LogUtil.normal("AodApk--", "MemoryCacheUtil", "getCache()  "+(bitmap == null));
        return bitmap;
    }

    /**
     * 设置缓存图片.
     *
     */
    public void putCache(Integer key, Bitmap bitmap) {
        // An existing entry is kept and null bitmaps are ignored; the lookup also refreshes that
        // key's recency.
        if (getCache(key) != null || bitmap == null) {
            return;
        }
        LogUtil.normal("AodApk--", "MemoryCacheUtil", "setCache()  size-->"+cache.size());
        cache.put(key, bitmap);
    }
}
