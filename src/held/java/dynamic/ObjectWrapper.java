/*
 * Declares a Binder interface with the usual AIDL-style Stub. asInterface returns null for a null
 * binder. If queryLocalInterface finds an in-process implementation under the descriptor string,
 * it returns that; otherwise it wraps the remote binder in an ObjectWrapperProxy.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import la.n_2;

public interface ObjectWrapper extends IInterface {
    public static abstract class Stub extends n_2 implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(binder);
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
