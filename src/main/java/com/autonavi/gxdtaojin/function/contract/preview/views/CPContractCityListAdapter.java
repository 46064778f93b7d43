/*
 * Turns the city list into rows. For each bound position it builds a fresh ItemBundle with the
 * city name, adCode, position and whether that position equals the selected index, then hands the
 * bundle to the holder to draw. The click listener is stored here and given to each holder when
 * the holder is created.
 */
package com.autonavi.gxdtaojin.function.contract.preview.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPreviewCityInfoData;

import java.util.List;

public class CPContractCityListAdapter extends RecyclerView.Adapter<CPContractCityListHorder> {
    private CPContractCityList.OnItemClickListener itemClickListener;
    private List<ContractPreviewCityInfoData.CityInfo> cityInfos;
    /**
     * Defaults to 0, so the first city shows as selected until another index is set.
     */
    private int selectedIndex = 0;

    public class ItemBundle {
        public boolean selected;
        public int position;
        public String city;
        public String adCode;
    }

    public void setOnItemClickListener(CPContractCityList.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Reads cityInfos directly, so setData must receive a list before the RecyclerView asks
        // for the count.
        return cityInfos.size();
    }

    public void setData(List<ContractPreviewCityInfoData.CityInfo> itemBundles) {
        cityInfos = itemBundles;
    }

    public void setSelectedIdex(int selectedIdex) {
        selectedIndex = selectedIdex;
    }

    public void setSelectedItem(int position) {
        selectedIndex = position;
    }

    @Override
    public void onBindViewHolder(@NonNull CPContractCityListHorder holder, int position) {
        // The holder's adapter position is checked against the list size first, so a bind whose
        // position lies past the current list draws nothing.
        if (holder.getAdapterPosition() < cityInfos.size()) {
            ItemBundle bundle = new ItemBundle();
            bundle.city = cityInfos.get(position).cityName;
            bundle.selected = (holder.getAdapterPosition() == selectedIndex);
            bundle.adCode = cityInfos.get(position).adCode;
            bundle.position = holder.getAdapterPosition();
            holder.updateItemView(bundle);
        }
    }

    @NonNull
    @Override
    public CPContractCityListHorder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CPContractCityListItem cityListItem = new CPContractCityListItem(parent.getContext());
        CPContractCityListHorder horder = new CPContractCityListHorder(cityListItem);
        horder.setOnItemClickListener(itemClickListener);
        return horder;
    }
}
