package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OrderFlowNavigator;

final class ServiceFactory3 extends q implements a_2 {

    public static final ServiceFactory3 INSTANCE = new ServiceFactory3();

    ServiceFactory3() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() calls.
        super(0, OrderFlowNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OrderFlowNavigator a() {
        return new OrderFlowNavigator();
    }
}
