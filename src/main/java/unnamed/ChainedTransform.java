/*
 * Builds a chain of byte-array transforms as a singly linked list, with each node pointing to the
 * next. transformChain first recurses down the tail. It then applies this node's own transform to
 * what comes back, so the last node acts first and the head acts last. A node whose next is null
 * transforms its input directly.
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

public abstract class ChainedTransform {
    public ChainedTransform next;

    public abstract byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public ChainedTransform() {
    }

    public ChainedTransform(ChainedTransform next) {
        this.next = next;
    }

    public final byte[] transformChain(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        ChainedTransform chainedTransform = this.next;
        // For a chain A to B to C, A.transformChain(x) returns
        // A.transform(B.transform(C.transform(x))); any checked exception from a node passes
        // straight up to the caller.
        byte[] result = chainedTransform != null ? chainedTransform.transformChain(data) : data;
        return transform(result);
    }
}
