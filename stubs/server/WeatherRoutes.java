// Stand-in for the watch server's weather route (watch_weather/findWatchWeathers, WatchHttpAPI.getWeatherInfo): the
// weather of the place asked (locationId "longitude,latitude", the order the app sends) from its day (today at that
// place) on, computed from them: the place named by its coordinates; temperatures from its latitude, the season of
// its hemisphere, the hour and a variation fixed by place and date, which also sets the sky, wind and humidity;
// sunrise and sunset from the latitude and the date. Answered as WeatherBean: nowWeather with the next 24 hours, and
// seven days from today.
package server;

import static server.StandinServer.fail;
import static server.StandinServer.ok;
import static server.StandinServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

final class WeatherRoutes {
    private WeatherRoutes() {
    }

    private static final String[][] SKIES = {{"100", "Sunny"}, {"101", "Cloudy"}, {"104", "Overcast"}, {"305", "Light rain"}};

    static JsonObject answer(Map<String, String> query) {
        String[] at = query.getOrDefault("locationId", "").split(",");
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(at[0]);
            lat = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            return fail(400, "locationId is longitude,latitude");
        }
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.ofHours((int) Math.round(lon / 15)));
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            days.add(day(lat, lon, now.toLocalDate().plusDays(i)));
        }
        JsonObject today = days.get(0).getAsJsonObject();
        Random air = new Random(Objects.hash(lat, lon, now.toLocalDate().toEpochDay(), "air"));
        JsonObject current = new JsonObject();
        current.addProperty("cityName", String.format(Locale.ROOT, "%.2f°%s %.2f°%s",
                Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E"));
        current.addProperty("temp", temperature(today, now.getHour()));
        current.addProperty("icon", str(today, "iconDay"));
        current.addProperty("text", str(today, "textDay"));
        current.addProperty("humidity", str(today, "humidity"));
        current.addProperty("windSpeed", str(today, "windSpeedDay"));
        current.addProperty("vis", str(today, "vis"));
        current.addProperty("precip", str(today, "precip"));
        current.addProperty("aqi", String.valueOf(15 + air.nextInt(80)));
        current.addProperty("pm25", String.valueOf(5 + air.nextInt(40)));
        current.addProperty("obsTimeLong", now.toInstant().toEpochMilli());
        JsonArray hours = new JsonArray();
        for (int h = 1; h <= 24; h++) {
            ZonedDateTime time = now.plusHours(h).truncatedTo(ChronoUnit.HOURS);
            JsonObject of = days.get((int) ChronoUnit.DAYS.between(now.toLocalDate(), time.toLocalDate())).getAsJsonObject();
            JsonObject hour = new JsonObject();
            hour.addProperty("fxTime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx")));
            hour.addProperty("temp", String.valueOf(temperature(of, time.getHour())));
            hour.addProperty("icon", str(of, "iconDay"));
            hours.add(hour);
        }
        current.add("weatherHour", hours);
        JsonObject data = new JsonObject();
        data.add("nowWeather", current);
        data.add("weather", days);
        return ok(data);
    }

    /** A day's weather: a mean from the latitude and the season, moved by up to 3 degrees fixed by place and date. */
    private static JsonObject day(double lat, double lon, LocalDate date) {
        Random random = new Random(Objects.hash(lat, lon, date.toEpochDay()));
        double season = Math.signum(lat) * Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.25);
        double mean = 28 - 0.45 * Math.abs(lat) + 0.2 * Math.abs(lat) * season + random.nextInt(7) - 3;
        int max = (int) Math.round(mean + 4);
        String[] sky = SKIES[random.nextInt(SKIES.length)];
        if (sky[0].equals("305") && max <= 1) {
            sky = new String[]{"400", "Light snow"};
        }
        boolean wet = sky[0].startsWith("3") || sky[0].startsWith("4");
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365);
        double cosHour = -Math.tan(Math.toRadians(lat)) * Math.tan(declination);
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHour)))) / 15;
        double noon = 12 + Math.round(lon / 15) - lon / 15; // solar noon on the place's clock
        double sunHeight = 90 - Math.abs(lat - Math.toDegrees(declination));
        JsonObject day = new JsonObject();
        day.addProperty("fxDate", date.toString());
        day.addProperty("tempMax", max);
        day.addProperty("tempMin", (int) Math.round(mean - 4));
        day.addProperty("iconDay", sky[0]);
        day.addProperty("textDay", sky[1]);
        day.addProperty("windSpeedDay", String.valueOf(3 + random.nextInt(28)));
        day.addProperty("humidity", String.valueOf(wet ? 75 + random.nextInt(21) : 35 + random.nextInt(36)));
        day.addProperty("vis", String.valueOf(wet ? 5 + random.nextInt(6) : 15 + random.nextInt(16)));
        day.addProperty("uvIndex", String.valueOf(Math.max(0, Math.round(12 * Math.sin(Math.toRadians(sunHeight))) - (wet ? 3 : 0))));
        day.addProperty("precip", wet ? String.format(Locale.ROOT, "%.1f", 0.5 + random.nextInt(80) / 10.0) : "0.0");
        day.addProperty("sunrise", clock(noon - halfDay));
        day.addProperty("sunset", clock(noon + halfDay));
        return day;
    }

    /** The temperature of a day at that hour: its lowest at 03:00, its highest at 15:00. */
    private static int temperature(JsonObject day, int hour) {
        int max = day.get("tempMax").getAsInt();
        int min = day.get("tempMin").getAsInt();
        return (int) Math.round((max + min) / 2.0 - (max - min) / 2.0 * Math.cos(2 * Math.PI * (hour - 3) / 24));
    }

    private static String clock(double hours) {
        int minutes = (int) Math.max(0, Math.min(24 * 60 - 1, Math.round(hours * 60)));
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
