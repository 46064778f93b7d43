package unnamed;

/**
 * Reply of the Alipay agreement signing request (alipay/sign_v2); no caller reads a field of it.
 */
public class AlipaySignResult {
}
