/*
 * Stand-in for the hospital backend's endpoints for chat (app accounts, cards, feedback), over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonElement;

public final class ChatRoutes {
    private ChatRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/app/username/{username}", r -> appByUsername(server, r.param("username")));
    }

    /** The app account (an IM account that an app speaks through) of the username, from "im_apps". */
    private static StubServer.Reply appByUsername(HospitalServer server, String username) {
        for (JsonElement e : server.data().getAsJsonArray("im_apps")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) {
                return ok(e);
            }
        }
        return fail(404, "应用不存在");
    }
}
