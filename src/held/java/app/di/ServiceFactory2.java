package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.PickAddressIntentFactory;

final class ServiceFactory2 extends q implements a_2 {

    public static final ServiceFactory2 INSTANCE = new ServiceFactory2();

    ServiceFactory2() {
        super(0, PickAddressIntentFactory.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh PickAddressIntentFactory; the shared INSTANCE holds no state.
     */
    @Override
    public final PickAddressIntentFactory a() {
        return new PickAddressIntentFactory();
    }
}
