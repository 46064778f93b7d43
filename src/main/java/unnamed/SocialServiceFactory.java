package unnamed;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the social service of a descriptor, one for each descriptor, each with its own config.
 */
public class SocialServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            final SocializeConfig config = new SocializeConfig();
            service = () -> config;
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
