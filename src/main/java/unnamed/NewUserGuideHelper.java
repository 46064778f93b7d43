/*
 * Builds and shows a four-page newbie guide over an activity with a ViewPager2. showNewUserGuide
 * adds the pages from buildStep1Guide to buildStep4Guide, and most pages carry a callback that
 * places arrow images from the rects of anchor views. The second page instead inflates a sample
 * task page from an XML copied out of the assets, then stacks a nested GuideLayout on top.
 * Dismissing that nested layout reaches the controller's current layout by reflection. Page
 * changes move the pager to matching items, and removing the guide resets it to item 0.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.a;
import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.utils.StatusBarUtils;
import com.alsavio.taskconfig.model.PageData;
import com.taobao.tao.log.TLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 新手导航的页面的数据辅助类
 */
public class NewUserGuideHelper {
    /**
     * The asset is copied only when the file is absent, so an existing file is kept as it is, even
     * if it differs from the asset.
     */
    public static void copyGuideXmlIfMissing(Activity activity, File file) {
        if (file.exists()) {
            return;
        }

        AssetCopier.copyAsset(activity, "task/guide_task.xml" , file);
    }

    /**
     * Dismissing the returned layout calls advanceOrRemoveLayout with controller, which acts on
     * the controller's current layout rather than on the dismissed one.
     */
    @NonNull
    public static GuideLayout createGuideLayout(Activity activity, final Controller controller, a page) {
        GuideLayout guideLayout = new GuideLayout(activity, page, null);
        guideLayout.setOnGuideLayoutDismissListener(GuideLayout -> advanceOrRemoveLayout(controller, GuideLayout));
        return guideLayout;
    }

    /**
     * Step 1 uses layout guide_new_user_1 and passes anchor with a rounded-rectangle shape and two
     * dipToPxTyped(6) values. Its callback places the arrow just below anchor through
     * adjustStep1Arrow.
     */
    public static a buildStep1Guide(Activity activity, View anchor) {
        return a.D()
                .G(false)
                .I(R.layout.guide_new_user_1, R.id.btn_next_step)
                .J((GuideLayout, controller) -> adjustStep1Arrow(activity, anchor, GuideLayout, controller))
                .q(anchor,
                        HighLight.Shape.ROUND_RECTANGLE,
                        DisplayUtils.dipToPxTyped(activity, 6),
                        DisplayUtils.dipToPxTyped(activity, 6),
                        null)
                .E(Color.parseColor("#cc000000"));
    }

    /**
     * Step 2 passes no anchor; its content, including the sample task and the nested float page,
     * comes from setupStep2Overlay.
     */
    public static a buildStep2Guide(Activity activity) {
        return a.D()
                .I(R.layout.guide_new_user_2, R.id.btn_next_step)
                .J((GuideLayout, controller) -> setupStep2Overlay(activity, GuideLayout, controller)
                )
                .E(Color.parseColor("#cc000000"))
                ;
    }

    /**
     * Built like step 1, but with layout guide_new_user_3, dipToPxTyped(8) as the second value,
     * and the arrow placed above anchor.
     */
    public static a buildStep3Guide(Activity activity, View anchor) {
        return a.D()
                .G(false)
                .I(R.layout.guide_new_user_3, R.id.btn_next_step)
                .J((GuideLayout, controller) -> adjustStep3Arrow(activity, anchor, GuideLayout, controller))
                .q(anchor,
                        HighLight.Shape.ROUND_RECTANGLE,
                        DisplayUtils.dipToPxTyped(activity, 6),
                        DisplayUtils.dipToPxTyped(activity, 8),
                        null)
                .E(Color.parseColor("#cc000000"));
    }

    /**
     * anchor2 is handed to the callback before anchor, matching the parameter order of
     * adjustStep4Arrows, so each name means the same view in both methods.
     */
    public static a buildStep4Guide(Activity activity, View anchor, View anchor2) {
        return a.D()
                .G(false)
                .I(R.layout.guide_new_user_4, R.id.btn_next_step)
                .J((GuideLayout, controller) -> adjustStep4Arrows(activity, anchor2, anchor, GuideLayout, controller))
                .q(anchor,
                        HighLight.Shape.ROUND_RECTANGLE,
                        DisplayUtils.dipToPxTyped(activity, 6),
                        DisplayUtils.dipToPxTyped(activity, 8),
                        null)
                .q(anchor2,
                        HighLight.Shape.ROUND_RECTANGLE,
                        DisplayUtils.dipToPxTyped(activity, 6),
                        DisplayUtils.dipToPxTyped(activity, 8),
                        null)
                .E(Color.parseColor("#cc000000"));
    }

    // 通过反射取得 Controller 当前显示的 GuideLayout，并调用其 h()
    public static void advanceOrRemoveLayout(Controller controller, GuideLayout guideLayout) {
        // getDeclaredField searches only the controller's exact runtime class; if that class has
        // no field named currentLayout, the exception is caught and only logged.
        try {
            java.lang.reflect.Field currentField = controller.getClass()
                    .getDeclaredField("currentLayout");
            currentField.setAccessible(true);
            GuideLayout currentLayout = (GuideLayout) currentField.get(controller);
            if (currentLayout != null) {
                currentLayout.h();
            }
        } catch (Exception ex) {
            TLog.loge("task", "yc", "showNextOrRemove", ex);
        }
    }

    /**
     * Example: a rect with bottom 600 and left 300, with results 6 for 2 and 138 for 46, gives a
     * top margin of 594 and a left margin of 162.
     */
    public static void adjustStep1Arrow(Activity activity, View anchor, View GuideLayout, Controller controller) {
        ImageView ivArrow = GuideLayout.findViewById(R.id.img_new_user_1_arrow);
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) ivArrow.getLayoutParams();
        View decorView = activity.getWindow().getDecorView();
        Rect rect = ViewLocator.getRect(decorView, anchor);
        marginLayoutParams.topMargin = rect.bottom - DisplayUtils.dipToPxTyped(activity, 2);
        marginLayoutParams.leftMargin = rect.left - DisplayUtils.dipToPxTyped(activity, 46);
    }

    /**
     * Order matters: the XML must exist before TaskPageInflater reads the path stored in PageData.
     * The nested page is built only after the content has been inflated and padded.
     */
    public static void setupStep2Overlay(Activity activity, View guideLayout, final Controller controller) {
        final File gxDCacheDir = activity.getExternalFilesDir( "");
        final File uiFile = new File(gxDCacheDir, "guide_task/guide_task.xml");
        copyGuideXmlIfMissing(activity, uiFile);

        Map<String, String> fieldsMap = new HashMap<>();
        fieldsMap.put("position_name" , "示例大厦");
        fieldsMap.put("position_address" , "示例市示例路1号");
        PageData headData = new PageData("1", uiFile.getAbsolutePath(), "main",
                "",
                fieldsMap,
                null,
                null,
                null,
                null);

        ViewGroup contentGroup = guideLayout
                .findViewById(R.id.ll_task_container);
        new TaskPageInflater(guideLayout.getContext(), contentGroup, headData)
                .parseTaskUi();
        // Top padding equal to the status bar height moves the inflated task content down by that
        // height.
        contentGroup.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        // tv_right must be a descendant of guideLayout. Unlike the other pages, it is passed with
        // a negative dipToPxTyped(3) as its second value.
        View anchor = guideLayout.findViewById(R.id.tv_right);
        a builder = a.D();
        builder.G(false)
                .k(anchor,
                        HighLight.Shape.ROUND_RECTANGLE,
                        DisplayUtils.dipToPxTyped(activity, 6),
                        -DisplayUtils.dipToPxTyped(activity, 3),
                        null)
                .J(new NewUserArrowPositioner(activity)::onShow)
                .I(R.layout.guide_new_user_2_float, R.id.btn_next_step);

        // The nested layout reuses contentGroup's LayoutParams object, and the cast requires
        // guideLayout to be a ViewGroup.
        GuideLayout nextLayout = createGuideLayout(activity, controller, builder);
        ((ViewGroup) guideLayout).addView(nextLayout, contentGroup.getLayoutParams());
    }

    /**
     * The img_new_user_1_arrow id is looked up again, this time inside the step 3 layout. The
     * arrow sits above anchor: its top is the rect top minus dipToPxTyped(75).
     */
    public static void adjustStep3Arrow(Activity activity, View anchor, View GuideLayout, Controller controller) {
        // 获取箭头对象
        ImageView ivArrow = GuideLayout.findViewById(R.id.img_new_user_1_arrow);
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) ivArrow.getLayoutParams();
        View decorView = activity.getWindow().getDecorView();
        Rect rect = ViewLocator.getRect(decorView, anchor);
        marginLayoutParams.topMargin = rect.top - DisplayUtils.dipToPxTyped(activity, 75);
        marginLayoutParams.leftMargin = rect.left + DisplayUtils.dipToPxTyped(activity, 23);
    }

    /**
     * From showNewUserGuide, anchor2 is resignVolunteerLayout and anchor is taskLayout.
     * img_new_user_2_arrow goes above anchor2, and img_new_user_1_arrow goes below anchor, to the
     * right of its right edge.
     */
    public static void adjustStep4Arrows(Activity activity, View anchor2, View anchor, View guideLayout, Controller controller) {
        ImageView ivArrow = guideLayout.findViewById(R.id.img_new_user_2_arrow);
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) ivArrow.getLayoutParams();
        View decorView = activity.getWindow().getDecorView();
        Rect rect = ViewLocator.getRect(decorView, anchor2);
        marginLayoutParams.topMargin = rect.top - DisplayUtils.dipToPxTyped(activity, 75);
        marginLayoutParams.leftMargin = rect.left - DisplayUtils.dipToPxTyped(activity, 52);

        ImageView ivArrow2 = guideLayout.findViewById(R.id.img_new_user_1_arrow);
        ConstraintLayout.LayoutParams marginLayoutParams2 = (ConstraintLayout.LayoutParams) ivArrow2.getLayoutParams();
        Rect rect2 = ViewLocator.getRect(decorView, anchor);


        marginLayoutParams2.topMargin = rect2.bottom - DisplayUtils.dipToPxTyped(activity, 6);
        // Example: a right edge of 700, a result of 54 for 18 and a density offset of 3 give 700 +
        // 54 - 6 = 748.
        marginLayoutParams2.leftMargin = rect2.right + DisplayUtils.dipToPxTyped(activity, 18) - (DisplayUtils2.getDensityOffset(activity) * 2);
    }


    /**
     * Moves the pager without smooth scrolling: step 2 shows item 1, step 3 shows item 3, and any
     * other step leaves the pager where it is.
     */
    public static void switchPagerForStep(final ViewPager2 viewPager, final int step) {
        if (step == 2) {
            viewPager.setCurrentItem(1, false);
        } else if (step == 3) {
            viewPager.setCurrentItem(3, false);
        }
    }

    /**
     * Anchors are appLayout for step 1, historyLayout for step 3, and taskLayout with
     * resignVolunteerLayout for step 4; pages are added in that order.
     */
    public static void showNewUserGuide(Activity activity, final ViewPager2 viewPager,
                                        View appLayout, View historyLayout, View taskLayout, View resignVolunteerLayout) {
        NewbieGuide.with(activity)
                .setLabel("guide_new_user")
                .addGuidePage(buildStep1Guide(activity, appLayout))
                .addGuidePage(buildStep2Guide(activity))
                .addGuidePage(buildStep3Guide(activity, historyLayout))
                .addGuidePage(buildStep4Guide(activity, taskLayout, resignVolunteerLayout))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Removing the guide returns the pager to item 0, which undoes any switch
                        // made by switchPagerForStep.
                        viewPager.setCurrentItem(0, false);
                    }
                })
                .setOnPageChangedListener(currentStep -> {
                    switchPagerForStep(viewPager, currentStep);
                })
                .show();
    }
}
