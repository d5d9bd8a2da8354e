/*
 * Defines the callback through which the store service reports integer result and notify codes to
 * its caller. asInterface turns a received binder into a callback, giving back the local object
 * when one is registered under the descriptor and otherwise a proxy that turns each call into a
 * transaction.
 */
package com.oplus.aod.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AodStoreCallback extends IInterface {
  void onNotify(int i) throws RemoteException;

  void onResult(int i) throws RemoteException;

  public static abstract class AodStoreCallbackStub extends Binder implements AodStoreCallback {
    private static final String DESCRIPTOR = "com.oplus.aod.store.IAodStoreCallback";

    public static AodStoreCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      // A null or foreign local interface means the binder belongs to another process, so calls
      // must be marshalled through the proxy.
      if (queryLocalInterface == null || !(queryLocalInterface instanceof AodStoreCallback)) {
        return new AodStoreCallbackProxy(iBinder);
      }
      return (AodStoreCallback) queryLocalInterface;
    }

    private static class AodStoreCallbackProxy implements AodStoreCallback {
      private IBinder remote;

      AodStoreCallbackProxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public void onResult(int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeInt(i);
          // onResult sends transaction 1 and onNotify sends 2; flag 0 makes the call synchronous,
          // and readException rethrows any exception written into the reply.
          this.remote.transact(1, obtain, obtain2, 0);
          obtain2.readException();
        } finally {
          // Both parcels are taken from the pool and recycled in finally, so they are returned
          // even when transact throws.
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public void onNotify(int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(DESCRIPTOR);
          obtain.writeInt(i);
          this.remote.transact(2, obtain, obtain2, 0);
          obtain2.readException();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }
  }
}
