/*
 * A local Binder that serves as its own IInterface. The constructor attaches this object under the
 * given descriptor. onTransact checks the caller's interface token before passing codes to
 * handleTransact, and lets Binder try the higher codes first.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    protected BinderStub(final String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // codes above the last user transaction code are handled by the framework first
        if (code <= 16777215) {
            // enforceInterface throws SecurityException when the parcel's token differs from this
            // descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // Reached after a passed token check, or when Binder's own handling returned false.
        return this.handleTransact(code, data, reply, flags);
    }

    protected boolean handleTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
        throw null;
    }
}
