/*
 * Holds a tab material parsed by Gson: up to four tab images and a background, under the data key.
 * initialize starts image loads for the entries that exist, and each callback stores its bitmap in
 * a SoftReference. getBitmap then selects a tab or the background using the keys from
 * createTabStateBundle or createBgBundle. When a reference is unset or cleared, it falls back to
 * ImageLoader's cache. buildDynamicMaterialJson produces a sample configuration in the same shape,
 * with one tab entry and one splash entry.
 */
package com.autonavi.gxdtaojin.function.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseMaterialModel;
import unnamed.BaseTabImage;
import unnamed.ImageLoader;

public class MaterialModelTab extends BaseMaterialModel {

    private static final String TAB_TYPE = "tab";

    /**
     * Gson fills this from the data key and leaves it null when the key is absent; every accessor
     * checks for null first.
     */
    @SerializedName("data")
    public TabSet materialData;

    /**
     * Each entry's material value is itself a JSON string, made with toString, so a reader must
     * parse it a second time.
     */
    public static String buildDynamicMaterialJson() {
        final String defaultImageUrl1 = "http://img5.imgtn.bdimg.com/it/u=150562269,4191052578&fm=21&gp=0.jpg";
        final String pressedImageUrl1 = "http://www.icosky.com/icon/png/Internet%20%26%20Web/Web%20Application%20Interface/smiley.png";

        final String imgSplash = "https://media.giphy.com/media/9fbYYzdf6BbQA/giphy.gif";
        final String urlSplash = "http://www.baidu.com";


        try {
            final JSONObject dynamicMaterialWrapper = new JSONObject();
            // 设置扩展字段
            dynamicMaterialWrapper.put("ext", 6_000_000);

            final JSONArray dynamicMaterial = new JSONArray();
            final JSONObject tabEntity = new JSONObject();
            // 设置开始时间
            tabEntity.put("start_time", System.currentTimeMillis());
            // 设置结束时间，这里需要特别注意，时间为时间戳，精度要 => 秒
            tabEntity.put("end_time", (System.currentTimeMillis() + 60 * 60 * 1000) / 1000);

            final JSONObject tabEntityDetail = new JSONObject();
            final JSONObject tabEntityDetailData = new JSONObject();

            // i runs from 0 to 3 and writes the keys tab1 to tab4, the same keys TabSet maps with
            // SerializedName.
            for (int i = 0; i < 4; i++) {
                final JSONObject tabInfo = new JSONObject();
                tabInfo.put("img_default", defaultImageUrl1);
                tabInfo.put("img_default_info", "第" + i +"个tab的默认图片");
                tabInfo.put("img_pressed", pressedImageUrl1);
                tabInfo.put("img_pressed_info", "第" + i +"个tab的按下图片");

                tabEntityDetailData.put("tab" + (i+1), tabInfo);
            }

            // 活动背景信息
            final JSONObject tabInfo = new JSONObject();
            // bg_info is an empty object, so the parsed BackgroundInfo has null bg_color and
            // bg_img, and loadBgImage returns early.
            tabEntityDetailData.put("bg_info", tabInfo);

            tabEntityDetail.put("type", TAB_TYPE);
            tabEntityDetail.put("data", tabEntityDetailData);
            tabEntity.put("material", tabEntityDetail.toString());
            dynamicMaterial.put(tabEntity);

            final JSONObject splash = new JSONObject();
            final JSONObject splashDetail = new JSONObject();
            final JSONObject splashDetailData = new JSONObject();
            // 启动页的相关东西
            splashDetailData.put("img", imgSplash);
            splashDetailData.put("img_info", "首页活动入口的图片链接");
            splashDetailData.put("url", urlSplash);
            splashDetailData.put("url_info", "首页活动入口的跳转链接");

            splashDetail.put("data", splashDetailData);
            splashDetail.put("type", "splash");

            splash.put("start_time", System.currentTimeMillis());
            // Unlike the tab entry, the splash end_time stays in milliseconds, one hour after now.
            splash.put("end_time", System.currentTimeMillis() + 60 * 60 * 1000);
            splash.put("material", splashDetail.toString());

            dynamicMaterial.put(splash);

            dynamicMaterialWrapper.put("dynamic_material", dynamicMaterial);
            return dynamicMaterialWrapper.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Reached only after a JSONException, whose stack trace is printed.
        return "";
    }

    @Override
    public void initialize(Context context) {
        // Each of the five entries is loaded only when materialData and that entry are non-null,
        // so a partial set loads only what it has.
        if (this.materialData != null && this.materialData.firstTab != null) {
            this.materialData.firstTab.initialize(context);
        }

        if (this.materialData != null && this.materialData.secondTab != null) {
            this.materialData.secondTab.initialize(context);
        }

        if (this.materialData != null && this.materialData.thirdTab != null) {
            this.materialData.thirdTab.initialize(context);
        }

        if (this.materialData != null && this.materialData.fourthTab != null) {
            this.materialData.fourthTab.initialize(context);
        }

        if (this.materialData != null && this.materialData.bgInfo != null) {
            this.materialData.bgInfo.loadBgImage(context);
        }
    }

    /**
     * Uses TYPE_TEXT, which getBitmap treats as a tab lookup. For example, index 2 with
     * STATE_PRESSED asks the third tab for its pressed image.
     */
    public static Bundle createTabStateBundle(int index, @TabBitmapTypeDef int state) {
        final Bundle bundle = new Bundle();
        // 设置素材类型
        bundle.putInt("type", TYPE_TEXT);
        // 设置 index
        bundle.putInt("index", index);
        // 设置状态
        bundle.putInt("state", state);

        return bundle;
    }

    /**
     * Sets only the type, TYPE_FILE, which sends getBitmap to the background image; no index or
     * state is read.
     */
    public static Bundle createBgBundle() {
        final Bundle bundle = new Bundle();
        // 设置素材类型
        bundle.putInt("type", TYPE_FILE);
        return bundle;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface TabBitmapTypeDef {}

    /**
     * Same values as ITabModel.TabStates; getBitmap passes the state unchanged to getTabBitmap.
     */
    interface TabBitmapStates {
        int STATE_NORMAL = 1;
        int STATE_PRESSED = 2;
    }


    @Override
    public Bitmap getBitmap(Bundle bundle) {
        if (bundle == null) return null;

        // A missing type defaults to TYPE_TEXT, so such a bundle is treated as a tab request.
        final int type = bundle.getInt("type", TYPE_TEXT);
        if (type == TYPE_FILE) {
            if (this.materialData == null) return null;

            // 在这里返回背景图片
            return this.materialData.bgInfo != null ? this.materialData.bgInfo.getBgImage() : null;
        } else {
            // A missing index becomes -1, which falls to the default branch and returns null. A
            // missing state defaults to pressed.
            final int index = bundle.getInt("index", -1);
            final int state = bundle.getInt("state", TabBitmapStates.STATE_PRESSED);

            if (this.materialData == null) return null;

            // Indexes 0 to 3 map to tab1 to tab4, and an absent tab yields null.
            switch (index) {
                case 0:
                    return this.materialData.firstTab != null ? this.materialData.firstTab.getTabBitmap(state) : null;
                case 1:
                    return this.materialData.secondTab != null ? this.materialData.secondTab.getTabBitmap(state) : null;
                case 2:
                    return this.materialData.thirdTab != null ? this.materialData.thirdTab.getTabBitmap(state) : null;
                case 3:
                    return this.materialData.fourthTab != null ? this.materialData.fourthTab.getTabBitmap(state) : null;
                default:
                    break;
            }

            return null;
        }
    }

    /**
     * Returns the empty string when data or the background is absent. A background present without
     * bg_color yields null.
     */
    public String getBgColor() {
        return this.materialData != null && this.materialData.bgInfo != null ?
                this.materialData.bgInfo.getBgColorValue() :
                "";
    }

    public static class TabSet {
        @SerializedName("tab1")
        public TabImage firstTab;
        @SerializedName("tab2")
        public TabImage secondTab;
        @SerializedName("tab3")
        public TabImage thirdTab;
        @SerializedName("tab4")
        public TabImage fourthTab;
        @SerializedName("bg_info")
        public BackgroundInfo bgInfo;
    }

    public static class BackgroundInfo {
        @SerializedName("bg_color")
        public String bgColor;
        @SerializedName("bg_img")
        public String bgImageUrl;

        /**
         * transient keeps Gson from reading or writing this field. Because it is a SoftReference,
         * the collector may drop the bitmap, and getBgImage then uses the loader cache.
         */
        transient SoftReference<Bitmap> bgImageCache;

        public void loadBgImage(Context context) {
            // Without a URL no load starts, and the cache reference stays null.
            if (TextUtils.isEmpty(this.bgImageUrl)) return;

            ImageLoader.load(context, this.bgImageUrl, new ImageLoader.Callback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    BackgroundInfo.this.bgImageCache = new SoftReference<>(bitmap);
                }
            });
        }

        public Bitmap getBgImage() {
            // A cleared or unset reference falls through to ImageLoader.getCached with the same
            // URL.
            if (this.bgImageCache != null && this.bgImageCache.get() != null) return this.bgImageCache.get();

            // 尝试在缓存中寻找一下
            return ImageLoader.getCached(this.bgImageUrl);
        }

        public String getBgColorValue() {
            return this.bgColor;
        }
    }

    /**
     * Gson fills the two URLs; the loaded bitmaps go into defaultRef and pressedRef, inherited
     * from BaseTabImage.
     */
    public static class TabImage extends BaseTabImage {
        @SerializedName("img_default")
        public String defaultImageUrl;
        @SerializedName("img_pressed")
        public String pressedImageUrl;

        @Override
        public void initialize(Context context) {
            // The two loads are independent. Each reference is set only when its own callback
            // fires, so one state can be ready before the other.
            ImageLoader.load(context, this.defaultImageUrl, new ImageLoader.Callback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    TabImage.this.defaultRef  = new SoftReference<>(bitmap);
                }
            });

            ImageLoader.load(context, this.pressedImageUrl, new ImageLoader.Callback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    TabImage.this.pressedRef  = new SoftReference<>(bitmap);
                }
            });
        }

        @Override
        public Bitmap getDefaultBitmap() {
            // Uses the same fallback as getBgImage: a live reference first, then the loader cache
            // for defaultImageUrl.
            if (this.defaultRef != null && this.defaultRef.get() != null) return this.defaultRef.get();
            return ImageLoader.getCached(this.defaultImageUrl);
        }

        @Override
        public Bitmap getPressedBitmap() {
            if (this.pressedRef != null && this.pressedRef.get() != null) return this.pressedRef.get();
            return ImageLoader.getCached(this.pressedImageUrl);
        }
    }
}
