/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); not a class of the real SDK.
 * The transport (see V2TIMTransport) that keeps messages with the backend stand-in (its /im/*
 * routes, in the backend's encrypted wire format), the way Tencent's cloud keeps them, so
 * messages reach the other user through it. V2TIMManager uses it when the setting
 * imsearch.api.url is set. Watching polls the backend's version of the messages.
 */
package com.tencent.imsdk.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Talks JSON over HTTP POST to the backend. Each call sends a plain JSON body and reads back
 * Base64 text whose first 16 bytes are the AES-CBC IV for the rest. A nonzero meta code in the
 * decrypted envelope becomes a Failure; otherwise its data is returned. login records the user's
 * signature, and later requests carry it through as. Writes run the watchers at once. watch also
 * starts a single shared daemon thread that polls /im/version every 200 ms and runs the watchers
 * whenever the version moves.
 */
public class V2TIMBackendTransport implements V2TIMTransport {
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, String> sigs = new HashMap<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private Thread poller;

    public V2TIMBackendTransport(String url) {
        this.url = url;
    }

    private JsonElement call(String path, JsonObject body) throws Failure {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            byte[] all;
            try (InputStream in = c.getInputStream()) {
                all = Base64.getDecoder().decode(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOf(all, 16)));
            JsonObject result = JsonParser.parseString(new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject meta = result.getAsJsonObject("meta");
            if (meta.get("code").getAsInt() != 0) {
                throw new Failure(meta.get("code").getAsInt(), meta.get("error_message").getAsString());
            }
            return result.get("data");
        } catch (Failure f) {
            throw f;
        } catch (Exception e) {
            // Any I/O, HTTP, decryption or parsing error becomes code 6008, while a backend meta
            // code passes through unchanged.
            throw new Failure(6008, "network: " + e);
        }
    }

    private synchronized JsonObject as(String userID) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userID);
        body.addProperty("sig", sigs.get(userID));
        return body;
    }

    @Override
    public void login(String userID, String userSig) throws Failure {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userID);
        body.addProperty("sig", userSig);
        call("/im/login", body);
        synchronized (this) {
            sigs.put(userID, userSig);
        }
    }

    @Override
    public Message send(Message message) throws Failure {
        JsonObject body = as(message.sender);
        body.add("message", GSON.toJsonTree(message));
        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && (message.url == null || message.url.isEmpty())) {
            try {
                body.addProperty("file", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(message.path).toPath())));
            } catch (Exception e) {
                throw new Failure(6004, "image file not found");
            }
        }
        Message stored = GSON.fromJson(call("/im/send", body), Message.class);
        poke();
        return stored;
    }

    @Override
    public List<Message> sync(String userID, long afterVersion) throws Failure {
        JsonObject body = as(userID);
        body.addProperty("after", afterVersion);
        List<Message> list = new ArrayList<>();
        for (JsonElement e : call("/im/sync", body).getAsJsonArray()) {
            list.add(GSON.fromJson(e, Message.class));
        }
        return list;
    }

    @Override
    public void markRead(String userID, String peerID) throws Failure {
        JsonObject body = as(userID);
        body.addProperty("peer_id", peerID);
        call("/im/markRead", body);
        poke();
    }

    @Override
    public void revoke(String userID, String msgID) throws Failure {
        JsonObject body = as(userID);
        body.addProperty("msg_id", msgID);
        call("/im/revoke", body);
        poke();
    }

    @Override
    public Profile getProfile(String userID) {
        try {
            JsonObject p = call("/im/profile", as(userID)).getAsJsonObject();
            return p.has("nickName") ? new Profile(p.get("nickName").getAsString(), p.get("faceUrl").getAsString()) : null;
        } catch (Failure f) {
            return null;
        }
    }

    /** Runs the watchers now (they fetch what changed), as the cloud's push would. */
    private void poke() {
        for (Runnable r : watchers) {
            r.run();
        }
    }

    @Override
    public synchronized void watch(String userID, Runnable listener) {
        if (!watchers.contains(listener)) {
            watchers.add(listener);
        }
        if (poller == null) {
            poller = new Thread(() -> {
                long seen = -1;
                while (true) {
                    try {
                        Thread.sleep(200);
                        long version = call("/im/version", new JsonObject()).getAsLong();
                        if (version != seen) {
                            seen = version;
                            poke();
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Failure ignored) {
                        // the backend is away; try again
                    }
                }
            }, "im-poll");
            poller.setDaemon(true);
            poller.start();
        }
    }

    @Override
    public synchronized void unwatch(String userID, Runnable listener) {
        watchers.remove(listener);
    }
}
