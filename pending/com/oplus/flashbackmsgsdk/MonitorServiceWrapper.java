/*
 * Implements IMonitorService purely by delegation: each method, including asBinder, forwards its
 * arguments unchanged to the service given to the constructor and returns that service's result.
 * It adds no state and checks nothing, so listener registration, sending and binder identity
 * behave exactly as the wrapped object does, and any RemoteException it throws reaches the caller
 * untouched.
 */
package com.oplus.flashbackmsgsdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

class MonitorServiceWrapper implements IMonitorService {
    /**
     * Set once in the constructor and never replaced, so one wrapper always talks to the same
     * service.
     */
    private final IMonitorService mMonitorService;

    MonitorServiceWrapper(IMonitorService iMonitorService) {
        this.mMonitorService = iMonitorService;
    }

    @Override
    public IBinder asBinder() {
        // Returns the wrapped object's binder, not one of its own.
        return this.mMonitorService.asBinder();
    }

    @Override
    public boolean isSupported() throws RemoteException {
        return this.mMonitorService.isSupported();
    }

    @Override
    public void registerListener(IMonitorListener iMonitorListener) throws RemoteException {
        this.mMonitorService.registerListener(iMonitorListener);
    }

    @Override
    public void registerListenerWithOption(IMonitorListener iMonitorListener, Bundle bundle) throws RemoteException {
        this.mMonitorService.registerListenerWithOption(iMonitorListener, bundle);
    }

    @Override
    public void registerPackageListener(String packageName, IMonitorListener iMonitorListener) throws RemoteException {
        this.mMonitorService.registerPackageListener(packageName, iMonitorListener);
    }

    @Override
    public void registerTagListener(int tag, IMonitorListener iMonitorListener) throws RemoteException {
        this.mMonitorService.registerTagListener(tag, iMonitorListener);
    }

    @Override
    public void send(MessageStub messageStub, int i, ISendCallback iSendCallback) throws RemoteException {
        // The int argument is passed through as-is, and the wrapped service decides what it means.
        this.mMonitorService.send(messageStub, i, iSendCallback);
    }

    @Override
    public void unregisterListener(IMonitorListener iMonitorListener) throws RemoteException {
        this.mMonitorService.unregisterListener(iMonitorListener);
    }

    @Override
    public void unregisterPackageListener(String packageName, IMonitorListener iMonitorListener) throws RemoteException {
        this.mMonitorService.unregisterPackageListener(packageName, iMonitorListener);
    }

    @Override
    public void unregisterTagListener(int tag, IMonitorListener iMonitorListener) throws RemoteException {
        this.mMonitorService.unregisterTagListener(tag, iMonitorListener);
    }
}
