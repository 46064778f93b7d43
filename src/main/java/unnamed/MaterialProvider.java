package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.function.tab.IMaterialModel;

/**
 * Hands out the server-sent materials (splash pictures and the like) by type. No material is
 * downloaded in this tree, so there is none to hand out and the screens use their local ones.
 */
public class MaterialProvider {
    public static IMaterialModel getMaterial(Context context, int type) {
        return null;
    }
}
