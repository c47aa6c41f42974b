package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.EditOrderOptionsNavigator;

final class ServiceFactory20 extends q implements a_2 {

    public static final ServiceFactory20 INSTANCE = new ServiceFactory20();

    ServiceFactory20() {
        super(0, EditOrderOptionsNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh EditOrderOptionsNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final EditOrderOptionsNavigator a() {
        return new EditOrderOptionsNavigator();
    }
}
