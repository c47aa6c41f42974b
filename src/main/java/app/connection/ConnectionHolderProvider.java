/*
 * Contract that a Context or its application context implements to hand out the
 * NativeConnectionHolder.
 */
package app.connection;

public interface ConnectionHolderProvider {
    NativeConnectionHolder getConnectionHolder();
}
