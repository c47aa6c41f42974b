/*
 * Creates a new AuthWebPageLauncher on each invoke(); ServiceRegistry maps AuthFeature to this
 * single INSTANCE, which reports itself as a reference to the no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import navigation2.AuthWebPageLauncher;

final class ServiceFactory5 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory5 INSTANCE = new ServiceFactory5();

    ServiceFactory5() {
        super(0, AuthWebPageLauncher.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final AuthWebPageLauncher invoke() {
        return new AuthWebPageLauncher();
    }
}
