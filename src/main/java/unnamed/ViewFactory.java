/*
 * Single-method factory returning a CPMyTaskBaseView built from a given Context.
 */
package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMyTaskBaseView;

public interface ViewFactory {

    /**
     * 将详情信息展示View创建为CPMyTaskBaseView，用于后续初始化和填充对应数据用
     */
    CPMyTaskBaseView createView(Context context);
}
