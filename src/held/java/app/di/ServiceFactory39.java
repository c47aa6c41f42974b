package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.AddressAndFiltersNavigator;

final class ServiceFactory39 extends q implements a_2 {

    public static final ServiceFactory39 INSTANCE = new ServiceFactory39();

    ServiceFactory39() {
        super(0, AddressAndFiltersNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh AddressAndFiltersNavigator; the shared INSTANCE holds no state of
     * its own.
     */
    @Override
    public final AddressAndFiltersNavigator a() {
        return new AddressAndFiltersNavigator();
    }
}
