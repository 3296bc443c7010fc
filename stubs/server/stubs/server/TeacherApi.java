// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the teacher centre: subjects, lessons, prices, live data, students,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class TeacherApi {
    private final Api api;

    TeacherApi(Api api) {
        this.api = api;
    }
}
