/*
 * Stand-in for the hospital backend's endpoints for chat (app accounts, cards, feedback), over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ChatRoutes {
    private ChatRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/app/username/{username}", r -> appByUsername(server, r.param("username")));
        server.route("GET", "/im/card/{id}", r -> ok(card(server, r.param("id"))));
        server.route("POST", "/im/card/{id}", r -> clickCard(server, r));
        server.route("GET", "/questionnaire/{questionnaire_id}", r -> questionnaire(server, r.param("questionnaire_id")));
    }

    /** A patient's answered questionnaire ("im_questionnaires"), which a questionnaire message in a chat shows. */
    private static StubServer.Reply questionnaire(HospitalServer server, String id) {
        JsonObject all = server.data().getAsJsonObject("im_questionnaires");
        return all.has(id) ? ok(all.get(id)) : fail(404, "问卷不存在");
    }

    /** The state of a chat card's buttons ("im_cards"): left_click / right_click 1 once clicked. */
    private static JsonObject card(HospitalServer server, String id) {
        JsonObject cards = server.data().getAsJsonObject("im_cards");
        if (!cards.has(id)) {
            JsonObject card = new JsonObject();
            card.addProperty("left_click", 0);
            card.addProperty("right_click", 0);
            cards.add(id, card);
        }
        return cards.getAsJsonObject(id);
    }

    /** A card's button was pressed by the signed-in doctor: body {"bt": "left"|"right", ...}. */
    private static StubServer.Reply clickCard(HospitalServer server, StubServer.Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        JsonObject body = r.body();
        String bt = body == null || !body.has("bt") ? "" : body.get("bt").getAsString();
        if (!bt.equals("left") && !bt.equals("right")) {
            return fail(400, "bt must be left or right");
        }
        JsonObject card = card(server, r.param("id"));
        if (card.get("left_click").getAsInt() == 1 || card.get("right_click").getAsInt() == 1) {
            return fail(409, "已处理");
        }
        card.addProperty(bt + "_click", 1);
        return ok(card);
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
