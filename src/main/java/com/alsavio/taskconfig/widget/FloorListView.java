/*
 * Deprecated list that builds one FloorListItemView for each floor of a building parsed from the
 * buildings JSON property. Every property that feeds the rows calls rebuildFloorViews. A rebuild
 * does nothing until both item titles and both click pages are set, so rows first appear once the
 * last of those four arrives. Each rebuild clears the container and creates all rows afresh.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.BuildingItemData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChangeEvent;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils2;
import unnamed.R;

@Deprecated
public class FloorListView extends GGCView implements ConfigWidget {

    public LinearLayout container;
    public String title;
    public String click1Page;
    public String click2Page;
    public String item1Title;
    public String item2Title;
    /**
     * Starts empty, so a rebuild before any buildings value finds no building and leaves the
     * container empty.
     */
    public List<BuildingItemData> buildings = new ArrayList<>();

    public FloorListView(Context context) {
        super(context);
    }

    public FloorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setBuildingList(String buildingListData) {
        // Parsed by JsonUtils2 into BuildingItemData entries; storing them also triggers a
        // rebuild.
        List<BuildingItemData> bList = JsonUtils2.parseList(buildingListData, BuildingItemData.class);
        // A second buildings value replaces the earlier list.
        buildings.clear();
        buildings.addAll(bList);
        rebuildFloorViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_floor_list;
    }

    @Override
    public void onBeforeInit() {
        container = findViewById(R.id.layout_floor_list);
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtils.dipToPx(12);
        lp.bottomMargin = DisplayUtils.dipToPx(0);
        setLayoutParams(lp);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        switch (tagName) {
            case "title_main":
                // Only stored; the main title is not used by the rows and does not trigger a
                // rebuild.
                title = value;
                break;
            case "title_item1":
                item1Title = value;
                rebuildFloorViews();
                break;
            case "title_item2":
                item2Title = value;
                rebuildFloorViews();
                break;
            case "buildings":
                setBuildingList(value);
                break;
            case "click_item1_page":
                click1Page = value;
                rebuildFloorViews();
                break;
            case "click_item2_page":
                click2Page = value;
                rebuildFloorViews();
                break;
        }
    }

    public final void rebuildFloorViews() {
        // Returning early keeps any earlier rows in place until all four inputs are non-empty.
        if (TextUtils.isEmpty(item1Title) || TextUtils.isEmpty(item2Title)
                || TextUtils.isEmpty(click1Page) || TextUtils.isEmpty(click2Page)) {
            return;
        }

        container.removeAllViews();
        BuildingItemData data = null;
        for (BuildingItemData it : buildings) {
            // Only the first building whose id equals the literal "123" is listed; if no building
            // matches, the container stays empty after the clear above.
            if (it.getBuildingId().equals("123")) {
                data = it;
                break;
            }
        }
        if (data == null) {
            return;
        }
        for (String s : data.getFloorList()) {
            FloorListItemView itemView = new FloorListItemView(getContext());
            itemView.setFloorName(s);
            itemView.setItem1Title(item1Title);
            itemView.setItem2Title(item2Title);
            String floorId = data.getBuildingId() + "_" + s;
            String item1Page = click1Page + "/floor_" + floorId + "?floorName=" + s + "&floorId=" + floorId;
            String item2Page = click2Page + "/floor_" + floorId + "?floorName=" + s + "&floorId=" + floorId;
            itemView.setClick1String("page://" + item1Page);
            itemView.setClick2String("page://" + item2Page);
            container.addView(itemView);
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    public void setRequired(boolean required) {
        // Ignores its argument and only posts a ValidChange event on the default EventBus.
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }
}
