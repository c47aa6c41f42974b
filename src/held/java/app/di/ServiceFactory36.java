package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.WebPostNavigator;

final class ServiceFactory36 extends q implements a_2 {

    public static final ServiceFactory36 INSTANCE = new ServiceFactory36();

    ServiceFactory36() {
        super(0, WebPostNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh WebPostNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final WebPostNavigator a() {
        return new WebPostNavigator();
    }
}
