// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of works: drift bottle, work posts, the works square, likes and comments,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class WorksApi {
    private final Api api;

    WorksApi(Api api) {
        this.api = api;
    }
}
