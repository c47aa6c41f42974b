/*
 * Maps a request path to a full url; ChatUrlResolver implements it.
 */
package app.fenrino;

public interface UrlResolver {
    String resolve(String requestPath);
}
