package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.MainScreenNavigator;

final class ServiceFactory27 extends q implements a_2 {

    public static final ServiceFactory27 INSTANCE = new ServiceFactory27();

    ServiceFactory27() {
        super(0, MainScreenNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh MainScreenNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final MainScreenNavigator a() {
        return new MainScreenNavigator();
    }
}
