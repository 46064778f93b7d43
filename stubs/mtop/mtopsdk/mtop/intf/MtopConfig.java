// Stand-in for MTOP (mtopsdk), which no registry serves: the instance's settings, as the code reads them.
package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;

public class MtopConfig {
    /** context */
    public Context e;
    /** ttid */
    public String o;
    /** app key, app secret, app tag, user agent, utdid */
    public String j, h, p, m, n;
    /** SDK version, environment code */
    public int g, f;
    /** environment */
    public EnvModeEnum c = EnvModeEnum.ONLINE;
}
