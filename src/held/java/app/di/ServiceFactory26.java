/*
 * Builds a new FeedbackNavigator whenever invoke() is called; ServiceRegistry maps PaymentFeature
 * to this single INSTANCE, which describes itself as a no-argument constructor reference.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.navigation2.FeedbackNavigator;

final class ServiceFactory26 extends FunctionReferenceImpl implements Function0 {

    public static final ServiceFactory26 INSTANCE = new ServiceFactory26();

    ServiceFactory26() {
        super(0, FeedbackNavigator.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final FeedbackNavigator invoke() {
        return new FeedbackNavigator();
    }
}
