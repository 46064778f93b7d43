/*
 * Base for single-choice tag groups: subclasses build the tag views inside a GridLayout or
 * FlowLayout, and this class keeps the ItemData list, the selection and the form behaviour. Tags
 * come from "tag_text", split on "|"; addTag appends the data and then asks the subclass for a
 * view, which gives the data its zero-based index. A click, whether a tap or replayed by
 * loadValue, clears all tags, marks one, runs its route, calls the listener and posts a
 * "ValidChange" event. Validation, upload, saved state and the observable value all read the
 * selected flags in labelList.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.base.view.FlowLayout;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigException;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.FormChangeEvent;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 可单选的标签组<br/>
 * 实现了单选标签组的点击逻辑。<br/>
 * 用户可以通过layout中定义tag_click[i]来定义点击每个标签时的路由跳转
 */
public abstract class TagSelectBaseView extends GGCView implements ITaskConfigWidget {

    /**
     * Own required flag; null defers to the parent LinearLayoutWidget.
     */
    @Nullable
    private Boolean required = null;
    @Nullable
    private String valueKey = null;                                     //用于回调的key
    /**
     * Routes keyed by zero-based tag index, filled from tag_click1, tag_click2 and so on; gaps
     * hold null.
     */
    @NonNull
    private ArrayList<String> tagClickRoutes = new ArrayList<>();
    /**
     * When true, the uploaded value is the tag's one-based position instead of its text.
     */
    private boolean uploadIndex = false;
    /**
     * Set only by setUiChangeCallBack, and only when valueKey is configured.
     */
    @Nullable
    private TagClickListener tagClickListener;

    /**
     * 所有展示的item
     */
    @NonNull
    public List<ItemData> labelList = new ArrayList<>();


    public TagSelectBaseView(Context context) {
        super(context);
    }

    public TagSelectBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSelectBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 如果没单独设置，就用父布局设置的required属性
     *
     * @return 当前view的必填属性
     */
    private boolean getRequired() {
        if (required == null) {
            LinearLayoutWidget parent = (LinearLayoutWidget) this.getParent();
            return parent.isRequired();
        }
        return required;
    }

    /**
     * 得到当前View数据中选中的item
     *
     * @return item的下标，从0开始，没有选中时为-1
     */
    private int getSelectIndex() {
        // Returns the first selected tag's stored index; after clickTag exactly one tag is
        // selected.
        for (ItemData tag : labelList) {
            if (tag.isSelected()) {
                return tag.getIndex();
            }
        }
        return -1;
    }

    /**
     * 通过逻辑设置tag选中
     *
     * @param index 选中的下标
     */
    private void setSelectIndex(int index) {
        // Out-of-range values select nothing, including the -1 that loadValue uses for a missing
        // key.
        if (index < 0 || index >= labelList.size()) {
            return;
        }
        // The first child of this view is taken as the tag container, and its child at index is
        // assumed to match the labelList entry at that index.
        View layout = getChildAt(0);
        TextView view;
        if (layout instanceof GridLayout) {
            view = (TextView) ((GridLayout) layout).getChildAt(index);
        } else if (layout instanceof FlowLayout) {
            view = (TextView) ((FlowLayout) layout).getChildAt(index);
        } else {
            throw new TaskConfigException("tag 组件错误");
        }
        // With no view nothing happens; otherwise selection goes through clickTag, so a restored
        // choice also runs its route, the listener and the change event, just like a tap.
        if (view == null) {
            return;
        }
        //模拟点击对应下标的tag
        clickTag(view, labelList.get(index));
    }

    //<editor-fold desc="抽象函数">
    public abstract void addTagView(@NonNull ItemData data);

    /**
     * Subclasses must clear every ItemData's selected flag and give every tag view the unselected
     * look.
     */
    public abstract void clearAllViewState();
    //</editor-fold>

    //<editor-fold desc="核心逻辑函数">
    public void addTag(@NonNull ItemData data) {
        // Data is appended before addTagView, so the subclass sees the list already holding it.
        labelList.add(data);
        addTagView(data);
    }

    public void addTagSplit(@NonNull String text) {
        // Example: "A|B|C" adds three tags with indexes 0, 1 and 2; String.split drops trailing
        // empty pieces.
        String[] split = text.split("\\|");
        for (String item : split) {
            addTag(new ItemData(item));
        }
    }

    public void clickTag(@NonNull TextView view, @NonNull ItemData data) {
        // Clearing first keeps the single-choice rule: only the clicked tag ends up selected.
        clearAllViewState();
        updateTagViewTextSelectColor(view, true);
        data.setSelected(true);
        //处理点击后的路由
        if (data.index < tagClickRoutes.size()) {
            // A tag whose index is past the last configured tag_clickN runs no route.
            String route = tagClickRoutes.get(data.index);
            TaskRouter.getInstance().run(route);
        }
        //回调
        if (tagClickListener != null) {
            // The listener runs after the route; the FormChangeEvent posted last lets the form
            // re-check validity.
            tagClickListener.clickTag(view, data, data.index);
        }
        //通知更新状态
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    @Nullable
    @Override
    public FieldUploadData<String> getFieldData() {
        // Example: with upload_index true and the third tag selected, the value is "3"; otherwise
        // it is that tag's text. With nothing selected the result is null.
        FieldUploadData<String> fieldUploadData = new FieldUploadData<>();
        for (ItemData tag : labelList) {
            if (tag.isSelected()) {
                if (uploadIndex) {
                    fieldUploadData.setValue(String.valueOf(tag.index + 1));
                } else {
                    fieldUploadData.setValue(tag.getTagText());
                }
                return fieldUploadData;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        if (valueKey == null) {
            return null;
        }
        // With nothing selected the index is -1, so the value is "0"; the first tag gives "1".
        int index = getSelectIndex();
        String value = String.valueOf(index + 1);
        return new Pair<>(valueKey, value);
    }

    @Override
    public boolean isInputEmpty() {
        for (ItemData tag : labelList) {
            if (tag.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isInputValid() {
        // An optional group is always valid; a required one needs a selected tag.
        if (!getRequired()) {
            return true;
        }
        for (ItemData tag : labelList) {
            if (tag.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isInputWidget() {
        return true;
    }

    @Override
    public void loadValue(String key) {
        // saveValue stores the zero-based index under "ConfigWidget"; a missing key reads as -1.
        int index = SPUtils.getInt("ConfigWidget", key, -1);
        setSelectIndex(index);
    }
    //</editor-fold>

    //<editor-fold desc="GGCView重载函数">
    @Override
    public void onInitSelf() {
        // Full width and content height.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //顶部留出12dp间距
        p.topMargin = DisplayUtils.dp2Px(12);
        this.setLayoutParams(p);
    }

    @Override
    public void onInitSubViews() {
    }
    //</editor-fold>

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {
        switch (name) {
            case "tag_text": {
                addTagSplit(value);
                return;
            }
            case "required": {
                setRequired(Boolean.parseBoolean(value));
                return;
            }
            case "onTagIndexChange": {
                //用于标识这个组件的主键
                valueKey = value;
                return;
            }
            case "upload_index": {
                uploadIndex = Boolean.parseBoolean(value);
                return;
            }
            default: {
                if (name.startsWith("tag_click")) {
                    // Example: "tag_click3" parses to 3, grows the list to three entries filled
                    // with null and stores the route at position 2. A suffix that is not a number,
                    // including none at all, makes parseInt throw; 0 or less throws
                    // TaskConfigException.
                    int index = Integer.parseInt(name.replace("tag_click", ""));
                    if (index <= 0) {
                        throw new TaskConfigException("tag_click的序号从1开始");
                    }
                    while (tagClickRoutes.size() < index) {
                        //自动扩容，并赋值null
                        tagClickRoutes.add(null);
                    }
                    tagClickRoutes.set(index - 1, value);
                }
            }
        }
    }

    @Override
    public boolean runCheck() {
        // Delegates the field check to TaskConfigHelper.
        return TaskConfigHelper.INSTANCE.checkFieldAndDescription(this);
    }

    @Override
    public void saveValue(String key) {
        // Nothing is written when no tag is selected.
        int index;
        for (ItemData tag : labelList) {
            if (tag.isSelected()) {
                index = tag.getIndex();
                SPUtils.putInt("ConfigWidget", key, index);
                return;
            }
        }
    }

    /**
     * Posting the change event lets the form re-check validity right away.
     */
    public void setRequired(boolean required) {
        this.required = required;
        //通知更新状态
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    @Override
    public void setUiChangeCallBack(@NonNull UiChangeCallBack callBack) {
        //如果没有配置onTagIndexChange，就不需要回调
        if (valueKey == null) {
            return;
        }
        // Replaces any earlier listener; clickTag calls it after the route has run.
        tagClickListener = new TagClickListener() {
            @Override
            public void clickTag(@NonNull TextView view, @NonNull ItemData data, int clickIndex) {
                //tag从0开始计数，但回调的时候会以1开始
                callBack.onValueChange(valueKey, String.valueOf(clickIndex + 1));
            }
        };
    }

    /**
     * 根据是否选中设置tagview的背景和文字颜色
     */
    public void updateTagViewTextSelectColor(@NonNull TextView view, boolean selected) {
        // Subclasses also call this when they create each tag view, so an ItemData that starts out
        // selected is drawn highlighted.
        if (selected) {
            view.setBackgroundResource(R.drawable.shape_f1a66ff_18dp);
            view.setTextColor(Color.parseColor("#ff1a66ff"));
        } else {
            view.setBackgroundResource(R.drawable.shape_8000000_18dp);
            view.setTextColor(Color.parseColor("#e6000000"));
        }
    }

    /**
     * 标签数据类
     */
    public static class ItemData {
        /**
         * 标签对应key
         */
        private String tagId;
        /**
         * 在组件列表中的排序数字
         */
        private int index = 0;
        /**
         * 标签文字
         */
        private String tagText;
        /**
         * 标签是否被选中
         */
        private boolean selected = false;
        /**
         * 附加信息
         */
        private Object payload;

        public ItemData(String tagText) {
            this.tagText = tagText;
        }

        public ItemData(String tagText, boolean selected) {
            this.tagText = tagText;
            this.selected = selected;
        }

        public int getIndex() {
            return index;
        }

        public Object getPayload() {
            return payload;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagText() {
            return tagText;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Set by the subclass's addTagView to the container's child count at that moment; clicks,
         * routes, saving and upload all depend on it.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }
    }
}
