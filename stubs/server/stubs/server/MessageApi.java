// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of messages, chat and push (IM groups),
// with their in-memory state; users and sessions are Api's.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMServer;

/**
 * The app's server side of IM: at start it imports the users as IM accounts and creates the chat groups of the seed
 * ("im": {"groups": [...]}) in the in-process IM service, as the app's server does through the IM service's REST API.
 * The push/api/* message endpoints are Api's.
 */
final class MessageApi {
    private final Api api;

    MessageApi(Api api) {
        this.api = api;
        for (Api.User u : api.users.values()) IMServer.importAccount(u.userId, u.nickname, u.avatar);
        for (JsonElement e : api.seed.getAsJsonObject("im").getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            String id = Api.str(g, "groupId");
            if (!IMServer.createGroup(Api.str(g, "owner"), Api.str(g, "type"), id, Api.str(g, "name"), Api.str(g, "faceUrl"))) continue;
            for (JsonElement m : g.getAsJsonArray("members")) IMServer.addGroupMember(id, m.getAsString());
        }
    }
}
