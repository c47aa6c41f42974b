package app.di;

import ie0.a_2;
import je0.q;
import navigation2.ChatNavigator;

final class ServiceFactory35 extends q implements a_2 {

    public static final ServiceFactory35 INSTANCE = new ServiceFactory35();

    ServiceFactory35() {
        super(0, ChatNavigator.class, "<init>", "<init>()V", 0);
    }

    /**
     * Each call constructs a new ChatNavigator; nothing is cached between calls.
     */
    @Override
    public final ChatNavigator a() {
        return new ChatNavigator();
    }
}
