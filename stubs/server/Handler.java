// Stand-in for the app's backend (which can't be had): one endpoint's answer, worked out from the request and the state.
package server;

/** Answers one request. Handlers run one at a time, so they may read and change the state freely. */
public interface Handler {
    StubResponse handle(StubRequest request, StubState state) throws Exception;
}
