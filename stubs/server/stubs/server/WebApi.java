// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the H5 pages that the app opens, which call its bridges,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class WebApi {
    private final Api api;

    WebApi(Api api) {
        this.api = api;
    }
}
