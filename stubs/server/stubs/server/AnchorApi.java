// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of going live: rooms, tags, covers, audiences, link-mic queues, lotteries, end figures,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class AnchorApi {
    private final Api api;

    AnchorApi(Api api) {
        this.api = api;
    }
}
