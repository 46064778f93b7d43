/*
 * Contract for a pluggable cipher: an on/off check, string encryption and decryption, signing, and
 * the app key.
 */
package unnamed;

public interface CryptoConfig {

    boolean isEnabled();

    String encrypt(String rawString);

    String decrypt(String encryptedBase64String);

    String sign(String rawString);

    String getAppkey();

}
