/*
 * Implemented by a context or application that hands out the SystemParametersModule.
 */
package app.repository;

public interface SystemParametersComponentProvider {
   SystemParametersModule getModule();
}
