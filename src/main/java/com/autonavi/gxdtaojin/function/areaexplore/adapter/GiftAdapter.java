/*
 * Binds PointGiftBundle entries into rows with image, name, point cost and either a redemption
 * progress bar or a status text, chosen by the gift's state and progress. The host fills it with
 * setGiftList and receives row taps through setOnItemClickListener as a position index into that
 * list.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.PointGiftBundle;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    private Context context;
    private List<PointGiftBundle> giftList = new ArrayList<>();

    private ItemClickListener onItemClickListener;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_explore_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        PointGiftBundle gift = giftList.get(holder.getAdapterPosition());
        // Passes ic_home_area_explore_default to ImageLoader as the placeholder for the gift
        // picture.
        ImageLoader.loadWithPlaceholder(context, gift.giftPicUrl, holder.giftImage, R.drawable.ic_home_area_explore_default);
        holder.giftNameText.setText(gift.giftName);
        // Appends the points suffix to the required count, e.g. 200 becomes "200积分".
        holder.countText.setText(gift.requiredPoints + "积分");

        switch (gift.state) {
            case "online":
                // Progress of 100 or more, or of -1 or less, counts as sold out: the bar row is
                // hidden and a grey status text is shown in its place.
                if (gift.redemptionProgress >= 100 || gift.redemptionProgress <= -1) {
                    holder.progressLayout.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.black_alpha_40));
                    holder.statusText.setText("已抢光");
                } else {
                    // Values from 0 to 99 show the bar row, e.g. 35 sets the bar to 35 and the
                    // text to "35%"; the status text is hidden because a recycled holder may have
                    // shown it.
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.progressBar.setProgress(gift.redemptionProgress);
                    holder.progressText.setText(gift.redemptionProgress + "%");
                }
                break;
            case "pause":
                // Paused gifts show the status text and hide the bar whatever their progress.
                holder.progressLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_e64a16_alpha_60));
                holder.statusText.setText("即将开始");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position this bind received, which the listener uses as an index
                    // into the list given to setGiftList.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    public void setGiftList(List<PointGiftBundle> pointGiftBundleList) {
        // Keeps the caller's list itself; getItemCount and binding read from it directly.
        this.giftList = pointGiftBundleList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView giftImage;
        private TextView giftNameText;
        private TextView countText;
        private TextView statusText;
        private LinearLayout progressLayout;
        private ProgressBar progressBar;
        private TextView progressText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.gift_iv);
            giftNameText = itemView.findViewById(R.id.gift_name_tv);
            countText = itemView.findViewById(R.id.count_tv);
            statusText = itemView.findViewById(R.id.status_tv);
            progressLayout = itemView.findViewById(R.id.progress_ll);
            progressBar = itemView.findViewById(R.id.progressbar);
            progressText = itemView.findViewById(R.id.progress_tv);
        }
    }
}
