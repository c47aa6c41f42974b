package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.PickCityNavigator;

final class ServiceFactory28 extends q implements a_2 {

    public static final ServiceFactory28 INSTANCE = new ServiceFactory28();

    ServiceFactory28() {
        // "<init>()V" is the JVM descriptor of the no-argument constructor that a() invokes.
        super(0, PickCityNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final PickCityNavigator a() {
        return new PickCityNavigator();
    }
}
