package unnamed;

/**
 * Answer of /alipay/get_register_url: the page where the user registers for real-name
 * authentication.
 */
public class AlipayRegisterResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
