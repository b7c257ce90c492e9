// Part of the stand-in for the QQ open SDK (com.tencent.tauth), not served by the registry: the QQ
// client's and the QQ server's side, in memory. The QQ client counts as installed when the
// package com.tencent.mobileqq is; Tencent.login starts its sign-in screen for result, and that
// screen answers with authorize(...)'s intent. UserInfo.getUserInfo reads the profile back by the
// access token authorize issued. Not a QQ SDK class.
package com.tencent.tauth;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LocalQq {
    public static final String PACKAGE = "com.tencent.mobileqq";
    public static final String LOGIN_ACTIVITY = "com.tencent.open.agent.AgentActivity";
    public static final int REQUEST_LOGIN = 11101;
    /**
     * A token is good for 90 days, in seconds.
     */
    private static final long EXPIRES_IN = 90L * 24 * 3600;
    /**
     * Profiles by access token.
     */
    private static final Map<String, JSONObject> PROFILES = new HashMap<>();

    private LocalQq() {
    }

    /**
     * The QQ user signs in to the app: issues an access token for the open id and returns the
     * result intent the sign-in screen hands back.
     */
    public static synchronized Intent authorize(String openId, String nickname, String gender, String figureUrl) {
        String token = UUID.randomUUID().toString().replace("-", "");
        try {
            PROFILES.put(token, new JSONObject().put("ret", 0).put("msg", "").put("openid", openId)
                    .put("nickname", nickname).put("gender", gender).put("figureurl_qq", figureUrl)
                    .put("figureurl_qq_1", figureUrl));
            JSONObject response = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", token).put("expires_in", EXPIRES_IN).put("msg", "");
            return new Intent().putExtra("key_action", "action_login").putExtra("key_response", response.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The profile for the token and open id, or a QQ error reply.
     */
    public static synchronized JSONObject profile(String accessToken, String openId) {
        JSONObject profile = PROFILES.get(accessToken);
        try {
            if (profile == null || !profile.getString("openid").equals(openId)) {
                return new JSONObject().put("ret", 100016).put("msg", "access token check failed");
            }
            return new JSONObject(profile.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
