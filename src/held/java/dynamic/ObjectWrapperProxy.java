/*
 * Client-side proxy that binds a remote IBinder to the ObjectWrapper descriptor string.
 */
package dynamic;

import android.os.IBinder;

public final class ObjectWrapperProxy extends la.a_2 implements ObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
