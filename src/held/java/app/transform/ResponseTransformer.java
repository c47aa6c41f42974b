package app.transform;

import requestmodel.Request;
import responsemodel.Response;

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
