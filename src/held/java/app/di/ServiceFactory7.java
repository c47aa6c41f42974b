package app.di;

import ie0.a_2;
import je0.q;
import navigation2.ProductNavigator;

final class ServiceFactory7 extends q implements a_2 {

    public static final ServiceFactory7 INSTANCE = new ServiceFactory7();

    ServiceFactory7() {
        super(0, ProductNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new ProductNavigator; nothing is cached between calls.
     */
    @Override
    public final ProductNavigator a() {
        return new ProductNavigator();
    }
}
