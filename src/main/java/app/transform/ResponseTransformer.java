package app.transform;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the ability to modify the response.
 */
public abstract class ResponseTransformer {
    /**
     * The request is passed in so the change can depend on it. The returned response is used in
     * place of the input.
     */
    public abstract Response transform(Response response, Request request);
}
