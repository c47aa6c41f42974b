package app.di;

import ie0.a_2;
import je0.q;
import navigation2.MainNavigator;

final class ServiceFactory19 extends q implements a_2 {

    public static final ServiceFactory19 INSTANCE = new ServiceFactory19();

    ServiceFactory19() {
        super(0, MainNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new MainNavigator; nothing is cached between calls.
     */
    @Override
    public final MainNavigator a() {
        return new MainNavigator();
    }
}
