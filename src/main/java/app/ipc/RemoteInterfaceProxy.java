/*
 * A client-side wrapper around a remote IBinder. A call starts with obtainRequestParcel, which
 * writes the interface token first; the caller then writes its arguments. It ends in
 * transactForResult or transactOneWay, and both recycle the request, so the parcel must not be
 * used afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected RemoteInterfaceProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Blocks on a transaction with flags 0, then readException rethrows any exception the remote
     * side wrote. Any other reply contents are dropped, and both parcels are recycled even on
     * failure.
     */
    protected final void transactForResult(final int code, final Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    protected final void transactOneWay(final int code, final Parcel request) {
        try {
            try {
                // Passing a null reply means nothing comes back to read.
                this.binder.transact(code, request, null, 1);
            } finally {
                request.recycle();
            }
        } catch (Throwable thrown) {
            // transact declares RemoteException but this method does not, so any Throwable is
            // rethrown unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
