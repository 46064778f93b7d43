/*
 * One step of a ChainedTransform chain: transform passes the whole byte array to
 * CipherUtil.process and returns its output, declaring the certificate, key, padding and I/O
 * exceptions that call can raise. The one-argument constructor hands the next transform to the
 * superclass.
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

public final class CertificateCipher extends ChainedTransform{

  public CertificateCipher(){
    super();
  }
  public CertificateCipher(ChainedTransform next){
    super(next);
  }

  @Override
  public final byte[] transform(byte[] bytes) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
    return CipherUtil.process(bytes);
  }
}
