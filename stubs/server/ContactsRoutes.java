// Stand-in for the watch server's contact lists (IContactsService: contacts/findUserContacts,
// findUserEmergencyContact, addUserContacts, addUserEmergencyContact, deleteUserContacts,
// deleteUserEmergencyContact): keeps a signed-in user's common (type 1) and emergency (type 2)
// contacts. A posted list (UserContactsDTO: identifier, phone, name) becomes the user's list of that
// kind, entries already held under the same identifier keeping their id and time; a delete drops
// the entry of that id. Lists are answered as ContactsVO rows.
package server;

import static server.StandinServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class ContactsRoutes {
    private ContactsRoutes() {
    }

    /** "uid|type" -> the contacts, in the order posted. */
    private static final Map<String, JsonArray> lists = new HashMap<>();
    private static long nextId = 1;

    static boolean takes(String route) {
        return route.startsWith("contacts/");
    }

    static synchronized JsonObject answer(String route, Map<String, String> query, byte[] body, int uid) {
        int type = route.contains("Emergency") ? 2 : 1;
        JsonArray mine = lists.computeIfAbsent(uid + "|" + type, k -> new JsonArray());
        if (route.startsWith("contacts/find")) {
            return ok(mine.deepCopy());
        }
        if (route.startsWith("contacts/delete")) {
            String id = query.getOrDefault("id", "");
            boolean removed = mine.asList().removeIf(c -> c.getAsJsonObject().get("id").getAsString().equals(id));
            return ok(new JsonPrimitive(removed));
        }
        JsonArray posted = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject in = e.getAsJsonObject();
            JsonObject contact = null;
            for (JsonElement old : mine) {
                if (old.getAsJsonObject().get("identifier").equals(in.get("identifier"))) {
                    contact = old.getAsJsonObject();
                }
            }
            if (contact == null) {
                contact = new JsonObject();
                contact.addProperty("id", nextId++);
                contact.addProperty("uid", uid);
                contact.addProperty("createTime", System.currentTimeMillis());
                contact.addProperty("status", 0);
                contact.addProperty("type", type);
            }
            contact.add("identifier", in.get("identifier"));
            contact.add("phone", in.get("phone"));
            contact.add("name", in.get("name"));
            list.add(contact);
        }
        lists.put(uid + "|" + type, list);
        return ok(new JsonPrimitive(true));
    }
}
