// Stand-in for the watch server's sport routes (ISportsService, WatchHttpAPI.uploadSportData, getWatchSportData,
// watchSportTypeList): the sport types it offers (data/w/watchSportType_groupingList.json) and the ones a user
// picked (addUserSports); keeps the day records of workouts the app uploads (runWatch/add: WatchDataCollection of
// type 8, one per watch and day, workouts merged by start time) and answers a date range with them, as
// AllSportDataBean: the days, newest first, each workout named after its sport type, the range's totals, and the
// newest earlier month that holds workouts (yyyyMM, empty when none). Each workout kept has its id; a track file
// the app uploaded (public/upload) is attached to it by runWatch/delayuploadingtrajectory (trajectoryId, path, mac)
// and answered as its "file".
package server;

import static server.StandinServer.fail;
import static server.StandinServer.ok;
import static server.StandinServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class SportRoutes {
    private SportRoutes() {
    }

    /** user id -> "mac|yyyyMMdd" -> the day's record. */
    private static final Map<Integer, TreeMap<String, JsonObject>> days = new HashMap<>();
    private static final Map<Integer, JsonArray> picked = new HashMap<>();
    private static int nextId = 1;

    static boolean takes(String route) {
        return route.matches("watchSportType/(groupingList|addUserSports|list)"
                + "|runWatch/(add|findSportsModesInfos|delayuploadingtrajectory)");
    }

    static synchronized JsonObject answer(String route, Map<String, String> query, JsonObject form, byte[] body, int uid)
            throws IOException {
        JsonObject types = catalogue();
        switch (route) {
            case "watchSportType/groupingList": {
                if (picked.containsKey(uid)) types.add("usersports", picked.get(uid));
                return ok(types);
            }
            case "watchSportType/addUserSports":
                picked.put(uid, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray());
                return ok(new JsonPrimitive(1));
            case "watchSportType/list":
                return ok(allTypes(types));
            case "runWatch/add": {
                TreeMap<String, JsonObject> mine = days.computeIfAbsent(uid, k -> new TreeMap<>());
                for (JsonElement e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    JsonObject day = e.getAsJsonObject();
                    JsonObject kept = mine.computeIfAbsent(str(day, "mac") + "|" + str(day, "createTime"), k -> {
                        JsonObject first = day.deepCopy();
                        first.add("sportData", new JsonArray());
                        return first;
                    });
                    merge(kept.getAsJsonArray("sportData"), day.getAsJsonArray("sportData"));
                }
                return ok(new JsonPrimitive(true));
            }
            case "runWatch/delayuploadingtrajectory":
                for (JsonObject day : days.getOrDefault(uid, new TreeMap<>()).values()) {
                    if (!str(day, "mac").equals(query.get("mac"))) continue;
                    for (JsonElement w : day.getAsJsonArray("sportData")) {
                        if (str(w.getAsJsonObject(), "id").equals(query.get("trajectoryId"))) {
                            w.getAsJsonObject().addProperty("file", query.get("path"));
                            return ok(new JsonPrimitive(query.get("path")));
                        }
                    }
                }
                return fail(500, "No such workout");
            default:
                return ok(records(uid, param(query, form, "mac"), param(query, form, "type"),
                        param(query, form, "startTime"), param(query, form, "endTime"), allTypes(types)));
        }
    }

    private static String param(Map<String, String> query, JsonObject form, String name) {
        return query.containsKey(name) ? query.get(name) : str(form, name);
    }

    private static JsonObject catalogue() throws IOException {
        Path file = Paths.get(System.getProperty("app.server.data", "stubs/server/data"), "w", "watchSportType_groupingList.json");
        JsonObject types = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // Until the user picks, the sports on offer are the first group's.
        types.add("usersports", types.getAsJsonArray("defSports").get(0).getAsJsonObject().getAsJsonArray("sportTypes"));
        return types;
    }

    private static JsonArray allTypes(JsonObject types) {
        JsonArray all = new JsonArray();
        types.getAsJsonArray("defSports").forEach(g -> all.addAll(g.getAsJsonObject().getAsJsonArray("sportTypes")));
        return all;
    }

    /** A workout uploaded again (same start) replaces the kept one and keeps its id and track file. */
    private static void merge(JsonArray kept, JsonArray in) {
        for (JsonElement w : in) {
            JsonObject workout = w.getAsJsonObject().deepCopy();
            JsonElement id = null;
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject old = kept.get(i).getAsJsonObject();
                if (str(old, "startDateTime").equals(str(workout, "startDateTime"))) {
                    id = old.get("id");
                    if (old.has("file")) workout.add("file", old.get("file"));
                    kept.remove(i);
                }
            }
            workout.add("id", id != null ? id : new JsonPrimitive(String.valueOf(nextId++)));
            kept.add(workout);
        }
    }

    private static JsonObject records(int uid, String mac, String type, String start, String end, JsonArray types) {
        JsonArray list = new JsonArray();
        String earlier = "";
        long seconds = 0, steps = 0, calories = 0, count = 0;
        double distance = 0;
        for (JsonObject day : days.getOrDefault(uid, new TreeMap<>()).descendingMap().values()) {
            String date = str(day, "createTime");
            if (!str(day, "mac").equals(mac)) continue;
            JsonArray workouts = new JsonArray();
            for (JsonElement w : day.getAsJsonArray("sportData")) {
                JsonObject workout = w.getAsJsonObject().deepCopy();
                String mode = str(workout, "currentSportsModes");
                if (!type.isEmpty() && !type.equals("-1") && !type.equals(mode)) continue;
                for (JsonElement t : types) {
                    if (str(t.getAsJsonObject(), "type").equals(mode)) {
                        workout.addProperty("currentSportsModeName", str(t.getAsJsonObject(), "name"));
                        workout.addProperty("icon", str(t.getAsJsonObject(), "icon"));
                    }
                }
                workouts.add(workout);
            }
            if (workouts.isEmpty()) continue;
            if (date.compareTo(start) < 0) {
                if (earlier.isEmpty()) earlier = date.substring(0, 6);
                continue;
            }
            if (date.compareTo(end) > 0) continue;
            JsonObject shown = day.deepCopy();
            shown.add("sportData", workouts);
            list.add(shown);
            for (JsonElement w : workouts) {
                JsonObject o = w.getAsJsonObject();
                count++;
                seconds += o.has("time") ? o.get("time").getAsLong() : 0;
                steps += o.has("bleStepCount") ? o.get("bleStepCount").getAsLong() : 0;
                calories += o.has("bleSportsCalories") ? o.get("bleSportsCalories").getAsLong() : 0;
                distance += o.has("bleSportsDistance") ? o.get("bleSportsDistance").getAsDouble() : 0;
            }
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("runTime", String.valueOf(seconds));
        totals.addProperty("times", String.valueOf(count));
        totals.addProperty("totalDistance", String.valueOf(distance));
        totals.addProperty("totalSportsCount", String.valueOf(count));
        totals.addProperty("totalStepCount", String.valueOf(steps));
        totals.addProperty("totalbleSportsCalories", String.valueOf(calories));
        JsonObject exercise = new JsonObject();
        exercise.addProperty("totalDistance", String.valueOf(distance));
        exercise.addProperty("totalSportsCount", String.valueOf(count));
        exercise.addProperty("totalStepCount", String.valueOf(steps));
        JsonObject data = new JsonObject();
        data.add("sportsModesInfos", list);
        data.add("totalsports", totals);
        data.add("totalexercise", exercise);
        data.addProperty("sportsModesDates", earlier);
        data.addProperty("sportsModesDateslt", earlier);
        return data;
    }
}
