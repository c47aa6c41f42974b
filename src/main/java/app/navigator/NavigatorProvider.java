/*
 * Contract that a Context or its application context implements to supply the Navigator.
 */
package app.navigator;

import navigation.Navigator;

public interface NavigatorProvider {
    Navigator getNavigator();
}
