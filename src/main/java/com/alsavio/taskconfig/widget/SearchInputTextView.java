/*
 * Text input that can switch into a read-only "poi" mode, in which tapping it opens a search
 * screen through ARouter and the chosen result comes back as an EventBus event. setProperty with
 * key "search_type" stores the normalized type and calls applySearchType, which for "poi" turns
 * off editing and sends clicks to openSearchActivity. Each launch stores a fresh random requestId,
 * and onSearchResult accepts only the event carrying that id, then clears it, so one launch fills
 * the field at most once. getFieldData reports resultValue in poi mode and the visible text
 * otherwise. The view is subscribed to EventBus only while attached to a window.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alsavio.taskconfig.model.FieldUploadData;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChangeEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.PoiSelectedEvent;
import unnamed.ResIds;
import unnamed.ToastUtils;

public class SearchInputTextView extends InputTextView {
    public ConstraintLayout searchContainer;
    // 记录原始的KeyListener
    public KeyListener keyListener;
    /**
     * Value from the last accepted PoiSelectedEvent; getFieldData uploads it instead of the shown
     * text when searchType is "poi".
     */
    public String resultValue;
    // 搜索组请求id，避免接受不是当前widget发出的搜索结果
    public String requestId;

    /**
     * Trimmed, lower-cased value of the "search_type" property; empty means plain editable input,
     * and starting from "" keeps the switch in applySearchType from throwing on null.
     */
    public String searchType = "";

    public SearchInputTextView(Context context) {
        super(context);
    }

    public SearchInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_search_input_text;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();

        // Looked up here so setupPoiMode can make the whole container clickable; setupPoiMode
        // tolerates a null result.
        searchContainer = findViewById(ResIds.ViewIds.search_container);
    }

    public final void applySearchType() {
        switch (searchType) {
            case "poi":
                // 设置为不可编辑，点击进入poi搜索页面
                setupPoiMode();
                break;
        }
    }

    public final void setupPoiMode() {
        // Saved only on the first call, because a repeated call would otherwise read back the null
        // set below.
        if (keyListener == null) {
            keyListener = editText.getKeyListener();
        }

        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        // A null KeyListener blocks typing; together with the focus flags above, the field reacts
        // only to clicks.
        editText.setKeyListener(null);

        View.OnClickListener clickListener = this::onContainerClick;

        if (searchContainer != null) {
            searchContainer.setOnClickListener(clickListener);
        }
        editText.setOnClickListener(clickListener);
    }

    private void onContainerClick(View v) {
        openSearchActivity();
    }

    public final void openSearchActivity() {
        // New id per launch, so onSearchResult ignores results from an earlier launch or from
        // another widget's search.
        requestId = UUID.randomUUID().toString();

        ARouter arouter = ARouter.getInstance();
        Postcard postcard = arouter.build("/app/SearchGroupActivity");

        LocationSourceManager locationSourceManager = LocationSourceManager.getInstance();
        LocationInfo locationInfo = locationSourceManager.getBestLocation();

        postcard.withString("extra_request_id", requestId);

        String inputText = getTextString();
        postcard.withString("extra_init_text", inputText);

        // Without a location the method stops after the toast, so navigation happens only when
        // both coordinates can be sent.
        if (locationInfo == null) {
            ToastUtils.show("当前位置不可用，请稍后再试");
            return;
        }

        postcard.withDouble("extra_search_group_lat", locationInfo.latitude);
        postcard.withDouble("extra_search_group_lng", locationInfo.longitude);

        postcard.navigation();
    }

    @Override
    public FieldUploadData<String> getFieldData() {
        FieldUploadData<String> fieldData = new FieldUploadData<>();
        // For example, in poi mode the field may show a place name while the uploaded value is the
        // event's separate value.
        fieldData.setValue("poi".equals(searchType) ? resultValue : getTextString());
        return fieldData;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded so a repeated attach does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResult(PoiSelectedEvent poiSelectedEvent) {
        if (poiSelectedEvent == null) {
            return;
        }

        // With no pending request, any incoming event belongs to some other sender.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        if (!TextUtils.equals(requestId, poiSelectedEvent.getRequestId())) {
            return;
        }

        // Cleared before the name check, so a matching event uses up the request even when it has
        // no name and leaves the field unchanged.
        requestId = null;

        if (TextUtils.isEmpty(poiSelectedEvent.getName())) {
            return;
        }

        setText(poiSelectedEvent.getName());
        resultValue = poiSelectedEvent.getValue();
        // Posts a ChangeEvent so listeners can re-check validity, then refreshes this field's own
        // error tip.
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));

        updateErrorTips();
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        super.setProperty(key, value);

        if ("search_type".equals(key)) {
            // Normalized so "POI " and "poi" select the same mode; applySearchType runs at once,
            // so the mode applies as soon as the property is set.
            searchType = value.trim().toLowerCase();
            applySearchType();
        }
    }
}
