/*
 * Decryptor that passes the whole input to a CertificateCipher through transformChain and returns
 * its result as is. The second constructor hands another CipherBase to the superclass.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherDecryptor extends CipherBase {

    public ChainedTransform cipher = new CertificateCipher();

    public CipherDecryptor() {
    }

    @Override
    public final byte[] decrypt(byte[] content)
            throws CertificateException, NoSuchAlgorithmException, IOException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException {
        // Exceptions from transformChain are not caught here and reach the caller.
        byte[] result = cipher.transformChain(content);
        return result;
    }

    public CipherDecryptor(CipherBase base) {
        super(base);
    }

}
