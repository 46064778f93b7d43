/*
 * Row holder for a reference cell; it looks up the sample TextView once and then sets that view's
 * text and color on request.
 */
package lorvario.task.community.pkg.work.view.subviews.RecycleView;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorvario.task.community.R;

public class ReferenceViewHorlder extends RecyclerView.ViewHolder {

    private TextView sampleView;

    public ReferenceViewHorlder(View itemView) {
        super(itemView);

        sampleView = itemView.findViewById(R.id.refrenceSample);
    }

    /**
     * 更新文字
     * @param text
     */
    public void updateReferenceText(@NonNull String text) {

        sampleView.setText(text);
    }

    public void setTextColor(@NonNull String colorStr) {

        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // any string it cannot parse.
        @ColorInt int color = Color.parseColor(colorStr);
        sampleView.setTextColor(color);
    }
}
