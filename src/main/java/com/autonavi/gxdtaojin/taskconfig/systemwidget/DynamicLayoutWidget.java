/*
 * A vertical container that adds numbered child cards from one XML template, either inline or by
 * opening another page. It remembers across sessions which cards exist and what the next number
 * is. Each new card takes the next cardIndex, which is written to SPUtils before the card is built
 * and reaches the template as the "parentIndexId" local param. Parsed views and listener entries
 * are merged into the map and list given by setAllId2ViewMap and setListenerView. Those two, plus
 * setPageData and setXmlString, must be called before any card is added or loaded.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.autonavi.gxdtaojin.taskconfig.XmlParser;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.model.ListenerViewData;
import com.autonavi.gxdtaojin.taskconfig.model.PageData;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.drew.lang.annotations.Nullable;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.alsavio.basic.utils.SPUtils;
import com.alsavio.basic.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TaskWidgetDelegate;

/**
 * 组件会持久化保存当前存在的子页面id 以及下一个子页面的索引
 * */
public class DynamicLayoutWidget extends LinearLayout implements ITaskConfigWidget {
    private static final String TAG = "DynamicLayoutWidget";

    private int cardIndex = 0; // 持久化保存 如果有card索引的值 第一次值为0
    /**
     * Integer.MAX_VALUE leaves the count unlimited until a "max_child" attribute arrives.
     */
    private int maxChildCount = Integer.MAX_VALUE;
    private PageData pageData;
    private String xmlString;

    /**
     * Created on first use and then reused for every card, with this widget passed to XmlParser as
     * the parent.
     */
    @Nullable
    private XmlParser xmlParser = null;

    private List<ListenerViewData> listenerViews;
    @NonNull
    private Map<String, View> allId2ViewMap;
    /**
     * Matches the run of digits at the end of a string; used to read a card number from its config
     * id.
     */
    private static final Pattern numberSuffixPattern = Pattern.compile("\\d+$");



    public DynamicLayoutWidget(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Example: with cardIndex 2 and room left, the index becomes 3, is saved, and inflateCard runs
     * with id "3".
     */
    private void addCard() {
        // Compares getChildCount, which also counts hidden children, against maxChildCount.
        if (!canAddChild()) {
            KxToast.show("已达到最大数量");
            return;
        }
        cardIndex += 1;
        saveCardIndex(); // 先持久化索引 再生成子页面
        String id = String.valueOf(cardIndex);
        inflateCard(id);
    }

    private void inflateCard(String id) {
        // parentIndexId must be in the local params before parse so the template sees this card's
        // number. The map belongs to this widget's stored page data.
        Map<String, String> map = pageData.getLocalParams();
        map.put("parentIndexId", id);
        if (xmlParser == null) {
            xmlParser = new XmlParser(getContext(), this, pageData);
        }
        Map<String, View> newMap = xmlParser.parse(xmlString);
        // putAll overwrites any existing entries that have the same ids.
        allId2ViewMap.putAll(newMap);
        listenerViews.addAll(xmlParser.getListenerView());
    }

    /**
     * 跳转到其他页面 并带上新的子页面索引
     * */
    private void addPage(String pagePath) {
        cardIndex += 1;
        saveCardIndex(); // 先持久化索引 再跳转页面
        pageData.getLocalParams().put("parentIndexId", String.valueOf(cardIndex));
        if (xmlParser == null) {
            xmlParser = new XmlParser(getContext(), this, pageData);
        }
        TaskRouter.getInstance().run("page://" + pagePath + "?parentIndexId=" + cardIndex);
    }

    private boolean canAddChild() {
        return getChildCount() < maxChildCount;
    }

    private void deleteChild(String deleteItemId) {
        // An unknown id is logged and ignored.
        if (!allId2ViewMap.containsKey(deleteItemId)) {
            KXLog.e(TAG, "id不存在:" + deleteItemId);
            return;
        }
        View view = allId2ViewMap.get(deleteItemId);
        if (view != null) {
            // The view is hidden before removal. The map entry is dropped even when it held null.
            view.setVisibility(View.GONE);
            removeView(view);
        }
        allId2ViewMap.remove(deleteItemId);
    }

    private void init() {

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dp2Px(8);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void saveCardIndex() {
        // The key is this widget's save key from TaskConfigHelper plus "[saveNext]", in the
        // "ConfigWidget" store.
        SPUtils.putInt("ConfigWidget", TaskConfigHelper.INSTANCE.getSaveKey(this) + "[saveNext]", cardIndex);
    }

    /**
     * 获取存活的子页面的id
     * */
    private List<String> getCurrentCardsIds() {
        int count = getChildCount();
        List<String> result = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            // Every child must be a LinearLayoutWidget, or this cast throws ClassCastException.
            LinearLayoutWidget card = (LinearLayoutWidget) getChildAt(i);
            // Children that are not shown are left out of the saved list.
            if (!ViewUtils.isShown(card)) {
                continue;
            }
            String id = card.getConfigId();
            Matcher matcher = numberSuffixPattern.matcher(id);
            if (matcher.find()) {
                // parseInt strips leading zeros, so the id "card007" gives "7". An id with no
                // trailing digits is skipped, and a digit run beyond int range throws
                // NumberFormatException.
                String index = String.valueOf(Integer.parseInt(matcher.group()));
                result.add(index);
            }
        }
        return result;
    }

    private void setMaxChildCount(int maxChildCount) {
        this.maxChildCount = maxChildCount;
    }

    // ============================= 接口实现 =============================

    @Override
    public void loadValue(String taskId) {
        // Rebuilds each saved card by its number before restoring the counter. Cards keep their
        // old numbers, and the next added card continues after the saved index.
        List<String> list = SPUtils.getDataList("ConfigWidget", taskId + "[saveChildList]");
        for (String id : list) {
            inflateCard(id);
        }
        // Defaults to 0 when nothing was saved, so the first card added gets 1.
        cardIndex = SPUtils.getInt("ConfigWidget", taskId + "[saveNext]", 0);
    }

    @Override
    public void saveValue(String taskId) {
        // Only cards that are shown and have a numeric suffix are recorded.
        List<String> list = getCurrentCardsIds();
        SPUtils.setDataList("ConfigWidget", taskId + "[saveChildList]", list);
        saveCardIndex();
    }

    @Override
    public void handlerAttribute(@NonNull String attribute, @NonNull String value) {
        // "add" ignores its value, and other attribute names are ignored. "max_child" throws
        // NumberFormatException for non-numeric text.
        switch (attribute) {
            case "add":
                addCard();
                break;
            case "delete":
                deleteChild(value);
                break;
            case "max_child":
                setMaxChildCount(Integer.parseInt(value));
                break;
            case "add_page":
                addPage(value);
                break;
        }
    }

    public void setListenerView(@NonNull List<ListenerViewData> listenerViews) {
        this.listenerViews = listenerViews;
    }

    public void setAllId2ViewMap(@NonNull Map<String, View> allId2ViewMap) {
        this.allId2ViewMap = allId2ViewMap;
    }

    /**
     * Keeps the result of deepCopy, whose local params inflateCard and addPage later write into.
     */
    public void setPageData(PageData pageData) {
        this.pageData = pageData.deepCopy();
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

    public DynamicLayoutWidget(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLayoutWidget(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void deleteValue(String s) {
        TaskWidgetDelegate.deleteValue(this, s);
    }

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void setUiChangeCallBack(ITaskConfigWidget.UiChangeCallBack back) {
        TaskWidgetDelegate.setUiChangeCallBack(this, back);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}
