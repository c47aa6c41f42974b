/*
 * Lets a Context supply a HostController; HostResolver checks contexts for this type.
 */
package app.host;

public interface HostProvider {
  HostController host();
}
