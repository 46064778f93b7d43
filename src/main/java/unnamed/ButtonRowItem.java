/*
 * A settings list row showing one button and an optional divider. updateView binds the text, the
 * click listener and the divider visibility onto a recycled row view, and a button tap goes
 * through onClick to the supplied operator's onButtonItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;

public class ButtonRowItem implements ITypeDefine, View.OnClickListener {
    public String text;
    public String mobClick;
    public IOnSettingClick operator;
    public boolean divideShow;

    public ButtonRowItem(@NonNull String text, @NonNull String mobClick,
                         boolean divideShow, @NonNull IOnSettingClick operator) {
        this.text = text;
        this.mobClick = mobClick;
        this.operator = operator;
        this.divideShow = divideShow;
    }

    @Override
    public int type() {
        return 2;
    }

    @Override
    public void updateView(View convertView) {
        // Removes any click listener left on the row from an earlier binding, so only the button
        // reacts to taps.
        convertView.setOnClickListener(null);
        Button btn = (Button) convertView.findViewById(R.id.btn);
        btn.setText(text);
        btn.setOnClickListener(this);

        convertView.findViewById(R.id.divider).setVisibility(divideShow ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        operator.onButtonItemClick();
    }
}
