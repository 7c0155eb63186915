package com.qiniu.android.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Qiniu's UploadManager (qiniu-android-sdk 8.x; the served 7.5.2 lacks members the
 * app's Configuration uses, and Qiniu's cloud cannot be reached). With the setting qiniu.up.url
 * (the backend stand-in's url) an upload is sent there as the bucket (POST <url>/upload?key=, the
 * token in "Authorization: UpToken", the file as the body), which answers Qiniu's JSON; without
 * it the file is kept in the app's cache directory (qiniu-uploads/<key>). As in the SDK, the token
 * must be an upload token (AccessKey:sign:base64url(policy JSON with a "scope")), else the upload
 * fails with InvalidToken; a policy "deadline" (Unix seconds) in the past gives 401. A null key
 * stores the file under its Qiniu etag (the bucket's default key). The answer is
 * {"hash": etag, "key": key}, given to the completion handler on the main thread.
 */
public final class UploadManager {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "qiniu-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler,
                    UploadOptions options) {
        WORKER.execute(() -> {
            ResponseInfo info;
            String storedKey = key;
            JSONObject answer = null;
            try {
                String tokenError = checkToken(token);
                File file = new File(filePath);
                if (tokenError != null) {
                    info = new ResponseInfo(tokenError.startsWith("expired") ? 401 : ResponseInfo.InvalidToken,
                            tokenError, null);
                } else if (!file.isFile() || !file.canRead()) {
                    info = new ResponseInfo(ResponseInfo.InvalidFile, "file does not exist or can't be read: " + filePath, null);
                } else if (file.length() == 0) {
                    info = new ResponseInfo(ResponseInfo.ZeroSizeFile, "file is empty", null);
                } else {
                    String hash = etag(file);
                    if (storedKey == null) {
                        storedKey = hash;
                    }
                    String upUrl = System.getProperty("qiniu.up.url");
                    if (upUrl != null) {
                        answer = send(upUrl, storedKey, token, file);
                        info = answer.has("error") ? new ResponseInfo(401, answer.getString("error"), null) : new ResponseInfo(200, null, answer);
                    } else {
                        copy(file, new File(storageDir(), storedKey));
                        answer = new JSONObject().put("hash", hash).put("key", storedKey);
                        info = new ResponseInfo(200, null, answer);
                    }
                }
            } catch (IOException | JSONException | NoSuchAlgorithmException e) {
                info = new ResponseInfo(ResponseInfo.InvalidFile, e.toString(), null);
            }
            ResponseInfo result = info;
            String resultKey = storedKey;
            JSONObject resultAnswer = answer;
            main.post(() -> completionHandler.complete(resultKey, result, resultAnswer));
        });
    }

    /** null when the token is a usable upload token, else the SDK's or server's error text. */
    private static String checkToken(String token) {
        if (token == null || token.isEmpty()) {
            return "invalid token";
        }
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return "invalid token";
        }
        try {
            String policyJson = new String(Base64.decode(parts[2], Base64.URL_SAFE), StandardCharsets.UTF_8);
            JSONObject policy = new JSONObject(policyJson);
            if (policy.optString("scope").isEmpty()) {
                return "invalid token";
            }
            long deadline = policy.optLong("deadline", 0);
            if (deadline > 0 && deadline < System.currentTimeMillis() / 1000) {
                return "expired token";
            }
            return null;
        } catch (IllegalArgumentException | JSONException e) {
            return "invalid token";
        }
    }

    /**
     * Qiniu's etag: for up to 4 MiB, 0x16 and the SHA-1 of the content; above, 0x96 and the SHA-1
     * of the 4 MiB blocks' SHA-1s; URL-safe Base64.
     */
    private static String etag(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        byte[] buffer = new byte[BLOCK_SIZE];
        byte[] firstBlockSha = null;
        int blocks = 0;
        try (InputStream in = new FileInputStream(file)) {
            while (true) {
                int filled = 0;
                int read;
                while (filled < BLOCK_SIZE && (read = in.read(buffer, filled, BLOCK_SIZE - filled)) > 0) {
                    filled += read;
                }
                if (filled == 0) {
                    break;
                }
                MessageDigest block = MessageDigest.getInstance("SHA-1");
                block.update(buffer, 0, filled);
                byte[] sha = block.digest();
                if (blocks == 0) {
                    firstBlockSha = sha;
                }
                all.update(sha);
                blocks++;
                if (filled < BLOCK_SIZE) {
                    break;
                }
            }
        }
        byte[] out = new byte[21];
        if (blocks <= 1) {
            out[0] = 0x16;
            System.arraycopy(firstBlockSha, 0, out, 1, 20);
        } else {
            out[0] = (byte) 0x96;
            System.arraycopy(all.digest(), 0, out, 1, 20);
        }
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Sends the file to the bucket's upload url and returns its JSON answer. */
    private static JSONObject send(String upUrl, String key, String token, File file) throws IOException, JSONException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(upUrl + "/upload?key=" + java.net.URLEncoder.encode(key, "UTF-8")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "UpToken " + token);
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        InputStream answer = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStream in = answer) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("can't create " + parent);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The app's cache directory (found as the SDK finds its context), else the temp directory. */
    private static File storageDir() {
        File base = null;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                base = app.getCacheDir();
            }
        } catch (ReflectiveOperationException ignored) {
            // not on Android
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(base, "qiniu-uploads");
    }
}
