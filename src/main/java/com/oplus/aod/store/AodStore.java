/*
 * Defines the binder contract for applying an AOD style from a Uri and a Bundle, or asking for the
 * default style, with an AodStoreCallback for replies; AodStoreStub unmarshals incoming
 * transactions and dispatches them to the abstract methods a subclass implements.
 */
package com.oplus.aod.store;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface AodStore extends IInterface {
  void applyStyle(Uri uri, Bundle bundle, AodStoreCallback aodStoreCallback) throws RemoteException;

  void setDefaultStyle(AodStoreCallback aodStoreCallback) throws RemoteException;

  public static abstract class AodStoreStub extends Binder implements AodStore {
    private static final String DESCRIPTOR = "com.oplus.aod.store.IAodStore";

    @Override
    public IBinder asBinder() {
      return this;
    }

    public AodStoreStub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
      // Only codes in the user-call range carry an interface token, so system transactions such as
      // the descriptor query skip the check.
      if (i >= 1 && i <= 16777215) {
        parcel.enforceInterface("com.oplus.aod.store.IAodStore");
      }
      if (i == 1598968902) {
        parcel2.writeString("com.oplus.aod.store.IAodStore");
        return true;
      } else if (i == 1) {
        // Reads the Uri, the Bundle and then the callback binder in the order the caller wrote
        // them; no reply data is written.
        applyStyle((Uri) ParcelUtils.readParcelable(parcel, Uri.CREATOR), (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR), AodStoreCallback.AodStoreCallbackStub.asInterface(parcel.readStrongBinder()));
        return true;
      } else if (i != 2) {
        return super.onTransact(i, parcel, parcel2, i2);
      } else {
        setDefaultStyle(AodStoreCallback.AodStoreCallbackStub.asInterface(parcel.readStrongBinder()));
        return true;
      }
    }
  }

  public static abstract class ParcelUtils {
    private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      // A leading zero int marks a null parcelable; any other value means the object's data
      // follows.
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }
  }
}
