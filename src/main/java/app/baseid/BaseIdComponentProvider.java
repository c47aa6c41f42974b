/*
 * Implemented by a context or application that hands out the BaseIdModule.
 */
package app.baseid;

public interface BaseIdComponentProvider {
   BaseIdModule getComponent();
}
