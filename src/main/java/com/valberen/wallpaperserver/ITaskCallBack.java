/*
 * Declares the callback a remote service uses to report keyguard and power-display events, each as
 * a single int. Stub registers itself under the interface descriptor, so in-process callers get it
 * back directly. Its onTransact checks the token, reads the int and dispatches to the abstract
 * methods. Proxy writes the token and the int and sends them under the matching transaction code,
 * so both sides depend on the two code constants.
 */
package com.valberen.wallpaperserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITaskCallBack extends IInterface {

    void onKeyguardEvent(int i) throws RemoteException;

    void onPowerDisplayEvent(int i) throws RemoteException;

    static abstract class Stub extends Binder implements ITaskCallBack {
        /**
         * The codes do not follow method declaration order: power-display is 1 and keyguard is 2,
         * and a peer must use the same numbers.
         */
        static final int TRANSACTION_onKeyguardEvent = 2;
        static final int TRANSACTION_onPowerDisplayEvent = 1;

        /**
         * Attaching makes queryLocalInterface return this object, which asInterface relies on for
         * same-process use.
         */
        public Stub() {
            attachInterface(this, "com.valberen.wallpaperserver.ITaskCallBack");
        }

        /**
         * Returns null for a null binder, the local Stub when the binder lives in this process,
         * and otherwise a Proxy.
         */
        public static ITaskCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.valberen.wallpaperserver.ITaskCallBack");
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof ITaskCallBack)) {
                return new Proxy(iBinder);
            }
            return (ITaskCallBack) iInterfaceQueryLocalInterface;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Every user-defined transaction code must carry this interface's token
            if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface("com.valberen.wallpaperserver.ITaskCallBack");
            }
            // INTERFACE_TRANSACTION answers descriptor queries, each event code reads one int and
            // calls the implementation, and any other code falls back to the handling in Binder.
            switch (i) {
                case IBinder.INTERFACE_TRANSACTION:
                    parcel2.writeString("com.valberen.wallpaperserver.ITaskCallBack");
                    return true;
                case TRANSACTION_onPowerDisplayEvent:
                    onPowerDisplayEvent(parcel.readInt());
                    // Writing no exception is what lets the caller's readException return
                    // normally.
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onKeyguardEvent:
                    onKeyguardEvent(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITaskCallBack {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onKeyguardEvent(int i) throws RemoteException {
                call(TRANSACTION_onKeyguardEvent, i);
            }

            @Override
            public void onPowerDisplayEvent(int i) throws RemoteException {
                call(TRANSACTION_onPowerDisplayEvent, i);
            }

            /**
             * Shared sender for both events: token, then the event int, sent synchronously with
             * flags 0; readException rethrows a remote failure, and the parcels are recycled in
             * all cases.
             */
            private void call(int code, int event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valberen.wallpaperserver.ITaskCallBack");
                    data.writeInt(event);
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
