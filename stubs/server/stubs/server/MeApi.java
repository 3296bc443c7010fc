// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the me tab: user home pages, follows, feedback, posters, versions,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class MeApi {
    private final Api api;

    MeApi(Api api) {
        this.api = api;
    }
}
