/*
 * Part of the backend stand-in (see BackendServer): the routes of Home's jobs that Endpoints lacks
 * (notices, say-hi, sign-in, the VIP catalogue that Home's VIP offers show, the user profile).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Reply;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    /** VIP products: months and price in yuan. */
    private static final int[][] VIP_PRODUCTS = {{1, 68}, {3, 168}, {12, 468}};

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/order/products", Endpoints.signedIn(store, (me, body, ex) -> {
            List<JsonObject> products = new ArrayList<>();
            for (int[] row : VIP_PRODUCTS) {
                JsonObject product = new JsonObject();
                product.addProperty("id", products.size() + 1);
                product.addProperty("number", row[0]);
                product.addProperty("price", row[1]);
                products.add(product);
            }
            JsonObject data = new JsonObject();
            data.add("products", BackendServer.array(products));
            data.addProperty("default", 1);
            data.add("pay_list", BackendServer.array(List.of(0, 1)));
            data.addProperty("type", 0);
            return Reply.ok(data);
        }));
    }
}
