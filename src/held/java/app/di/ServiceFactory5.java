package app.di;

import ie0.a_2;
import je0.q;
import navigation2.AuthWebPageLauncher;

final class ServiceFactory5 extends q implements a_2 {

    public static final ServiceFactory5 INSTANCE = new ServiceFactory5();

    ServiceFactory5() {
        super(0, AuthWebPageLauncher.class, "<init>", "<init>()V", 0);
    }

    /**
     * Every call returns a fresh AuthWebPageLauncher; the shared INSTANCE holds no state at all.
     */
    @Override
    public final AuthWebPageLauncher a() {
        return new AuthWebPageLauncher();
    }
}
