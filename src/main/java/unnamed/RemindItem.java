/*
 * A settings row of type 1 that shows a label, a selectable image mirroring a setting toggle, and
 * an optional divider. updateView binds the row and must run before any click, because onClick
 * relies on the image it stores. A click asks the toggle to change state, and the image is
 * selected according to the state its callback reports.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import com.autonavi.gxdtaojin.function.settings.module.ISettingChange;

public class RemindItem implements ITypeDefine, View.OnClickListener{

    public String text;
    public String mobClickId;
    public ImageView image;
    public boolean dividerVisible;
    public ISettingChange toggle;

    public RemindItem(@NonNull String text,
                      @NonNull  String mobClickId,
                      boolean dividerVisible,
                      @NonNull ISettingChange toggle){
        this.text = text;
        this.toggle = toggle;
        this.mobClickId = mobClickId;
        this.dividerVisible = dividerVisible;
    }

    @Override
    public int type() {
        return 1;
    }

    @Override
    public void updateView(View view) {

        view.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.remind_text)).setText(text);
        // Kept so that the toggle callbacks can update the selection later.
        image = (ImageView) view.findViewById(R.id.remind_image);
        image.setSelected(toggle.isOpen());
        view.findViewById(R.id.divider).setVisibility(dividerVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        if(toggle.isOpen()){
            toggle.changeToClose((open) -> applyOpenState(open));
        } else{
            toggle.changeToOpen((open) -> applyClosedState(open));
        }
    }

    /**
     * Both handlers set the selection from the reported state, so the image follows what the
     * toggle confirms rather than the direction that was requested.
     */
    private void applyOpenState(boolean open){
        image.setSelected(open);
    }

    private void applyClosedState(boolean open){
        image.setSelected(open);
    }
}
