/*
 * Holds one Taobao login's results: the token and identities, the server's code and message, and
 * any verify-code image and id.
 */
package unnamed;

/**
 * 淘宝登录的结果
 */
public class TaoLoginInfo {
    public String taoUid;
    public String userId;
    public String account;
    public String accessToken;
    public String nick;
    public String code;
    public String message;
    public String vcodeUrl;
    public String vcodeId;
    /** ConstDefine.LoginMode value of the sign-in. */
    public int loginType;
}
