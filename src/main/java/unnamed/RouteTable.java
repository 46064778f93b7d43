/*
 * Maps push action names to the activity class that opens for each; a name not in the table gets
 * null from the map. Three actions share CPPageH5ShowActivity, so for them the class alone does
 * not tell which page opens.
 */
package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyGradeActivity;
import com.autonavi.gxdtaojin.function.myprofile.CPMyIncomeActivity;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.function.settings.SettingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen each push action opens, for CPPushStartActivity.routeFeature. The H5 actions get
 * their url and title from routeFeature.
 */
public class RouteTable {
    /**
     * Filled once in the static block; the map itself stays open to changes by any caller.
     */
    public static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    static {
        ROUTES.put("OpenIncome", CPMyIncomeActivity.class);
        ROUTES.put("OpenLevel", CPMyGradeActivity.class);
        ROUTES.put("OpenMyInfo", GTProfileInfoActivity.class);
        ROUTES.put("OpenSetting", SettingActivity.class);
        ROUTES.put("OpenMineAwards", CPPageH5ShowActivity.class);
        ROUTES.put("OpenTaskGuidance", CPPageH5ShowActivity.class);
        ROUTES.put("OpenFAQ", CPPageH5ShowActivity.class);
    }
}
