/*
 * Vertical list of repeatable cards, each inflated from the same XML template by one lazily
 * created TaskPageInflater. Callers must supply xmlString, pageData, allIdToViewMap and
 * listenerViews through their setters before any card is added, because addCardViews writes into
 * those collections. nextIndex numbers new cards and is persisted in ConfigStore. saveState
 * records the trailing numbers of visible cards, and restoreState rebuilds cards from that list.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import com.alsavio.taskconfig.model.PageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ConfigStore;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import unnamed.ImagePreviewer;
import unnamed.Logger6;
import unnamed.TaskConfigWidgetHelper;
import unnamed.TaskPageInflater;
import unnamed.ToastUtils;
import unnamed.ViewSpec;
import unnamed.ViewTraverser;

public class DynamicLayoutWidget extends LinearLayout implements ConfigWidget {

    public PageData pageData;
    @NonNull
    public Map<String, View> allIdToViewMap;
    public List<ViewSpec> listenerViews;

    public String xmlString;
    public static final Pattern TRAILING_NUMBER_PATTERN = Pattern.compile("\\d+$");

    public DynamicLayoutWidget(@NonNull Context context) {
        super(context);
        initView();
    }


    private void setMaxChildCount(int count) {
        maxChildCount = count;
    }

    @Nullable
    public TaskPageInflater cardBuilder = null;


    /**
     * Each child is cast to LinearLayoutWidget, so any other child type throws ClassCastException.
     * Hidden cards and ids without trailing digits are skipped.
     */
    private List<String> getCurrentCardsIds() {
        List<String> idStrList;
        int childCount = getChildCount();
        idStrList = new ArrayList<>(childCount);

        for (int i = 0; i < childCount; i++) {
            LinearLayoutWidget cardLayout = (LinearLayoutWidget) getChildAt(i);
            if (ViewTraverser.isVisible(cardLayout)) {
                String configId = cardLayout.getConfigId();

                // 取 configId 末尾的数字作为卡片序号
                Matcher matcher = TRAILING_NUMBER_PATTERN.matcher(configId);
                if (matcher.find()) {
                    // Parsing and then re-stringifying drops leading zeros, so "card007" yields
                    // "7"; a digit run beyond int range throws NumberFormatException.
                    idStrList.add(String.valueOf(Integer.parseInt(matcher.group())));
                }
            }
        }
        return idStrList;
    }

    public int nextIndex = 0;
    /**
     * The default means no limit, and getChildCount also counts GONE children that are still
     * attached.
     */
    public int maxChildCount = Integer.MAX_VALUE;

    public final boolean hasRoomForChild() {
        return getChildCount() < maxChildCount;
    }

    public final void addCard() {

        if (!hasRoomForChild()) {
            ToastUtils.show("已达到最大数量");
            return;

        }

        // The counter is incremented and saved before inflating, so deleting a card does not free
        // its number: with nextIndex 3, the next card is "4" even if card "3" was deleted.
        nextIndex++;
        saveNextIndex();
        addCardViews(String.valueOf(nextIndex));


    }

    /**
     * Unknown ids are logged and ignored; otherwise the view is hidden, detached from this layout,
     * and its map entry is dropped.
     */
    public final void deleteCard(String idStr) {

        if (!allIdToViewMap.containsKey(idStr)) {
            Logger6.e("DynamicLayoutWidget", "id不存在:" + idStr);
            return;
        }
        View view = allIdToViewMap.get(idStr);
        if (view != null) {
            view.setVisibility(GONE);
            removeView(view);
        }
        allIdToViewMap.remove(idStr);
    }


    //需要由外部设置
    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

    /**
     * Stores a deep copy, so later edits such as parentIndexId change only this widget's copy.
     */
    public void setPageData(PageData pageData) {
        this.pageData = pageData.deepCopy();
    }

    public final void saveNextIndex() {

        ConfigStore.putInt(
                "ConfigWidget",
                TaskConfigWidgetHelper.INSTANCE.getWidgetUuid(this) + "[saveNext]",
                nextIndex);

    }

    /**
     * Cards are rebuilt first, then nextIndex is read from path + "[saveNext]" with a default of
     * 0; saveNextIndex writes under the widget UUID, so the counter round-trips only when path
     * equals that UUID.
     */
    @Override
    public void restoreState(String path) {


        List<String> cardList = ConfigStore.getList("ConfigWidget", path + "[saveChildList]");
        for (String id : cardList) {

            addCardViews(id);
        }
        nextIndex = ConfigStore.getInt("ConfigWidget", path + "[saveNext]", 0);

    }

    //添加多个字布局
    public final void addCardViews(String idStr) {


        // Sets parentIndexId in the local params of the same pageData the inflater was built with,
        // before each parse. The first call creates the inflater and later calls reuse it.
        pageData.getLocalParams().put("parentIndexId", idStr);
        if (cardBuilder == null) {
            cardBuilder = new TaskPageInflater(getContext(), this, pageData);
        }
        Map<String, View> id2viewMap = cardBuilder.parseXmlString(xmlString);
        this.allIdToViewMap.putAll(id2viewMap);
        this.listenerViews.addAll(cardBuilder.getListenerViews());


    }


    /**
     * Writes the visible card numbers under path + "[saveChildList]" for restoreState, then
     * persists nextIndex under the widget UUID key.
     */
    @Override
    public void saveState(String path) {


        List<String> idStrList = getCurrentCardsIds();
        ConfigStore.putList("ConfigWidget", path + "[saveChildList]", idStrList);
        saveNextIndex();

    }

    public final void addPage(String pageName) {

        nextIndex++;
        saveNextIndex();
        pageData.getLocalParams().put("parentIndexId", String.valueOf(nextIndex));
        if (cardBuilder == null) {
            cardBuilder = new TaskPageInflater(getContext(), this, pageData);
        }

        String url = "page://" + pageName + "?parentIndexId=" + nextIndex;
        ImagePreviewer.getInstance().run(url);

    }


    public final void initView() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置margin
        params.topMargin = DisplayUtils.dipToPx(8);
        setLayoutParams(params);

        setOrientation(VERTICAL);

    }


    @Override
    public void setProperty(@NonNull String key, @NonNull String val) {
        // "add" ignores its value, "max_child" must be an integer string or parseInt throws, and
        // unrecognized keys do nothing.
        switch (key) {
            case "add":
                addCard();

                break;
            case "delete":
                deleteCard(val);
                break;
            case "max_child":
                setMaxChildCount(Integer.parseInt(val));
                break;
            case "add_page":
                addPage(val);
                break;
        }
    }


    public void setAllId2ViewMap(@NonNull Map<String, View> allIdtoViewMap) {
        this.allIdToViewMap = allIdtoViewMap;
    }

    public void setListenerView(@NonNull List<ViewSpec> listenerViews) {
        this.listenerViews = listenerViews;
    }

    public DynamicLayoutWidget(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLayoutWidget(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
