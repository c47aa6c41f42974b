package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OrderNavigator;

final class ServiceFactory16 extends q implements a_2 {

    public static final ServiceFactory16 INSTANCE = new ServiceFactory16();

    ServiceFactory16() {
        super(0, OrderNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new OrderNavigator; nothing is cached between calls.
     */
    @Override
    public final OrderNavigator a() {
        return new OrderNavigator();
    }
}
