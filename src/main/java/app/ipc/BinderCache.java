/*
 * Process-wide cache from string keys to IBinder objects, in which each stored binder is linked to
 * a death notification that later removes its key. getInstance builds the single instance with
 * double-checked locking on a volatile field, and the map is wrapped for synchronized access from
 * several threads.
 */
package app.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BinderCache {
	private static volatile BinderCache instance = null;

	private final Map<String, IBinder> binderMap = Collections.synchronizedMap(new HashMap<>());

	public static BinderCache getInstance() {
		if (instance == null) {
			synchronized (BinderCache.class) {
				if (instance == null) {
					instance = new BinderCache();
				}
			}
		}
		return instance;
	}

	public IBinder getBinder(String key) {
		return binderMap.get(key);
	}

	public void putBinder(String key, IBinder binder) {
		binderMap.put(key, binder);
		try {
			// Drop the cached binder once its remote process dies.
			binder.linkToDeath(() -> removeBinder(key), 0);
		} catch (RemoteException e) {
			Log.i("Epona->BinderCache", e.toString());
		}
	}

	private void removeBinder(String key) {
		binderMap.remove(key);
		Log.d("Epona->BinderCache", "unregister cached binder\uff1a " + key);
	}
}
