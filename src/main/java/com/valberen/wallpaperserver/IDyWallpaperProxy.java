/*
 * Declares a binder interface through which a client registers and unregisters an ITaskCallBack on
 * a remote service. Stub.asInterface turns an IBinder into this interface. It returns the
 * same-process object when the binder carries one, and otherwise wraps the binder in Proxy, which
 * marshals each call into a binder transaction. Codes 1 and 2 must match what the receiving side
 * dispatches on.
 */
package com.valberen.wallpaperserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDyWallpaperProxy extends IInterface {

    public void registerCallback(ITaskCallBack callback) throws RemoteException;

    public void unregisterCallback(ITaskCallBack callback) throws RemoteException;

    static abstract class Stub extends Binder implements IDyWallpaperProxy {

        /**
         * Returns null for a null binder; a local object registered under this descriptor is
         * returned directly, so same-process calls skip parceling.
         */
        public static IDyWallpaperProxy asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.valberen.wallpaperserver.IDyWallpaperProxy");
            if (iInterfaceQueryLocalInterface != null && (iInterfaceQueryLocalInterface instanceof IDyWallpaperProxy)) {
                return (IDyWallpaperProxy) iInterfaceQueryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        private static class Proxy implements IDyWallpaperProxy {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void registerCallback(ITaskCallBack iTaskCallBack) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // The token lets the receiver check that the call targets this interface, and
                    // the callback goes as a strong binder so the service can call it back across
                    // processes; flags 0 make the call block for the reply, and readException
                    // rethrows any exception the service reported.
                    parcelObtain.writeInterfaceToken("com.valberen.wallpaperserver.IDyWallpaperProxy");
                    parcelObtain.writeStrongInterface(iTaskCallBack);
                    this.mRemote.transact(1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void unregisterCallback(ITaskCallBack iTaskCallBack) throws RemoteException {
                // Mirrors registerCallback with transaction code 2; both parcels are recycled even
                // when the transaction throws.
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.valberen.wallpaperserver.IDyWallpaperProxy");
                    parcelObtain.writeStrongInterface(iTaskCallBack);
                    this.mRemote.transact(2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}
