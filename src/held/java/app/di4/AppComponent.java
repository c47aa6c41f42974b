/*
 * Declares the application component as a final, empty subclass of BaseComponent.
 */
package app.di4;

import app.core.BaseComponent;

public final class AppComponent extends BaseComponent {
}
