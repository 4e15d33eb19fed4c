// Stand-in for the app servers' earphone routes that answer from what the app sent:
// - product/findControlPanels (watch server, a form post with modelId and firmwareVersion): the
//   panel kept for that model in data/w/controlPanels.json ("panels": modelId -> panel), answered
//   as data.controlPanel; a model without a panel is not served.
// - public/findSoundMarkets and public/useSoundMarket (user server): the sound-effect market of
//   data/u/soundMarkets.json, paged, each row marked with whether the user uses it, and "use", the
//   effect the user chose last.
// - soundEffectLike/givethethumbsup and cancelLike (user server, likedSoundEffectId in the query): the user's like
//   of a market effect, answered in the market's rows as userItLike and counted in their likeNum.
// - pairingName/findAllPairingNames (user server, modelId in the query): the pairing names suggested for that
//   model in data/u/pairingNames.json ("rows" of modelId and name).
package server;

import static server.StandinServer.fail;
import static server.StandinServer.ok;
import static server.StandinServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class EarphoneRoutes {
    /** user id -> id of the market effect in use. */
    private static final Map<String, String> effectInUse = new HashMap<>();
    /** user id -> ids of the market effects the user likes. */
    private static final Map<String, Set<String>> likes = new HashMap<>();

    private EarphoneRoutes() {
    }

    /** The answer to a route taken here, or null. */
    static JsonObject answer(Path dataDir, String prefix, String route, Map<String, String> query, JsonObject in,
                             JsonObject user) throws IOException {
        if (prefix.equals("w") && route.equals("product/findControlPanels")) {
            JsonElement panel = file(dataDir, "w/controlPanels.json").getAsJsonObject("panels").get(str(in, "modelId"));
            if (panel == null) {
                return fail(404, "not served: " + route);
            }
            JsonObject data = new JsonObject();
            data.addProperty("modelId", str(in, "modelId"));
            data.add("controlPanel", panel);
            return ok(data);
        }
        if (prefix.equals("u") && route.equals("pairingName/findAllPairingNames")) {
            JsonArray names = new JsonArray();
            for (JsonElement row : file(dataDir, "u/pairingNames.json").getAsJsonArray("rows")) {
                if (str(row.getAsJsonObject(), "modelId").equals(query.getOrDefault("modelId", ""))) {
                    names.add(row);
                }
            }
            return ok(names);
        }
        if (!prefix.equals("u") || user == null) {
            return null;
        }
        String uid = user.get("userId").getAsString();
        if (route.equals("public/useSoundMarket")) {
            synchronized (effectInUse) {
                effectInUse.put(uid, str(in, "soundEffectId"));
            }
            return ok(null);
        }
        if (route.equals("soundEffectLike/givethethumbsup") || route.equals("soundEffectLike/cancelLike")) {
            synchronized (likes) {
                Set<String> liked = likes.computeIfAbsent(uid, k -> new HashSet<>());
                if (route.endsWith("givethethumbsup")) {
                    liked.add(query.getOrDefault("likedSoundEffectId", ""));
                } else {
                    liked.remove(query.getOrDefault("likedSoundEffectId", ""));
                }
            }
            return ok(null);
        }
        if (route.equals("public/findSoundMarkets")) {
            String inUse;
            synchronized (effectInUse) {
                inUse = effectInUse.get(uid);
            }
            JsonArray all = file(dataDir, "u/soundMarkets.json").getAsJsonArray("rows");
            int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
            int from = (Integer.parseInt(query.getOrDefault("pageNum", "1")) - 1) * size;
            JsonArray rows = new JsonArray();
            JsonElement use = JsonNull.INSTANCE;
            for (int i = 0; i < all.size(); i++) {
                JsonObject row = all.get(i).getAsJsonObject().deepCopy();
                boolean used = row.get("id").getAsString().equals(inUse);
                row.addProperty("useornot", used ? 1 : 0);
                synchronized (likes) {
                    row.addProperty("userItLike", likes.getOrDefault(uid, new HashSet<>()).contains(row.get("id").getAsString()));
                    for (Set<String> liked : likes.values()) {
                        row.addProperty("likeNum", row.get("likeNum").getAsInt() + (liked.contains(row.get("id").getAsString()) ? 1 : 0));
                    }
                }
                if (used) {
                    use = row;
                }
                if (i >= from && i < from + size) {
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            data.addProperty("total", all.size());
            data.add("use", use);
            return ok(data);
        }
        return null;
    }

    private static JsonObject file(Path dataDir, String name) throws IOException {
        Path file = dataDir.resolve(name);
        return Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
    }
}
