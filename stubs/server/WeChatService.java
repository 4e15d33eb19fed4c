// Stand-in for WeChat's sign-in service (its open platform's OAuth: the code the WeChat app hands an
// app once its user agrees, and sns/oauth2/access_token, where the app exchanges that code for the
// user's ids). No WeChat app or WeChat server runs here. authorize(appId, user) is what WeChat does
// when its user agrees: a one-time code for that app and user. sns/oauth2/access_token (appid, code,
// grant_type=authorization_code) takes a code once, for the app it was given to, and answers an
// access token with the user's openid (one per app and user) and unionid (one per user), in WeChat's
// JSON; any other code answers errcode 40029. identity(token) is WeChat's side of the app server's
// check of an access token.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class WeChatService {
    /** code -> {appId, user}, until it is exchanged. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** access token -> the answer that gave it. */
    private final Map<String, JsonObject> tokens = new HashMap<>();

    static boolean takes(String route) {
        return route.equals("sns/oauth2/access_token");
    }

    String authorize(String appId, String user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[] {appId, user});
        return code;
    }

    JsonObject answer(Map<String, String> query) {
        String[] given = codes.get(query.getOrDefault("code", ""));
        if (given == null || !given[0].equals(query.get("appid"))
                || !"authorization_code".equals(query.get("grant_type"))) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", 40029);
            error.addProperty("errmsg", "invalid code");
            return error;
        }
        codes.remove(query.get("code"));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", UUID.randomUUID().toString());
        answer.addProperty("expires_in", 7200);
        answer.addProperty("openid", id(given[0] + "/" + given[1]));
        answer.addProperty("unionid", id(given[1]));
        tokens.put(answer.get("access_token").getAsString(), answer);
        return answer;
    }

    /** The ids an access token stands for, or null when WeChat never gave it. */
    JsonObject identity(String accessToken) {
        return tokens.get(accessToken);
    }

    private static String id(String of) {
        return UUID.nameUUIDFromBytes(of.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
