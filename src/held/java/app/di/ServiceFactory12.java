package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OrderListNavigator;

final class ServiceFactory12 extends q implements a_2 {

    public static final ServiceFactory12 INSTANCE = new ServiceFactory12();

    ServiceFactory12() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() calls.
        super(0, OrderListNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final OrderListNavigator a() {
        return new OrderListNavigator();
    }
}
