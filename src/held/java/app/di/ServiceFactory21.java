package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.AutoAssignFiltersNavigator;

final class ServiceFactory21 extends q implements a_2 {

    public static final ServiceFactory21 INSTANCE = new ServiceFactory21();

    ServiceFactory21() {
        super(0, AutoAssignFiltersNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new AutoAssignFiltersNavigator; nothing is cached or shared between
     * calls.
     */
    @Override
    public final AutoAssignFiltersNavigator a() {
        return new AutoAssignFiltersNavigator();
    }
}
