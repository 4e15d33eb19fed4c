// Stand-in for the watch server's health log (WatchHttpAPI.uploadWatchData/uploadWatchDataNew,
// ApiService.getWatchUserLog, WatchHttpAPI.deleteWatchUserLog): keeps the day logs a signed-in user's
// app uploads (arrays of WatchDataCollection), one per watch, type and day, a day's samples merged by
// their time; answers a date range with the stored days in date order, each with its highest, lowest
// and average as the health pages read them, and the range's figures in "count" and shares in
// "status"; with formatDate, the days that hold a log. A range with no log answers an empty object.
// runWatch/findSportsModesAndActivity: a day's workouts (SportRoutes) with its step log added to the totals;
// runWatch/findSportsModesAndActivityDate: the days of a range that hold workouts or a step log.
// userWatch/getWatchHomePageUserLog: the watch tab's home data (WatchHomeData) from a watch's logs of the week
// up to endTime: that day's heart rate and SpO2 samples, each day's steps, sleep, blood pressure, stress, mood
// and breathing rate.
package server;

import static server.StandinServer.ok;
import static server.StandinServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HealthRoutes {
    private HealthRoutes() {
    }

    /** user id -> "mac|type|yyyyMMdd" -> the day's log. */
    private static final Map<Integer, TreeMap<String, JsonObject>> logs = new TreeMap<>();

    /** How many days of that log type the server keeps for a watch (of all users). */
    public static synchronized int daysKept(String mac, int type) {
        int n = 0;
        for (TreeMap<String, JsonObject> mine : logs.values()) {
            n += mine.subMap(mac + "|" + type + "|", mac + "|" + type + "|~").size();
        }
        return n;
    }

    static boolean takes(String route) {
        return route.matches("userWatch/(add|addNew|get|delete)WatchUserLog|userWatch/getWatchHomePageUserLog|runWatch/findSportsModesAndActivity(Date)?");
    }

    static synchronized JsonObject answer(String route, Map<String, String> query, JsonObject form, byte[] body, int uid)
            throws java.io.IOException {
        TreeMap<String, JsonObject> mine = logs.computeIfAbsent(uid, k -> new TreeMap<>());
        if (route.endsWith("Date")) {
            return dates(mine, query, uid);
        }
        if (route.endsWith("getWatchHomePageUserLog")) {
            return home(mine, query);
        }
        if (route.startsWith("runWatch/")) {
            return activity(mine, form, body, uid);
        }
        JsonElement in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8).trim());
        if (route.endsWith("deleteWatchUserLog")) {
            JsonObject q = in.getAsJsonObject();
            mine.keySet().removeIf(k -> k.startsWith(str(q, "mac") + "|") && k.endsWith("|" + str(q, "time")));
            return ok(new JsonPrimitive(true));
        }
        if (route.startsWith("userWatch/add")) {
            for (JsonElement e : in.getAsJsonArray()) {
                JsonObject day = e.getAsJsonObject();
                String key = str(day, "mac") + "|" + str(day, "type") + "|" + str(day, "createTime");
                JsonObject kept = mine.get(key);
                if (kept == null) {
                    mine.put(key, day.deepCopy());
                } else {
                    merge(kept, day);
                }
            }
            return ok(new JsonPrimitive(true));
        }
        JsonObject q = in.getAsJsonObject();
        String[] range = str(q, "time").split("-");
        String prefix = str(q, "mac") + "|" + str(q, "type") + "|";
        List<JsonObject> days = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : mine.subMap(prefix + range[0], true, prefix + range[1], true).entrySet()) {
            days.add(e.getValue().deepCopy());
        }
        JsonObject data = new JsonObject();
        if (q.has("formatDate")) {
            JsonArray dates = new JsonArray();
            days.forEach(d -> dates.add(str(d, "createTime")));
            data.add("date", dates);
        } else if (!days.isEmpty()) {
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            data.add("mongoUserWatchLogs", list);
            figures(q.get("type").getAsInt(), days, data);
        }
        return ok(data);
    }

    /**
     * A day's activity (StepsInfoActivity): the day's workouts and their totals as the sport routes
     * answer them, the day's step log added to the totals (as the app adds them up for today) and its
     * targets.
     */
    private static JsonObject activity(TreeMap<String, JsonObject> mine, JsonObject form, byte[] body, int uid)
            throws java.io.IOException {
        JsonObject answer = SportRoutes.answer("runWatch/findSportsModesInfos", new java.util.HashMap<>(), form, body, uid);
        JsonObject totals = answer.getAsJsonObject("data").getAsJsonObject("totalsports");
        JsonObject day = mine.get(str(form, "mac") + "|5|" + str(form, "startTime"));
        if (day != null) {
            String[][] sums = {{"totalStepCount", "step"}, {"totalbleSportsCalories", "calories"}, {"totalDistance", "distance"}};
            for (String[] sum : sums) {
                double workouts = totals.has(sum[0]) ? Double.parseDouble(totals.get(sum[0]).getAsString()) : 0;
                totals.addProperty(sum[0], String.valueOf(workouts + (day.has(sum[1]) ? day.get(sum[1]).getAsDouble() : 0)));
            }
            for (String target : new String[]{"stepTarget", "kcalTarget", "durationTarget", "distanceTarget"}) {
                if (day.has(target)) {
                    totals.addProperty(target, day.get(target).getAsString());
                }
            }
        }
        return answer;
    }

    /** The days from startTime to endTime (yyyyMMdd) that hold the watch's workouts or its step log, in order. */
    private static JsonObject dates(TreeMap<String, JsonObject> mine, Map<String, String> query, int uid) throws java.io.IOException {
        java.util.TreeSet<String> days = new java.util.TreeSet<>();
        JsonObject workouts = SportRoutes.answer("runWatch/findSportsModesInfos", query, new JsonObject(), new byte[0], uid);
        workouts.getAsJsonObject("data").getAsJsonArray("sportsModesInfos").forEach(d -> days.add(str(d.getAsJsonObject(), "createTime")));
        String prefix = query.getOrDefault("mac", "") + "|5|";
        mine.subMap(prefix + query.get("startTime"), true, prefix + query.get("endTime"), true).values().forEach(d -> days.add(str(d, "createTime")));
        JsonArray data = new JsonArray();
        days.forEach(data::add);
        return ok(data);
    }

    /** The watch tab's home data from the watch's (mac) logs of the seven days up to endTime (epoch ms). */
    private static JsonObject home(TreeMap<String, JsonObject> mine, Map<String, String> query) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        long end = Long.parseLong(query.getOrDefault("endTime", "0"));
        String last = format.format(new java.util.Date(end)), first = format.format(new java.util.Date(end - 6 * 86_400_000L));
        JsonObject data = new JsonObject();
        for (JsonObject kept : mine.values()) {
            String date = str(kept, "createTime");
            if (!str(kept, "mac").equals(query.get("mac")) || date.compareTo(first) < 0 || date.compareTo(last) > 0) {
                continue;
            }
            JsonObject day = kept.deepCopy();
            int type = day.get("type").getAsInt();
            figures(type, List.of(day), new JsonObject());
            switch (type) {
                case 2: // the day's samples: minute of the day and value
                    if (date.equals(last)) section(data, "heartRate", "heartRates").addAll(list(day, "rateDayData"));
                    break;
                case 3:
                    if (date.equals(last)) section(data, "bloodOxygen", "bloodOxygens").addAll(list(day, "bloodOxygens"));
                    break;
                case 4:
                    if (day.has("sleepAnalysiss") && day.get("sleepAnalysiss").isJsonObject()) {
                        JsonObject night = day.getAsJsonObject("sleepAnalysiss");
                        night.addProperty("time", date);
                        section(data, "sleepAnalysis", "sleepAnalysiss").add(night);
                    }
                    break;
                case 5:
                    section(data, "activity", "activitys").add(row(day, "createTime", date, "step", "step"));
                    break;
                case 6:
                    section(data, "bloodPressure", "bloodPressures").add(row(day, "calendar", date, "highAvg", "highAvg", "lowAvg", "lowAvg"));
                    break;
                case 7:
                    section(data, "pressure", "pressures").add(row(day, "calendar", date, "pressure", "pressureAvg"));
                    section(data, "mood", "moods").add(row(day, "time", date, "negative", "moodNegative", "calm", "moodCalm", "positive", "moodPositive"));
                    break;
                case 11:
                    section(data, "breatheBean", "breatheBeans").add(row(day, "calendar", date, "breatheValue", "respiratoryrateAvg"));
                    break;
                default:
                    break;
            }
        }
        return ok(data);
    }

    /** The list of that section of the home data, the section made when missing. */
    private static JsonArray section(JsonObject data, String name, String list) {
        if (!data.has(name)) {
            JsonObject section = new JsonObject();
            section.add(list, new JsonArray());
            data.add(name, section);
        }
        return data.getAsJsonObject(name).getAsJsonArray(list);
    }

    private static JsonArray list(JsonObject day, String key) {
        return day.has(key) && day.get(key).isJsonArray() ? day.getAsJsonArray(key) : new JsonArray();
    }

    /** A day's entry: its date under dateKey, then the day's fields under the names given (name, field, ...). */
    private static JsonObject row(JsonObject day, String dateKey, String date, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty(dateKey, date);
        for (int i = 0; i < fields.length; i += 2) {
            row.add(fields[i], day.get(fields[i + 1]));
        }
        return row;
    }

    /** A day uploaded again: lists gain the new samples (a sample of the same time replaced), the rest is replaced. */
    private static void merge(JsonObject kept, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            JsonElement old = kept.get(e.getKey());
            if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                JsonArray list = old.getAsJsonArray();
                for (JsonElement sample : e.getValue().getAsJsonArray()) {
                    String at = timeOf(sample);
                    list.asList().removeIf(s -> at != null ? at.equals(timeOf(s)) : s.equals(sample));
                    list.add(sample);
                }
            } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                kept.add(e.getKey(), e.getValue());
            }
        }
    }

    private static String timeOf(JsonElement sample) {
        if (sample.isJsonObject()) {
            for (String key : new String[]{"time", "bloodPressureTime", "timeStamp", "startTime"}) {
                if (sample.getAsJsonObject().has(key)) {
                    return sample.getAsJsonObject().get(key).getAsString();
                }
            }
        }
        return null;
    }

    /** The values of one field of a day's samples (those above 0). */
    private static List<Integer> values(JsonObject day, String list, String field) {
        List<Integer> out = new ArrayList<>();
        if (day.has(list) && day.get(list).isJsonArray()) {
            for (JsonElement s : day.getAsJsonArray(list)) {
                int v = s.getAsJsonObject().has(field) ? s.getAsJsonObject().get(field).getAsInt() : 0;
                if (v > 0) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    private static double avg(List<Integer> v) {
        return v.stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    private static int max(List<Integer> v) {
        return v.stream().mapToInt(Integer::intValue).max().orElse(0);
    }

    private static int min(List<Integer> v) {
        return v.stream().mapToInt(Integer::intValue).min().orElse(0);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Per-day figures into each day, the range's into data.count and data.status, by log type. */
    private static void figures(int type, List<JsonObject> days, JsonObject data) {
        JsonObject count = new JsonObject();
        JsonObject status = new JsonObject();
        List<Integer> all = new ArrayList<>();
        List<Integer> allLow = new ArrayList<>();
        switch (type) {
            case 2: // heart rate; zones as HeartRate DailyFragment.setState bands them
                for (JsonObject d : days) {
                    List<Integer> v = values(d, "rateDayData", "rate");
                    d.addProperty("highestRate", max(v));
                    d.addProperty("lowestRate", min(v));
                    d.addProperty("averageRate", round1(avg(v)));
                    all.addAll(v);
                }
                count.addProperty("max", max(all));
                count.addProperty("min", min(all));
                count.addProperty("avg", round1(avg(all)));
                int[] bounds = {97, 117, 136, 156, 175, Integer.MAX_VALUE};
                String[] zones = {"restingState", "decompressedState", "fatBurningStatus", "cardiopulmonaryStatus", "anaerobicState", "limitState"};
                for (int z = 0; z < zones.length; z++) {
                    int lo = z == 0 ? Integer.MIN_VALUE : bounds[z - 1], hi = bounds[z];
                    long n = all.stream().filter(r -> r > lo && r <= hi).count();
                    status.addProperty(zones[z], all.isEmpty() ? 0 : round1(100.0 * n / all.size()));
                }
                break;
            case 3: // SpO2
                for (JsonObject d : days) {
                    List<Integer> v = values(d, "bloodOxygens", "oxygenValue");
                    d.addProperty("maxBloodOxygen", max(v));
                    d.addProperty("minBloodOxygen", min(v));
                    d.addProperty("avgBloodOxygen", (int) Math.round(avg(v)));
                    all.addAll(v);
                }
                count.addProperty("max", max(all));
                count.addProperty("min", min(all));
                count.addProperty("avg", round1(avg(all)));
                break;
            case 6: // blood pressure
                for (JsonObject d : days) {
                    List<Integer> hi = values(d, "bloodPressures", "hightBloodPressure");
                    List<Integer> lo = values(d, "bloodPressures", "lowBloodPressure");
                    d.addProperty("highAvg", round1(avg(hi)));
                    d.addProperty("lowAvg", round1(avg(lo)));
                    d.addProperty("highMax", max(hi));
                    d.addProperty("lowMax", max(lo));
                    d.addProperty("highMin", min(hi));
                    d.addProperty("lowMin", min(lo));
                    all.addAll(hi);
                    allLow.addAll(lo);
                }
                count.addProperty("highAve", round1(avg(all)));
                count.addProperty("lowAve", round1(avg(allLow)));
                count.addProperty("highMax", max(all));
                count.addProperty("lowMax", max(allLow));
                count.addProperty("highMin", min(all));
                count.addProperty("lowMin", min(allLow));
                break;
            case 7: // stress and mood; moods as MoodDailyFragment reads moodValue (0 negative, 1 calm, else positive)
                int[] moods = new int[3];
                for (JsonObject d : days) {
                    List<Integer> v = values(d, "moodPressureFatigueInfos", "pressureValue");
                    d.addProperty("pressureMax", max(v));
                    d.addProperty("pressureMin", min(v));
                    d.addProperty("pressureAvg", round1(avg(v)));
                    d.addProperty("pressureCurrent", v.isEmpty() ? 0 : v.get(v.size() - 1));
                    int[] day = new int[3];
                    for (JsonElement s : d.getAsJsonArray("moodPressureFatigueInfos")) {
                        int m = s.getAsJsonObject().get("moodValue").getAsInt();
                        day[m == 0 ? 0 : m == 1 ? 1 : 2]++;
                    }
                    int n = day[0] + day[1] + day[2];
                    d.addProperty("moodNegative", n == 0 ? 0 : round1(100.0 * day[0] / n));
                    d.addProperty("moodCalm", n == 0 ? 0 : round1(100.0 * day[1] / n));
                    d.addProperty("moodPositive", n == 0 ? 0 : round1(100.0 * day[2] / n));
                    for (int i = 0; i < 3; i++) {
                        moods[i] += day[i];
                    }
                    all.addAll(v);
                }
                count.addProperty("pressureMax", max(all));
                count.addProperty("pressureMin", min(all));
                count.addProperty("pressureAvg", round1(avg(all)));
                int total = moods[0] + moods[1] + moods[2];
                status.addProperty("negative", total == 0 ? 0 : round1(100.0 * moods[0] / total));
                status.addProperty("calm", total == 0 ? 0 : round1(100.0 * moods[1] / total));
                status.addProperty("positive", total == 0 ? 0 : round1(100.0 * moods[2] / total));
                break;
            case 11: // respiratory rate
                for (JsonObject d : days) {
                    List<Integer> v = values(d, "breatheBeans", "breatheValue");
                    d.addProperty("respiratoryrateMax", max(v));
                    d.addProperty("respiratoryrateMin", min(v));
                    d.addProperty("respiratoryrateAvg", round1(avg(v)));
                    d.addProperty("respiratoryrateCurrent", v.isEmpty() ? 0 : v.get(v.size() - 1));
                    all.addAll(v);
                }
                count.addProperty("respiratoryrateMax", max(all));
                count.addProperty("respiratoryrateMin", min(all));
                count.addProperty("respiratoryrateAvg", round1(avg(all)));
                break;
            case 4: { // sleep: averages over the nights, stage shares of the total sleep in percent
                double[] sum = new double[7];
                String[] keys = {"sleepTotalTime", "deepTime", "lightTime", "awakeTime", "remTime", "beginTime", "endTime"};
                for (JsonObject d : days) {
                    JsonObject night = d.getAsJsonObject("sleepAnalysiss");
                    for (int i = 0; i < keys.length; i++) {
                        sum[i] += night != null && night.has(keys[i]) ? night.get(keys[i]).getAsDouble() : 0;
                    }
                }
                String[] avgKeys = {"sleepTotalTimeAvg", "deepTimeAvg", "lightTimeAvg", "awakeAvg", "remAvg"};
                for (int i = 0; i < avgKeys.length; i++) {
                    count.addProperty(avgKeys[i], round1(sum[i] / days.size()));
                }
                count.addProperty("beginTimeAvg", (int) Math.round(sum[5] / days.size()));
                count.addProperty("endTimeAvg", (int) Math.round(sum[6] / days.size()));
                String[] props = {"deepTimeProp", "lightTimeProp", "awakeTimeProp", "remTimeProp"};
                for (int i = 0; i < props.length; i++) {
                    count.addProperty(props[i], sum[0] == 0 ? 0 : round1(100.0 * sum[i + 1] / sum[0]));
                }
                break;
            }
            case 5: { // steps: totals of the days
                double calories = 0, distance = 0;
                int steps = 0;
                for (JsonObject d : days) {
                    steps += d.has("step") ? d.get("step").getAsInt() : 0;
                    calories += d.has("calories") ? d.get("calories").getAsDouble() : 0;
                    distance += d.has("distance") ? d.get("distance").getAsDouble() : 0;
                }
                count.addProperty("totalStep", steps);
                count.addProperty("totalCalories", calories);
                count.addProperty("totalDistance", distance);
                break;
            }
            default:
                break;
        }
        data.add("count", count);
        data.add("status", status);
    }
}
