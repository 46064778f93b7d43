/*
 * The abstract base for tag-selection config widgets. The "tag_text" property is parsed into
 * TagItems, and subclasses render each one in onTagAdded and reset every tag view in
 * clearTagViews. Selecting a tag restyles its view and marks the item. It then runs any preview
 * text for that position, notifies the click listener and posts a ValidChange event. The selected
 * position is saved in and restored from ConfigStore. Observable and uploaded values use a 1-based
 * index or the tag text.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.FlowLayout;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.TaskConfigException;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChangeEvent;
import unnamed.ConfigStore;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImagePreviewer;
import unnamed.ResIds;
import unnamed.TaskConfigWidgetHelper;

/**
 * 标签选择控件的基类
 */
abstract class TagSelectBaseView extends GGCView implements ConfigWidget {

    @Nullable
    public Boolean required = null;
    @Nullable
    public String tagIndexKey = null;
    @NonNull
    public ArrayList<String> tagClickTexts = new ArrayList<>();

    public OnTagClickListener tagClickListener;
    public boolean uploadIndex = false;
    public boolean editable = true;
    public String disableTips = "";
    /**
     * -1 means restoreState selects nothing when no position was saved.
     */
    public int defaultSelected = -1;

    @NonNull
    public List<TagItem> tagItems = new ArrayList<>();

    public TagSelectBaseView(Context context) {
        super(context);
    }

    public TagSelectBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSelectBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean getRequired() {
        if (required == null) {
            // The parent must be a LinearLayoutWidget, or the cast throws ClassCastException.
            LinearLayoutWidget parent = (LinearLayoutWidget) getParent();
            return parent.isRequired();
        } else {
            return required;
        }
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = DisplayUtils.dipToPx(12);

        setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    public void addTagItem(@NonNull TagItem tagItem) {
        tagItems.add(tagItem);
        onTagAdded(tagItem);
    }

    public void parseTagText(@NonNull String tagText) {
        // "A..first hint|B" yields TagItem("A", "first hint") and TagItem("B", ""); a part with
        // more than one ".." keeps an empty hint.
        String[] tips = tagText.split("\\|");
        for (String tip : tips) {
            String[] childTips = tip.split("\\.\\.");
            String hint = "";
            if (childTips.length == 2) {
                hint = childTips[1];
            }
            TagItem tagItem = new TagItem(childTips[0], hint);
            addTagItem(tagItem);
        }
    }

    public void selectTag(@NonNull View v, @NonNull TagItem tagItem) {
        // Subclasses reset every tag view here before the chosen one is restyled; this method
        // itself sets no other TagItem to unselected.
        clearTagViews();
        // Grid tags are LinearLayouts (name plus hint text), while flow tags are bare TextViews.
        if (v instanceof LinearLayout) {
            updateLayoutState((LinearLayout) v, true);
        } else {
            updateTagStyle((TextView) v, true);
        }
        tagItem.setSelected(true);
        // Positions beyond the configured tag_click entries just skip the preview.
        if (tagItem.getPosition() < tagClickTexts.size()) {
            String text = tagClickTexts.get(tagItem.getPosition());
            ImagePreviewer.getInstance().run(text);
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(v, tagItem, tagItem.getPosition());
        }
        EventBus
                .getDefault()
                .post(new ChangeEvent("ValidChange"));
    }

    /**
     * Relies on each TagItem's position, which is 0 unless setPosition is called; this class never
     * calls it.
     */
    public final int getSelectedIndex() {
        for (TagItem tagItem : tagItems) {
            if (tagItem.isSelected()) {
                return tagItem.getPosition();
            }
        }
        return -1;
    }

    public final void selectTagAt(int position) {
        // Out-of-range positions, including the default -1, are ignored without error.
        if (position < 0 || position >= tagItems.size()) {
            return;
        }
        // The first child must be a GridLayout or FlowLayout whose child order matches tagItems;
        // any other layout throws TaskConfigException.
        View targetChild = getChildAt(0);
        View view;
        if (targetChild instanceof GridLayout) {
            view = ((LinearLayout) ((GridLayout) targetChild).getChildAt(position));
        } else if (targetChild instanceof FlowLayout){
            view = ((TextView) ((FlowLayout) targetChild).getChildAt(position));
        } else {
            throw new TaskConfigException("tag 组件错误");
        }
        if (view == null) {
            return;
        }
        selectTag(view, tagItems.get(position));
    }


    public abstract void onTagAdded(@NonNull TagItem tagItem);

    public abstract void clearTagViews();

    public void updateLayoutState(@NonNull LinearLayout linearLayout, boolean selected) {
        // Child 0 is the tag name, and an optional child 1 is the hint, which is shown only while
        // selected.
        TextView tagNameView = ((TextView) linearLayout.getChildAt(0));
        TextView textView = ((TextView) linearLayout.getChildAt(1));
        updateTagStyle(tagNameView, selected);
        if (textView != null) {
            if (selected) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    public void updateTagStyle(@NonNull TextView textView, boolean selected) {
        if (selected) {
            textView.setBackgroundResource(ResIds.drawable.shape_f1a66ff_18dp);
            textView.setTextColor(Color.parseColor("#ff1a66ff"));
        } else {
            textView.setBackgroundResource(ResIds.drawable.shape_8000000_18dp);
            textView.setTextColor(Color.parseColor("#e6000000"));
        }
    }

    @Override
    public void saveState(String key) {
        // Stores only the first selected item; with nothing selected, the previously stored value
        // is left in place.
        for (TagItem item : tagItems) {
            if (item.isSelected()) {
                ConfigStore.putInt("ConfigWidget", key, item.getPosition());
                break;
            }
        }
    }

    @Override
    public void restoreState(String key) {
        // Falls back to defaultSelected when nothing was saved under this key.
        int position = ConfigStore.getInt("ConfigWidget", key, defaultSelected);
        selectTagAt(position);
    }

    @Override
    public void clearValue(String key) {
        ConfigStore.remove("ConfigWidget", key);
    }

    @Override
    public boolean isValid() {
        // Not required means valid even with no selection; otherwise at least one selected item is
        // needed.
        if (!getRequired()) {
            return true;
        }
        for (TagItem item : tagItems) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void setRequired(boolean required) {
        this.required = required;
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        for (TagItem item : tagItems) {
            if (item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isConfigured() {
        TaskConfigWidgetHelper helper = TaskConfigWidgetHelper.INSTANCE;
        return helper.hasUuidAndDescription(this);
    }
    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        if (tagIndexKey == null) {
            return null;
        }
        // Reports the 1-based index, so the third tag gives "3" and no selection gives "0".
        return new Pair<>(tagIndexKey, String.valueOf(getSelectedIndex() + 1));
    }

    @Override
    public void setUiChangeCallBack(@NonNull UiChangeCallback uiChangeCallback) {
        // "onTagIndexChange" must be set before this call; otherwise no listener is installed.
        if (tagIndexKey == null) {
            return;
        }
        // Replaces any earlier click listener, and the callback receives the same 1-based index as
        // getObservableValue.
        tagClickListener = new OnTagClickListener() {
            @Override
            public void onTagClick(@NonNull View v, @NonNull TagItem tag, int position) {
                uiChangeCallback.onValueChanged(tagIndexKey, String.valueOf(position + 1));
            }
        };
    }

    @Override
    public void setProperty(@NonNull String name, @NonNull String value) {
        switch (name) {
            case "tag_text":
                parseTagText(value);
                break;
            case "onTagIndexChange":
                this.tagIndexKey = value;
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            case "upload_index":
                this.uploadIndex = Boolean.parseBoolean(value);
                break;
            case "editable":
                editable = Boolean.parseBoolean(value);
                break;
            case "disable_tips":
                disableTips = value;
                break;
            case "default_selected":
                defaultSelected = Integer.parseInt(value);
                break;

            default:
                if (name.startsWith("tag_click")) {
                    // "tag_click2" gives index 2. The list is padded to two entries and the value
                    // goes into slot 1, so it previews when the second tag is selected.
                    int index = Integer.parseInt(name.replace("tag_click", ""));
                    // Numbering starts at 1; "tag_click0" or a negative number throws, and a
                    // non-numeric suffix throws NumberFormatException.
                    if (index <= 0) {
                        throw new TaskConfigException("tag_click的序号从1开始");
                    }
                    // 扩充数组容量
                    while (tagClickTexts.size() < index) {
                        tagClickTexts.add(null);
                    }
                    tagClickTexts.set(index - 1, value);
                }
                break;


        }
    }

    @Nullable
    @Override
    public FieldUploadData<String> getFieldData() {
        FieldUploadData<String> data = new FieldUploadData<>();
        for (TagItem tagItem : tagItems) {
            if (tagItem.isSelected()) {
                // With upload_index true, the second tag uploads "2"; otherwise its text is
                // uploaded.
                if (uploadIndex) {
                    data.setValue(String.valueOf(tagItem.getPosition() + 1));
                } else {
                    data.setValue(tagItem.getText());
                }
                return data;
            }
        }
        // Returns null when nothing is selected, so no value is uploaded.
        return null;
    }

    /**
     * Holds one tag's text and hint, its selection state, its position in the rendered layout and
     * an optional key and payload.
     */
    public static class TagItem {
        public String text;
        public String hint;
        public boolean selected = false;
        public String tagKey;
        public int position = 0;
        public Object tagData;

        public TagItem(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }

        public TagItem(String text, String hint) {
            this.text = text;
            this.hint = hint;
        }

        /**
         * Returns the same value as getPosition, but through a static call.
         */
        public static int positionOf(TagItem tagItem) {
            return tagItem.position;
        }

        public int getPosition() {
            return position;
        }

        public Object getData() {
            return tagData;
        }

        public String getKey() {
            return tagKey;
        }

        public String getText() {
            return text;
        }

        public String getHint() {
            return hint;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setData(Object data) {
            this.tagData = data;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setKey(String key) {
            this.tagKey = key;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
