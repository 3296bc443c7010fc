// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the live room as audience: rooms, gifts, balances, link-mic, lotteries,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

final class LiveApi {
    private final Api api;

    LiveApi(Api api) {
        this.api = api;
    }
}
