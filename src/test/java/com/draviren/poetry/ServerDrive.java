package com.draviren.poetry;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;

import org.robolectric.Robolectric;

/** Drives the replacement server as the app would, for a user's token: a signed-in POST with a JSON body. */
final class ServerDrive {
    private ServerDrive() {
    }

    /** POSTs {k: v, ...} to HOST + path with the token; returns the whole reply {code, msg, data}. */
    static JSONObject post(String token, String path, String... kv) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.put(kv[i], kv[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Constants.HOST + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            c.setRequestProperty("Authorization", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The reply's data (object or array), failing on a code other than 200. */
    static Object data(String token, String path, String... kv) {
        JSONObject r = post(token, path, kv);
        if (r.getIntValue("code") != 200) {
            throw new AssertionError(path + ": " + r);
        }
        return r.get("data");
    }

    /** The reply's data object (empty for an array), failing on a code other than 200. */
    static JSONObject call(String token, String path, String... kv) {
        Object data = data(token, path, kv);
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }

    /** Signs in today (100 coins on a first day) and watches n reward videos (1500 coins each). */
    static void earn(String token, boolean signIn, int videos) {
        if (signIn) {
            call(token, "api/signin/clockon");
        }
        for (int i = 0; i < videos; i++) {
            call(token, "api/video/inspire");
        }
    }

    /** n step exchanges of 100 steps: n coin-log rows "10金币  步数兑换". */
    static void walk(String token, int n) {
        for (int i = 0; i < n; i++) {
            call(token, "api/walk/exchange", "step_count", "100");
        }
    }

    /** Stores the user info as the app does at its start (OkhttpSignUtils.loadUserInfo). */
    static void storeUserInfo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OkhttpSignUtils http = new OkhttpSignUtils();
        http.init(host, false);
        http.loadUserInfo(host);
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean() != null);
    }
}
