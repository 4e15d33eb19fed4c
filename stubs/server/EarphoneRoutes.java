// Stand-in for the watch server's earphone control-panel route (product/findControlPanels, a form
// post with modelId and firmwareVersion): the panel kept for that model in
// data/w/controlPanels.json ("panels": modelId -> panel), answered as the app reads it
// (data.controlPanel); a model without a panel is not served.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class EarphoneRoutes {
    private EarphoneRoutes() {
    }

    static JsonObject controlPanel(Path dataDir, String modelId) throws IOException {
        Path file = dataDir.resolve("w/controlPanels.json");
        JsonObject panels = Files.exists(file)
                ? JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("panels") : new JsonObject();
        JsonElement panel = panels.get(modelId);
        JsonObject answer = new JsonObject();
        if (panel == null) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "not served: product/findControlPanels");
            return answer;
        }
        JsonObject data = new JsonObject();
        data.addProperty("modelId", modelId);
        data.add("controlPanel", panel);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }
}
