package app.di;

import ie0.a_2;
import je0.q;
import app.navigation2.AgreementNavigator;

final class ServiceFactory31 extends q implements a_2 {

    public static final ServiceFactory31 INSTANCE = new ServiceFactory31();

    ServiceFactory31() {
        super(0, AgreementNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh AgreementNavigator; the shared INSTANCE holds no state.
     */
    @Override
    public final AgreementNavigator a() {
        return new AgreementNavigator();
    }
}
