package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.ReplenishNavigator;

final class ServiceFactory38 extends q implements a_2 {

    public static final ServiceFactory38 INSTANCE = new ServiceFactory38();

    ServiceFactory38() {
        super(0, ReplenishNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new ReplenishNavigator; nothing is cached or shared between calls.
     */
    @Override
    public final ReplenishNavigator a() {
        return new ReplenishNavigator();
    }
}
