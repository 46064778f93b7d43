/*
 * Adapter that shows a list of reference cells, each a text sample drawn in its cell's color
 * string. The data list and the click listener are set from outside. onCreateViewHolder inflates a
 * row holder. onBindViewHolder fills that holder from the cell at its current adapter position and
 * sets a click handler that forwards the position to the listener.
 */
package lorvario.task.community.pkg.work.view.subviews.RecycleView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorvario.task.community.R;
import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;

public class ReferenceContentAdapter extends RecyclerView.Adapter {
    private ArrayList<InfoViewBundle.ReferenceCellBundel> dataSource;
    private Context context;
    private IReferenceItemClick clickListener;

    public ReferenceContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ReferenceViewHorlder horlder = (ReferenceViewHorlder) viewHolder;
        // Reads the live adapter position rather than the passed index, and skips binding when
        // that position lies past the end of the list.
        if (viewHolder.getAdapterPosition() >= dataSource.size()) {
            return;
        }
        horlder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time, so it reflects any moves made since
                    // binding.
                    clickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
        InfoViewBundle.ReferenceCellBundel referenceCellBundel = dataSource.get(viewHolder.getAdapterPosition());
        // Cells with a null desc leave the holder's previous text and color unchanged.
        if(referenceCellBundel.desc != null){
            horlder.updateReferenceText(referenceCellBundel.desc);
            horlder.setTextColor(referenceCellBundel.color);

        }
    }

    @Override
    public ReferenceViewHorlder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.package_work_refrence_item, viewGroup, false);
        return new ReferenceViewHorlder(inflate);
    }

    public void setClickListener(IReferenceItemClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the given list itself and does not notify the adapter, so a redraw needs a separate
     * notify call.
     */
    public void setDataSource(ArrayList<InfoViewBundle.ReferenceCellBundel> contentStrings) {
        this.dataSource = contentStrings;
    }

    public static IReferenceItemClick getClickListener(ReferenceContentAdapter mreferenceContentAdapter) {
        return mreferenceContentAdapter.clickListener;
    }
}
