/*
 * Creates a new PickAddressIntentFactory on each invoke() call; ServiceRegistry maps
 * WaypointIntentFactory to this shared INSTANCE, which identifies itself as a no-argument
 * constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.PickAddressIntentFactory;

final class ServiceFactory2 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory2 INSTANCE = new ServiceFactory2();

    ServiceFactory2() {
        super(0, PickAddressIntentFactory.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final PickAddressIntentFactory invoke() {
        return new PickAddressIntentFactory();
    }
}
