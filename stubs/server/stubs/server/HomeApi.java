// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of home, courses, course table and my classes,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class HomeApi {
    private final Api api;

    HomeApi(Api api) {
        this.api = api;
    }
}
