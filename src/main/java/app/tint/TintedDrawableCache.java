/*
 * Loads drawables for a context and can wrap them with a ColorStateList tint. There is one
 * instance per Context, kept in a WeakHashMap. Each instance holds its context only weakly and
 * returns null once the context is gone. loadDrawable fetches through ContextCompat, mutates the
 * result, and asks getTintList for a tint stored in the per-instance SparseArray. getTintMode and
 * shouldApplyTint return fixed answers, so no tint mode is ever set and the tint decision rests on
 * the stored list alone.
 */
package app.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import android.util.LruCache;

public final class TintedDrawableCache {
    public static final boolean debug = false;
    private static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * Values reference their context only through a WeakReference, so an entry does not keep its
     * own key alive and can be dropped once the context is collected.
     */
    private static final WeakHashMap instances = new WeakHashMap();
    private static final DrawableLruCache cache = new DrawableLruCache(6);
    /**
     * This stays null until populated, and getTintList treats null as having no entries.
     */
    private SparseArray tintLists;
    private final WeakReference contextRef;

    private TintedDrawableCache(Context context) {
        contextRef = new WeakReference(context);
    }

    /**
     * Lookup uses the context as the key, so repeated calls with one context share an instance.
     */
    public static TintedDrawableCache getInstance(Context context) {
        WeakHashMap map = instances;
        TintedDrawableCache instance = (TintedDrawableCache) map.get(context);
        if(instance == null) {
            instance = new TintedDrawableCache(context);
            map.put(context, instance);
        }

        return instance;
    }

    public Drawable getDrawable(int resId) {
        return this.loadDrawable(resId, false);
    }

    /**
     * Since shouldApplyTint always returns false, an untinted result depends only on
     * failIfNotTinted: true gives null, false gives the mutated drawable. getDrawable passes
     * false, so it receives the plain drawable.
     */
    public Drawable loadDrawable(int resId, boolean failIfNotTinted) {
        Context context = (Context) this.contextRef.get();
        Drawable tinted = null;
        if(context == null) {
            return null;
        } else {
            Drawable old = ContextCompat.getDrawable(context, resId);
            if(old != null) {
                // Mutating keeps the tint from spreading to other drawables that share this
                // resource's constant state.
                old = old.mutate();
                ColorStateList tintList = this.getTintList(resId);
                if(tintList != null) {
                    tinted = DrawableCompat.wrap(old);
                    DrawableCompat.setTintList(tinted, tintList);
                    // getTintMode returns null for every id, so this branch never calls
                    // setTintMode, and the wrapper keeps its default mode.
                    PorterDuff.Mode mode = this.getTintMode(resId);
                    if(mode != null) {
                        DrawableCompat.setTintMode(tinted, mode);
                    }

                    return tinted;
                }

                // No tint applies: the caller asked for null in that case
                if(!this.shouldApplyTint(resId, old) && failIfNotTinted) {
                    return tinted;
                }
            }

            tinted = old;
            return tinted;
        }
    }

    final PorterDuff.Mode getTintMode(int resId) {
        return null;
    }

    /**
     * The result is the stored list for resId, or null when there is none or the context has been
     * collected. Appending the found entry under its own key leaves the array's contents the same.
     */
    public final ColorStateList getTintList(int resId) {
        Context context = (Context) this.contextRef.get();
        ColorStateList tintList = null;
        if(context == null) {
            return null;
        } else {
            SparseArray lists = this.tintLists;
            if(lists != null) {
                tintList = (ColorStateList) lists.get(resId);
            }

            if(tintList != null) {
                if(this.tintLists == null) {
                    this.tintLists = new SparseArray();
                }

                this.tintLists.append(resId, tintList);
            }

            return tintList;
        }
    }

    /**
     * Every input gets false, and reading the context has no effect on the answer.
     */
    public final boolean shouldApplyTint(int resId, Drawable drawable) {
        Context context = (Context) this.contextRef.get();
        return false;
    }

    /**
     * LruCache counts each entry as size 1 by default, so maxSize 6 means at most six entries.
     */
    private static class DrawableLruCache extends LruCache {
        public DrawableLruCache(int maxSize) {
            super(maxSize);
        }
    }
}
