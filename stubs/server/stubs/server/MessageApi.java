// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of messages, chat and push (IM groups),
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class MessageApi {
    private final Api api;

    MessageApi(Api api) {
        this.api = api;
    }
}
