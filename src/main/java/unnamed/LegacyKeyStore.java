/*
 * Deprecated key store type that adds nothing of its own: its only constructor passes the
 * certificate stream and password straight to BaseKeyStore.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

@Deprecated
public class LegacyKeyStore extends BaseKeyStore {

    @Deprecated
    public LegacyKeyStore(InputStream certificateStream, String certificatePassword)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        // Every checked exception the superclass constructor can throw is declared here too, so
        // callers must handle all four.
        super(certificateStream, certificatePassword);
    }


}
