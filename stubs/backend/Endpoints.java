/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app's jobs call.
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.Reply;

final class Endpoints {
    private Endpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v2/misc/config", (body, exchange) -> Reply.ok(store.config));
        server.route("/api/v1/misc/city", (body, exchange) -> {
            JsonObject data = new JsonObject();
            data.add("city", BackendServer.array(store.cities));
            data.add("hotCity", BackendServer.array(store.hotCities()));
            return Reply.ok(data);
        });
        server.route("/api/v1/device/active", (body, exchange) -> {
            String device = body.has("device") ? body.get("device").getAsString() : "";
            if (device.isEmpty()) {
                return Reply.fail(1, "device required");
            }
            store.devices.put(device, body);
            return Reply.ok(new JsonObject());
        });
    }
}
