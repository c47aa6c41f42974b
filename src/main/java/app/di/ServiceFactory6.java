/*
 * Each invoke() produces a fresh FeedbackNavigator2; ServiceRegistry stores this one INSTANCE
 * under NotificationFeature, and it reports itself as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.FeedbackNavigator2;

final class ServiceFactory6 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory6 INSTANCE = new ServiceFactory6();

    ServiceFactory6() {
        super(0, FeedbackNavigator2.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final FeedbackNavigator2 invoke() {
        return new FeedbackNavigator2();
    }
}
