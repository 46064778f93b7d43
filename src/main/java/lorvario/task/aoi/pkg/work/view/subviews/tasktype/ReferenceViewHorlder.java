/*
 * Holds the single label of a task-type row; the adapter sets its text, color and background on
 * each bind.
 */
package lorvario.task.aoi.pkg.work.view.subviews.tasktype;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppResources2;

public class ReferenceViewHorlder extends RecyclerView.ViewHolder {
    public TextView typeView;

    public ReferenceViewHorlder(View itemView) {
        super(itemView);
        typeView = itemView.findViewById(AppResources2.id.tv_type);
    }

    public void setTypeTextColor(@NonNull String color) {
        // parseColor throws IllegalArgumentException on an unparsable string; the adapter passes
        // only literal #RRGGBB values.
        typeView.setTextColor(Color.parseColor(color));
    }

    public void setTypeBackground(int drawableId) {
        typeView.setBackgroundResource(drawableId);
    }

    public void setTypeText(@NonNull String text) {
        typeView.setText(text);
    }
}
