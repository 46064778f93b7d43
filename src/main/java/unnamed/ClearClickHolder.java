/*
 * Item holder of type 4 whose updateView removes any click listener from the given view.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;

public class ClearClickHolder implements ITypeDefine {
    @Override
    public int type() {
        return 4;
    }

    @Override
    public void updateView(View view) {
        view.setOnClickListener(null);
    }
}
