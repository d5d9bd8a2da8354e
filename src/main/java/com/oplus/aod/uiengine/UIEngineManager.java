/*
 * Bridges this app to a separately installed engine package by loading that package's code with
 * its own class loader and calling static methods on its classes through reflection. init builds
 * the engine context and class loader, merges this app's resources into that context once, and
 * registers a plugin; reloadEngine repeats this after clearing the merge flag. Almost every other
 * public method loads one of three engine classes by name, looks up a static method by exact name
 * and parameter types, and invokes it. On any exception it logs a warning and returns a neutral
 * value. All state (engineContext, engineClassLoader, the merge flag and the package receiver)
 * lives on the single instance from getInstance, so init must succeed before the bridge calls do
 * more than log.
 */
package com.oplus.aod.uiengine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.animation.Interpolator;

import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;

public class UIEngineManager {

    private static final String TAG = "UIEngineManager";
    /**
     * Package name passed to createPackageContext in init; the engine's class loader and resources
     * both come from this installed package.
     */
    private static final String UI_ENGINE_PACKAGE_NAME = "com.oplus.uiengine";
    /**
     * Class holding the static entry points that most bridge methods call; each lookup matches by
     * declared name and exact parameter types, so a signature change on the engine side makes the
     * call fall back to its default value.
     */
    private static final String UI_ENGINE_INTERFACE_NAME = "com.oplus.aodimpl.AodInterface";
    /**
     * Separate engine class, used only by the four location and service permission methods.
     */
    private static final String UI_ENGINE_WEATHER_INTERFACE_NAME = "com.oplus.egview.util.WeatherUtil";

    /**
     * Engine package context as returned by CommonUtils.getNewContextByFixedDensityDpi; null until
     * init succeeds. The render methods and several scene methods pass this instead of a caller's
     * context.
     */
    private Context engineContext;
    /**
     * Null until init succeeds; until then every bridge call throws NullPointerException inside
     * its try block and returns its default.
     */
    private ClassLoader engineClassLoader;

    /**
     * Forwards to the engine's static updateLayoutValues(View, String); the int overload further
     * down is matched separately because getDeclaredMethod selects by exact parameter types.
     */
    public void updateLayoutValues(View view, String str) {
        try {
            // loadClass returns the already loaded class after the first call, but the reflective
            // method lookup is repeated on every call.
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones.
            Method m = cls.getDeclaredMethod("updateLayoutValues", new Class[]{View.class, String.class});
            // A null receiver works only because the target is static; an instance method would
            // throw NullPointerException, which the catch turns into a log line.
            m.invoke(null, view, str);
        } catch (Exception e) {
            // Catches lookup and invocation failures alike, including exceptions thrown inside the
            // engine method, which arrive wrapped in InvocationTargetException.
            LogUtil.warning("AodApk--", TAG, "updateLayoutValues e: " + e);
        }
    }

    /**
     * Void bridge: apart from the warning log, a failure is not reported to the caller.
     */
    public void updateWidthScreen(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("updateWidthScreen", new Class[]{View.class});
            m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "updateWidthScreen e: " + e);
        }
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private UIEngineManager() {

    }

    /**
     * Integer.TYPE is the primitive int class, so the engine method must declare an int parameter,
     * not Integer; the argument is boxed for invoke and unboxed again by reflection.
     */
    public void updateLayoutValues(int i) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("updateLayoutValues", new Class[]{Integer.TYPE});
            m.invoke(null, i);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "updateLayoutValues e: " + e);
        }
    }

    /**
     * Same two-step match as above: a View plus a primitive int, in that order.
     */
    public void updateWidthScreen(View view, int i) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("updateWidthScreen", new Class[]{View.class, Integer.TYPE});
            m.invoke(null, view, i);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "updateWidthScreen e: " + e);
        }
    }

    /**
     * INSTANCE is built when Holder is first initialized, which happens on the first getInstance
     * call, so the manager is created lazily and only once.
     */
    private static class Holder {
        static final UIEngineManager INSTANCE = new UIEngineManager();
    }

    /**
     * Returns the same manager on every call, so every caller shares engineContext,
     * engineClassLoader and the merge flag.
     */
    public static UIEngineManager getInstance() {
        return UIEngineManager.Holder.INSTANCE;
    }

    // Adds this app's own resources to the engine context's resources, once.
    private void mergeResource(Context oCtx) {
        // The flag is set only after the loader is attached, so a failed attempt is retried on the
        // next init, while a successful one is not repeated for the same engine context.
        if (mergeResource) return;
        try {
            // Opens oCtx's own APK read-only and builds a resource provider from it; init passes
            // the caller's context here, not the engine context.
            ResourcesProvider resProvider = ResourcesProvider
                    .loadFromApk(ParcelFileDescriptor
                            .open(new File(oCtx.getPackageResourcePath())
                                    , ParcelFileDescriptor.MODE_READ_ONLY));
            ResourcesLoader resourcesLoader = new ResourcesLoader();
            // Attaching the loader to engineContext's resources makes this app's resource entries
            // resolvable through the engine context, which is the context the render methods hand
            // to the engine.
            engineContext.getResources().addLoaders(resourcesLoader);
            resourcesLoader.addProvider(resProvider);
            mergeResource = true;
        } catch (Exception e) {
            // Any failure, including opening the APK, leaves mergeResource false.
            LogUtil.warning("AodApk--", TAG, "mergeResource ex: " + e);
        }
    }

    /**
     * The engine method must declare Object as its third parameter type; the IScropListenerCall
     * instance is passed through unchanged for the engine to call back.
     */
    public void addCropLayoutListener(View view, boolean z, IScropListenerCall iScropListenerCall) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("addCropLayoutListener",
                    new Class[]{View.class, boolean.class, Object.class});
            m.invoke(null, view, z, iScropListenerCall);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "addCropLayoutListener e: " + e);
        }
    }

    /**
     * The engine receives a Handler bound to the main looper rather than the listener itself, so
     * it signals by sending messages and the listener always runs on the main thread.
     */
    public void addNotificationShowChangeListener(View view, NotificationShowListener listener) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("addNotificationShowChangeListener", new Class[]{View.class, Handler.class});
            // A new Handler is created on each call and captures the listener, so each
            // registration has its own Handler; the listener stays reachable for as long as the
            // engine keeps that Handler.
            m.invoke(null, view, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only message code 1 is acted on; other codes are ignored. For code 1, obj
                    // must be a Boolean, which the cast unboxes: for example, obj = Boolean.TRUE
                    // leads to onNotificationShowChanged(true).
                    if (msg.what == 1) {
                        boolean show = (boolean) msg.obj;
                        listener.onNotificationShowChanged(show);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "addNotificationShowChangeListener e: " + e);
        }
    }

    public void aodAlbumFragmentOnRenderFinished(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("aodAlbumFragmentOnRenderFinished", new Class[]{View.class});
            m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "aodAlbumFragmentOnRenderFinished e: " + e);
        }
    }

    public void aodCropLayoutClear(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("aodCropLayoutClear", new Class[]{View.class});
            m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "aodCropLayoutClear e: " + e);
        }
    }

    public void aodCropLayoutSetImageManualSelected(View view, boolean z) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("aodCropLayoutSetImageManualSelected",
                    new Class[]{View.class, boolean.class});
            m.invoke(null, view, z);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "aodCropLayoutSetImageManualSelected e: " + e);
        }
    }

    /**
     * Passes the stream and file straight through; this method neither opens nor closes the
     * stream, so the caller keeps ownership of it.
     */
    public void aodPersonalDelete(Context context, InputStream inputStream, File file) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("aodPersonalDelete", new Class[]{Context.class, InputStream.class, File.class});
            m.invoke(null, context, inputStream, file);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "aodPersonalDelete e: " + e);
        }
    }

    /**
     * Takes no argument; the engine receives the stored engineContext.
     */
    public void aodSceneDestroyView() {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("aodSceneDestroyView", Context.class);
            m.invoke(null, engineContext);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "destroyView e: " + e);
        }
    }

    /**
     * Forwards the caller's context, unlike the engineContext-based scene methods.
     */
    public void attachActivityParentType(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("attachActivityParentType", Context.class);
            m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "attachActivityParentType e: " + e);
        }
    }

    public void destroyView(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("destroyView", new Class[]{View.class});
            m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "destroyView e: " + e);
        }
    }

    /**
     * Takes the same kind of caller context as attachActivityParentType.
     */
    public void detachActivityParentType(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("detachActivityParentType", Context.class);
            m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "detachActivityParentType e: " + e);
        }
    }

    /**
     * Returns a View only when the engine returns one. A null result, a non-View result or any
     * failure all yield null, so callers must handle null.
     */
    public View findViewById(View view, String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("findViewById", new Class[]{View.class, String.class});
            Object object = m.invoke(null, view, str);
            if (object instanceof View) {
                return (View) object;
            }
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "findViewById e: " + e);
        }
        return null;
    }

    /**
     * The cast unboxes an Integer result; a null result throws NullPointerException and, like any
     * failure, yields 0, so 0 cannot tell a zero height from an error.
     */
    public int getClockHeight(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getClockHeight", new Class[]{View.class});
            return (int) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getClockHeight e: " + e);
        }
        return 0;
    }

    /**
     * Same unboxing rule as getClockHeight: 0 on a null result or any failure.
     */
    public int getCropHeight(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getCropHeight", new Class[]{View.class});
            return (int) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getCropHeight e: " + e);
        }
        return 0;
    }

    /**
     * A null engine result passes through as null; a result of another type fails the cast and
     * also yields null.
     */
    public Matrix getCropImageMatrix(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getCropImageMatrix", new Class[]{View.class});
            return (Matrix) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getCropImageMatrix e: " + e);
        }
        return null;
    }

    /**
     * Same unboxing rule as getCropHeight, so width 0 may also mean failure.
     */
    public int getCropWidth(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getCropWidth", new Class[]{View.class});
            return (int) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getCropWidth e: " + e);
        }
        return 0;
    }

    /**
     * Null on failure or when the engine returns null.
     */
    public Rect getCustomizeRect(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getCustomizeRect", new Class[]{View.class});
            return (Rect) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getCustomizeRect e: " + e);
        }
        return null;
    }

    /**
     * Returns the engine's string as is, which may be null, but returns an empty string when the
     * call fails.
     */
    public String getDefaultAodFolder() {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getDefaultAodFolder", Context.class);
            return (String) m.invoke(null, engineContext);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getDefaultAodFolder e: " + e);
        }
        return "";
    }

    /**
     * Passes engineContext; a failure yields 0, the same as a zero id from the engine.
     */
    public int getDefaultAodFolderId() {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getDefaultAodFolderId", Context.class);
            return (int) m.invoke(null, engineContext);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getDefaultAodFolderId e: " + e);
        }
        return 0;
    }

    /**
     * Null until init succeeds; classes loaded through it are looked up first in engineContext's
     * class loader, its parent.
     */
    public ClassLoader getEngineClassLoader() {
        return engineClassLoader;
    }

    /**
     * Null until init succeeds; reloadEngine replaces it with a new context, so a reference held
     * elsewhere can become stale.
     */
    public Context getEngineContext() {
        return engineContext;
    }

    /**
     * 0 on failure or on a null engine result.
     */
    public int getFirstTop(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getFirstTop", new Class[]{View.class});
            return (int) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getFirstTop e: " + e);
        }
        return 0;
    }

    /**
     * Null on failure or when the engine returns null.
     */
    public Bitmap getMultiImageViewFinishBitmap(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getMultiImageViewFinishBitmap", new Class[]{View.class});
            return (Bitmap) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getMultiImageViewFinishBitmap e: " + e);
        }
        return null;
    }

    /**
     * Counting happens in the engine; a failure returns 0.
     */
    public int getTextUnicodeLength(String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("getTextUnicodeLength", new Class[]{String.class});
            return (int) m.invoke(null, str);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getTextUnicodeLength e: " + e);
        }
        return 0;
    }

    /**
     * The four permission methods use the separate weather utility class and the caller's context.
     * Any failure reads as false, the same as a false answer from the engine.
     */
    public boolean gotoDeepThinkerServiceActivity(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_WEATHER_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("gotoDeepThinkerServiceActivity", new Class[]{Context.class});
            return (boolean) m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "gotoDeepThinkerServiceActivity e: " + e);
        }
        return false;
    }

    public boolean gotoLocationPermissionActivity(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_WEATHER_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("gotoLocationPermissionActivity", new Class[]{Context.class});
            return (boolean) m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "gotoLocationPermissionActivity e: " + e);
        }
        return false;
    }

    public boolean hasDeepThinkerServicePermission(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_WEATHER_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("hasDeepThinkerServicePermission", new Class[]{Context.class});
            return (boolean) m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "hasDeepThinkerServicePermission e: " + e);
        }
        return false;
    }

    public boolean hasLocationPermission(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_WEATHER_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("hasLocationPermission", new Class[]{Context.class});
            return (boolean) m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "hasLocationPermission e: " + e);
        }
        return false;
    }

    /**
     * Always sends engineContext; a failure reads as false.
     */
    public boolean hasSceneSwitchVisible() {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("hasSceneSwitchVisible", Context.class);
            return (boolean) m.invoke(null, engineContext);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "getSceneViewVisibleCount e: " + e);
        }
        return false;
    }

    /**
     * Builds engine state in a fixed order: package context, adjusted engine context, class
     * loader, resource merge, then plugin registration. Only NameNotFoundException is caught,
     * which createPackageContext throws when the engine package is absent; the fields then keep
     * their previous values.
     */
    public void init(Context context) {
        try {
            // Flags 0 request no extra context options; this context supplies application info and
            // resources, while the engine's code is loaded by the DexClassLoader below.
            Context oCtx = context.createPackageContext(UI_ENGINE_PACKAGE_NAME, 0);
            engineContext = CommonUtils.getNewContextByFixedDensityDpi(oCtx);
            ApplicationInfo appInfo = engineContext.getApplicationInfo();
            // Loads classes from the engine APK at sourceDir, with native libraries from
            // nativeLibraryDir, and delegates first to engineContext's class loader as parent.
            engineClassLoader = new DexClassLoader(appInfo.sourceDir,
                    appInfo.dataDir, appInfo.nativeLibraryDir, engineContext.getClassLoader());
            // Receives the caller's context, so this app's APK, not the engine's, is merged into
            // engineContext's resources.
            mergeResource(context);
            // Registers with engineContext; unregisterEngine later unregisters with that same
            // field.
            registerPlugin(engineContext);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.warning("AodApk--", TAG, "init engine ex: " + e);
        }
    }

    /**
     * False on failure, the same as a false answer from the engine.
     */
    public boolean isForSpecialBurningLogic(View view, String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("isForSpecialBurningLogic",
                    new Class[]{View.class, String.class});
            return (boolean) m.invoke(null, view, str);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "isForSpecialBurningLogic e: " + e);
        }
        return false;
    }

    /**
     * The engine returns an int here, not a boolean; 0 on failure.
     */
    public int isHandPaintLayoutIndex(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("isHandPaintLayoutIndex", new Class[]{View.class});
            return (int) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "isHandPaintLayoutIndex e: " + e);
        }
        return 0;
    }

    public boolean isPacManVersion(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("isPacManVersion", new Class[]{Context.class});
            return (boolean) m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "isPacManVersion e: " + e);
        }
        return false;
    }

    public boolean isShowingDashBorder(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("isShowingDashBorder", new Class[]{View.class});
            return (boolean) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "isShowingDashBorder e: " + e);
        }
        return false;
    }

    public boolean isViewType(View view, String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("isViewType", new Class[]{View.class, String.class});
            return (boolean) m.invoke(null, view, str);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "isViewType e: " + e);
        }
        return false;
    }

    /**
     * Passes the Uri unchanged; loading is left to the engine.
     */
    public void loadGif(View view, Uri uri) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("loadGif", new Class[]{View.class, Uri.class});
            m.invoke(null, view, uri);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "loadGif e: " + e);
        }
    }

    /**
     * Each lifecycle notification forwards the caller's context. A missing engine method only
     * logs, so the caller's lifecycle continues either way.
     */
    public void notifyAodLifeCycleOnBackPressed(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("notifyAodLifeCycleOnBackPressed", new Class[]{Context.class});
            m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "notifyAodLifeCycleOnBackPressed e: " + e);
        }
    }

    public void notifyAodLifeCycleOnDestroy(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("notifyAodLifeCycleOnDestroy", new Class[]{Context.class});
            m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "notifyAodLifeCycleOnDestroy e: " + e);
        }
    }

    public void notifyAodLifeCycleOnPause(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("notifyAodLifeCycleOnPause", new Class[]{Context.class});
            m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "notifyAodLifeCycleOnPause e: " + e);
        }
    }

    public void notifyAodLifeCycleOnResume(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("notifyAodLifeCycleOnResume", new Class[]{Context.class});
            m.invoke(null, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "notifyAodLifeCycleOnResume e: " + e);
        }
    }

    /**
     * Checks engineContext directly rather than going through reflection, so before init this does
     * nothing.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (engineContext != null) {
            engineContext.getResources().updateConfiguration(configuration, null);
        }
    }

    public void overlayLayout(Context context, String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("overlayLayout", new Class[]{Context.class, String.class});
            m.invoke(null, context, str);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "overlayLayout e: " + e);
        }
    }

    /**
     * Parameter order here is stream, then context, and the engine signature must match that
     * order.
     */
    public void parseXmlInitAdditionalValue(InputStream inputStream, Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("parseXmlInitAdditionalValue",
                    new Class[]{InputStream.class, Context.class});
            m.invoke(null, inputStream, context);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "parseXmlInitAdditionalValue e: " + e);
        }
    }

    /**
     * The engine method takes engineContext first, then the caller's arguments; long.class matches
     * a primitive long parameter.
     */
    public void portraitPreviewSceneAnimator(boolean isPreview, long j,
                                             Interpolator interpolator) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("portraitPreviewSceneAnimator",
                    new Class[]{Context.class, boolean.class, long.class, Interpolator.class});
            m.invoke(null, engineContext, isPreview, j, interpolator);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "portraitPreviewSceneAnimator e: " + e);
        }
    }

    /**
     * One receiver instance for the singleton's lifetime, so registerEngine and unregisterEngine
     * refer to the same object.
     */
    private EngineBroadcastReceiver mEngineReceiver = new EngineBroadcastReceiver();

    public void registerEngine(Context context) {
        // Package broadcasts carry a package: data URI, so without the data scheme added below
        // this filter would match none of them.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        // Must run before unregisterEngine, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context.registerReceiver(mEngineReceiver, intentFilter);
    }

    /**
     * Called by init with engineContext; setAccessible lets the call reach the engine method even
     * if it is not public.
     */
    public void registerPlugin(Context context) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("registerPlugin", new Class[]{Context.class});
            m.setAccessible(true);
            m.invoke(null, context);
        } catch (Exception ex) {
            LogUtil.warning("AodApk--", TAG, "registerPluginLog ex: " + ex);
        }
    }

    /**
     * Shares its name with mergeResource(Context), which Java permits; true once this app's APK
     * has been added to the current engineContext's resources.
     */
    private boolean mergeResource;

    /**
     * Clearing the flag first lets init merge resources into the new engineContext; otherwise the
     * flag left over from the previous context would skip the merge.
     */
    public void reloadEngine(Context oCtx) {
        mergeResource = false;
        init(oCtx);
    }

    /**
     * Uses the separate render class and hands the engine engineContext, not the context argument,
     * so the engine works with the context that holds the merged resources. A null result or any
     * failure returns null.
     */
    public View render(Context context, String str, String str2, boolean textPX) {
        try {
            Class cls = engineClassLoader.loadClass("com.oplus.aodimpl.EGRender");
            Method m = cls.getDeclaredMethod("renderLayout",
                    new Class[]{Context.class, String.class, String.class, boolean.class});
            m.setAccessible(true);
            return (View) m.invoke(null, engineContext, str, str2, textPX);
        } catch (Exception ex) {
            LogUtil.warning("AodApk--", TAG, "render ex: " + ex);
        }
        return null;
    }

    /**
     * Same call shape as render: engineContext, two strings and a boolean, null on failure.
     */
    public View renderExternalScreenOmojiLayout(Context context, String str,
                                                String str2, boolean z) {
        try {
            Class cls = engineClassLoader.loadClass("com.oplus.aodimpl.EGRender");
            Method m = cls.getDeclaredMethod("renderExternalScreenOmojiLayout",
                    new Class[]{Context.class, String.class, String.class, boolean.class});
            m.setAccessible(true);
            return (View) m.invoke(null, engineContext, str, str2, z);
        } catch (Exception ex) {
            LogUtil.warning("AodApk--", TAG, "renderExternalScreenOmojiLayout ex: " + ex);
        }
        return null;
    }

    /**
     * Same call shape as render, against a different method of the render class.
     */
    public View renderLayoutWithExternalScreenLayout(Context context, String str,
                                                String str2, boolean z) {
        try {
            Class cls = engineClassLoader.loadClass("com.oplus.aodimpl.EGRender");
            Method m = cls.getDeclaredMethod("renderLayoutWithExternalScreenLayout",
                    new Class[]{Context.class, String.class, String.class, boolean.class});
            m.setAccessible(true);
            return (View) m.invoke(null, engineContext, str, str2, z);
        } catch (Exception ex) {
            LogUtil.warning("AodApk--", TAG, "render ex: " + ex);
        }
        return null;
    }

    /**
     * False means either that the engine reported failure or that the call itself failed; the two
     * cases are not distinguished.
     */
    public boolean saveExternalScreenLayout(View view, String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("saveExternalScreenLayout",
                    new Class[]{View.class, String.class});
            return (boolean) m.invoke(null, view, str);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "saveExternalScreenLayout e: " + e);
        }
        return false;
    }

    /**
     * Same rule as saveExternalScreenLayout: false covers both an engine refusal and a failed
     * call.
     */
    public boolean saveLayout(View view, String str) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("saveLayout",
                    new Class[]{View.class, String.class});
            return (boolean) m.invoke(null, view, str);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "saveLayout e: " + e);
        }
        return false;
    }

    /**
     * Passes a primitive boolean, matched by boolean.class.
     */
    public void setAllowOperation(View view, boolean z) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setAllowOperation", new Class[]{View.class, boolean.class});
            m.invoke(null, view, z);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setAllowOperation e: " + e);
        }
    }

    /**
     * Boolean.class, not boolean.class: the engine method must declare a boxed Boolean parameter,
     * and a null argument reaches it as null.
     */
    public void setHideSceneView(Boolean bool) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setHideSceneView", Context.class, Boolean.class);
            m.invoke(null, engineContext, bool);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "destroyView e: " + e);
        }
    }

    public void setImageBitmap(View view, Bitmap bitmap) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setImageBitmap", new Class[]{View.class, Bitmap.class});
            m.invoke(null, view, bitmap);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setImageBitmap e: " + e);
        }
    }

    public void setImageChanged(View view, boolean z) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setImageChanged", new Class[]{View.class, boolean.class});
            m.invoke(null, view, z);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setImageChanged e: " + e);
        }
    }

    /**
     * boolean.class here, so unlike setHideSceneView the engine method takes a primitive.
     */
    public void setIsSceneFragment(boolean z) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setIsSceneFragment", Context.class, boolean.class);
            m.invoke(null, engineContext, z);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setIsSceneFragment e: " + e);
        }
    }

    /**
     * Takes no argument; the engine receives engineContext.
     */
    public void setTemplateMessage() {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setTemplateMessage", Context.class);
            m.invoke(null, engineContext);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setTemplateMessage e: " + e);
        }
    }

    /**
     * False on failure or when the engine returns false.
     */
    public boolean setToLauncherWallpaper(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setToLauncherWallpaper", new Class[]{View.class});
            return (boolean) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setToLauncherWallpaper e: " + e);
        }
        return false;
    }

    /**
     * Same rule as setToLauncherWallpaper.
     */
    public boolean setToLockWallpaper(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("setToLockWallpaper", new Class[]{View.class});
            return (boolean) m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "setToLockWallpaper e: " + e);
        }
        return false;
    }

    public void showFinalPreview(View view) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("showFinalPreview", new Class[]{View.class});
            m.invoke(null, view);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "showFinalPreview e: " + e);
        }
    }

    /**
     * Unregisters the receiver first, then the plugin with the stored engineContext.
     * unregisterReceiver throws if registerEngine never ran on that receiver, and this method does
     * not catch it, so the plugin step would then be skipped.
     */
    public void unregisterEngine(Context context) {
        context.unregisterReceiver(mEngineReceiver);
        unRegisterPlugin(engineContext);
    }

    /**
     * Takes no argument; the engine receives engineContext.
     */
    public void updateAttributeVisible() {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("updateAttributeVisible", new Class[]{Context.class});
            m.invoke(null, engineContext);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "updateAttributeVisible e: " + e);
        }
    }

    /**
     * obj is declared as Object, so any value type passes through; the string and value are handed
     * to the engine unchanged.
     */
    public void updateViewBean(View view, String str, Object obj) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("updateViewBean",
                    new Class[]{View.class, String.class, Object.class});
            m.invoke(null, view, str, obj);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "updateViewBean e: " + e);
        }
    }

    /**
     * int.class and Integer.TYPE name the same primitive class, so this matches an int parameter
     * just as the overloads above do.
     */
    public void showOrHideScenesView(boolean show, int updateFlag) {
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("showOrHideScenesView",
                    new Class[]{Context.class, boolean.class, int.class});
            m.invoke(null, engineContext, show, updateFlag);
        } catch (Exception e) {
            LogUtil.warning("AodApk--", TAG, "showOrHideScenesView e: " + e);
        }
    }

    public void unRegisterPlugin(Context context){
        // Returning early on null covers unregisterEngine running before init has set
        // engineContext.
        if(context == null)return;
        try {
            Class cls = engineClassLoader.loadClass(UI_ENGINE_INTERFACE_NAME);
            Method m = cls.getDeclaredMethod("unRegisterPlugin", new Class[]{Context.class});
            m.setAccessible(true);
            m.invoke(null, context);
        } catch (Exception ex) {
            LogUtil.warning("AodApk--", TAG, "unRegisterPlugin ex: " + ex);
        }
    }

    /**
     * Callback for addNotificationShowChangeListener; the handler calls it on the main thread with
     * the Boolean carried by message code 1.
     */
    public interface NotificationShowListener {
        void onNotificationShowChanged(boolean show);
    }
}
