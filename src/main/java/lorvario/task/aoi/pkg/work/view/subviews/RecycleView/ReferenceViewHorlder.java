/*
 * Holds the description text and sample button of one reference row, found once per holder so that
 * each bind only sets values.
 */
package lorvario.task.aoi.pkg.work.view.subviews.RecycleView;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppResources2;

public class ReferenceViewHorlder extends RecyclerView.ViewHolder {
    public TextView sampleText;
    public LinearLayout sampleButton;

    public ReferenceViewHorlder(View itemView) {
        super(itemView);
        sampleText = itemView.findViewById(AppResources2.id.refrenceSample);
        sampleButton = itemView.findViewById(AppResources2.id.sample_btn);
    }

    public void setSampleButtonVisible(boolean isShow) {
        if (isShow) {
            sampleButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden button takes no room in the row.
            sampleButton.setVisibility(View.GONE);
        }
    }

    public void setSampleTextColor(@NonNull String color) {
        // parseColor throws IllegalArgumentException on a string it cannot parse; the view model
        // gives every cell a #RRGGBB value.
        sampleText.setTextColor(Color.parseColor(color));
    }

    public void setSampleText(@NonNull String text) {
        sampleText.setText(text);
    }
}
