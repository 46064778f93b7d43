/*
 * Binds the shared cell list to grid cells. Each cell shows one picture, or an empty frame when
 * its bitmap is null, and taps are forwarded to the listener with the tapped position.
 * updateRecyclerView replaces the list by reference, and every update redraws all cells through
 * notifyDataSetChanged.
 */
package com.autonavi.gxdtaojin.function.verifypoi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;

public class VerifyPOIRecyclerViewAdapter extends RecyclerView.Adapter<VerifyPOIRecyclerViewAdapter.ViewHolder> {


    /**
     * Starts empty, so the grid shows nothing before the first update.
     */
    private ArrayList<RecycleViewItemModel> items = new ArrayList<>();
    private IVerifyPOIAdapterItemClickListener itemClickListener;


    @Override
    public VerifyPOIRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater        = LayoutInflater.from(context);
        View           rowView         = inflater.inflate(R.layout.verify_poi_pic_image, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The frame background is set on every bind, whether or not the cell holds a picture.
        holder.imageView.setBackgroundResource(R.drawable.background_poi_capture);
        Bitmap bitmap = this.items.get(position).bitmap;
        if (bitmap == null){
            // The image is cleared because holders are reused. Without this, an empty slot could
            // keep a previous cell's picture.
            holder.imageView.setImageDrawable(null);
        }else{
            holder.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    /**
     * 设置回调
     * @param listener
     */
    public void setOnViewListener(IVerifyPOIAdapterItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * 更新表格
     * @param updateArray
     */
    public void updateRecyclerView(@NonNull ArrayList<RecycleViewItemModel> updateArray){
        this.items = updateArray;
        // Full refresh: every bound cell is rebuilt, since no per-item change is reported.
        this.notifyDataSetChanged();
    }



    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ImageView imageView;
        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.verifyPoiImageView);
            // The whole cell view is clickable, not only the image.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (VerifyPOIRecyclerViewAdapter.this.itemClickListener != null){
                // Reports the layout position at the moment of the tap. Taps made before a
                // listener is set are ignored.
                VerifyPOIRecyclerViewAdapter.this.itemClickListener.onItemClick(this.getLayoutPosition());
            }

        }

    }
}
