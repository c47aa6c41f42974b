package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.WebNavigator;

final class ServiceFactory34 extends q implements a_2 {

    public static final ServiceFactory34 INSTANCE = new ServiceFactory34();

    ServiceFactory34() {
        super(0, WebNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new WebNavigator; nothing is cached between calls.
     */
    @Override
    public final WebNavigator a() {
        return new WebNavigator();
    }
}
