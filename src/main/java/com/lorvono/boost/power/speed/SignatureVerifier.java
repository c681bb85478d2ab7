package com.lorvono.boost.power.speed;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the signature of a purchase
 */
public final class SignatureVerifier {
    /**
     * Verifies a purchase.
     *
     * @param base64PublicKey the public key, in Base64 format.
     * @param signedData      the signed data that is to be verified (the full data
     *                        from the in-app purchase API).
     * @param signature       the Base64-encoded signature.
     * @return true if the signature is valid, false otherwise.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Logger.log("LibIAP", "Purchase verification failed: missing data.");
            return false;
        }

        PublicKey key = decodePublicKey(base64PublicKey);

        return verifySignature(key, signedData, signature);
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @return a PublicKey object, or null if the key is invalid
     */
    private static PublicKey decodePublicKey(final String encodedPublicKey) {
        final PublicKey key;
        try {
            final byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));

        } catch (final Exception e) {
            Logger.log("LibIAP", "Invalid key specification.");
            e.printStackTrace();
            return null;
        }

        return key;
    }

    /**
     * Verifies that the signature from the server matches the computed
     * signature on the data.  Returns true if the data is correctly signed.
     *
     * @param publicKey  public key associated with the developer account
     * @param signedData signed data from server
     * @param signature  server signature
     * @return true if the data and signature match
     */
    private static boolean verifySignature(final PublicKey publicKey, final String signedData, final String signature) {
        final byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Logger.log("LibIAP", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Logger.log("LibIAP", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.log("LibIAP", "Signature exception.");
            e.printStackTrace();
        }

        return false;
    }
}
