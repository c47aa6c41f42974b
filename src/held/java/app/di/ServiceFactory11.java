package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.MenuNavigator;

final class ServiceFactory11 extends q implements a_2 {

    public static final ServiceFactory11 INSTANCE = new ServiceFactory11();

    ServiceFactory11() {
        super(0, MenuNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new MenuNavigator; nothing is cached between calls.
     */
    @Override
    public final MenuNavigator a() {
        return new MenuNavigator();
    }
}
