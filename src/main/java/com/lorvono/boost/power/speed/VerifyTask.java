/*
 * Posts the purchase's original JSON and signature, with the configured app id, to the verify URL
 * and passes the server's "valid" flag to verifier.answer. An empty URL, a non-200 status and any
 * caught exception all end in one answer call. That answer is false unless the server replied
 * true.
 */
package com.lorvono.boost.power.speed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one purchase to the verification server that the config names, and takes its answer:
 * valid only when the server says so. Without a server in the config, nothing is valid.
 */
final class VerifyTask implements Runnable {
    final PurchaseVerifier verifier;
    final VerifiedPurchase purchase;

    VerifyTask(PurchaseVerifier verifier, VerifiedPurchase purchase) {
        this.verifier = verifier;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        boolean valid = false;
        String url = PurchaseStore.getVerifyUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten-second limits on connect and read keep a silent server from blocking the
                // thread indefinitely.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // setDoOutput makes the request carry a body, which HttpURLConnection sends as a
                // POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                JSONObject request = new JSONObject().put("app_id", PurchaseStore.getVerifyAppId())
                        .put("purchase", purchase.getOriginalJson()).put("signature", purchase.getSignature());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() == 200) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read returns -1 at the end of the stream, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    // optBoolean gives false when "valid" is missing, so a body such as {"ok":
                    // true} counts as invalid.
                    valid = new JSONObject(body.toString("UTF-8")).optBoolean("valid");
                }
                connection.disconnect();
            } catch (Exception e) {
                Logger.log("LibIAP", "verify failed: " + e);
            }
        }
        verifier.answer(purchase, valid);
    }
}
