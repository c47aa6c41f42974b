package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.FiltersWebNavigator;

final class ServiceFactory8 extends q implements a_2 {

    public static final ServiceFactory8 INSTANCE = new ServiceFactory8();

    ServiceFactory8() {
        super(0, FiltersWebNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh FiltersWebNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final FiltersWebNavigator a() {
        return new FiltersWebNavigator();
    }
}
