package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.SystemProblemsNavigator;

final class ServiceFactory10 extends q implements a_2 {

    public static final ServiceFactory10 INSTANCE = new ServiceFactory10();

    ServiceFactory10() {
        super(0, SystemProblemsNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh SystemProblemsNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final SystemProblemsNavigator a() {
        return new SystemProblemsNavigator();
    }
}
