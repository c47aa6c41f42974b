package legacy

import navigation.Navigator

/** What the older screens' view models reach through their host: the navigator. */
interface BaseModule {
    val navigator: Navigator
}
