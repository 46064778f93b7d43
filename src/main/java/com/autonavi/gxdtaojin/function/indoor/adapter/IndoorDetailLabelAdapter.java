/*
 * Displays a fixed list of text labels in a RecyclerView, one label_tv row per string, inflating
 * rows with the context given at construction.
 */
package com.autonavi.gxdtaojin.function.indoor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

public class IndoorDetailLabelAdapter extends RecyclerView.Adapter<IndoorDetailLabelAdapter.LabelViewHolder> {

    private List<String> labels = new ArrayList<>();
    private Context context;

    public IndoorDetailLabelAdapter(Context context, List<String> labels) {
        this.context = context;
        // The list is kept by reference and must not be null, since getItemCount calls size on it;
        // changes made by the caller appear only after the adapter is notified.
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        holder.labelView.setText(labels.get(position));
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_indoor_detail_label, parent, false));
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.label_tv);
        }
    }

}
