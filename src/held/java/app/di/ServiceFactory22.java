package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.WebLinkNavigator;

final class ServiceFactory22 extends q implements a_2 {

    public static final ServiceFactory22 INSTANCE = new ServiceFactory22();

    ServiceFactory22() {
        super(0, WebLinkNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new WebLinkNavigator; nothing is cached between calls.
     */
    @Override
    public final WebLinkNavigator a() {
        return new WebLinkNavigator();
    }
}
