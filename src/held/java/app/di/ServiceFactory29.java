package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.OrderReviewNavigator;

final class ServiceFactory29 extends q implements a_2 {

    public static final ServiceFactory29 INSTANCE = new ServiceFactory29();

    ServiceFactory29() {
        super(0, OrderReviewNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new OrderReviewNavigator; nothing is cached or shared between calls.
     */
    @Override
    public final OrderReviewNavigator a() {
        return new OrderReviewNavigator();
    }
}
