package app.host;

/**
 * What a HostProvider hands out through HostResolver; NoOpHostFactory's host releases nothing.
 */
public interface HostController {
    void release();
}
