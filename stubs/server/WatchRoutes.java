// Stand-in for the watch server's watch-face records and sport targets (WatchHttpAPI.setWatchDial,
// requestDialList, deleteWatchDialRecord, getFaceDialWithIDS, findWactchUserTarget): a market face
// sent to the watch (setWatchDial, its id) becomes the user's, listed by getWatchDialList as
// data.history and removed by deleteWatchDialRecord (ids joined by ","); getWatchDialIds answers the
// market's face records (data/w/userWatch_getWatchDialListByTypeNew.json) whose sortPage, the id a
// face has on the watch, is among the ids asked. The app posts no sport targets, so none are answered.
package server;

import static server.StandinServer.fail;
import static server.StandinServer.ok;
import static server.StandinServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WatchRoutes {
    private WatchRoutes() {
    }

    /** user id -> the faces the user sent to a watch, newest first. */
    private static final Map<Integer, JsonArray> faces = new HashMap<>();

    static boolean takes(String route) {
        return route.matches("userWatch/(setWatchDial|getWatchDialList|deleteWatchDialRecord|getWatchDialIds)|userTarge/findWactchUserTarget");
    }

    /** market: the face market's file, its categories' faceList holding the face records. */
    static synchronized JsonObject answer(String route, Map<String, String> query, JsonObject form, int uid, JsonElement market) {
        JsonArray mine = faces.computeIfAbsent(uid, k -> new JsonArray());
        JsonArray all = new JsonArray();
        if (market != null) {
            market.getAsJsonObject().getAsJsonArray("data").forEach(c -> all.addAll(c.getAsJsonObject().getAsJsonArray("faceList")));
        }
        switch (route) {
            case "userWatch/setWatchDial":
                for (JsonElement face : all) {
                    if (str(face.getAsJsonObject(), "id").equals(str(form, "id"))) {
                        mine.remove(face);
                        mine.asList().add(0, face.deepCopy());
                        return ok(null);
                    }
                }
                return fail(500, "No such watch face");
            case "userWatch/getWatchDialList": {
                JsonObject data = new JsonObject();
                data.add("history", mine.deepCopy());
                return ok(data);
            }
            case "userWatch/deleteWatchDialRecord": {
                List<String> ids = Arrays.asList(str(form, "id").replace(" ", "").split(","));
                mine.asList().removeIf(f -> ids.contains(str(f.getAsJsonObject(), "id")));
                return ok(null);
            }
            case "userWatch/getWatchDialIds": {
                List<String> ids = Arrays.asList(query.getOrDefault("ids", "").split(","));
                JsonArray found = new JsonArray();
                all.forEach(f -> {
                    if (ids.contains(str(f.getAsJsonObject(), "sortPage"))) found.add(f);
                });
                return ok(found);
            }
            default:
                return ok(null);
        }
    }
}
