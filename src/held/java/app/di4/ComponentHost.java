/*
 * Defines the contract for an object that can supply a ComponentProvider.
 */
package app.di4;

public interface ComponentHost {

    ComponentProvider getComponentProvider();
}
