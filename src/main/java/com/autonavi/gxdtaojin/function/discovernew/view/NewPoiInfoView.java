/*
 * Shows a new POI's name and a map image, and passes taps on either one to an optional
 * PoiInfoClickListener. selectedPoiBundle holds the latest selection and is the only source for
 * getNewPoiLatlng. The name, however, is read back from the text view, so getNewPoiName returns
 * whatever the view currently shows. reset clears the selection, restores the placeholder image
 * and empties the name.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import com.autonavi.gxdtaojin.function.discovernew.bundle.SelectedPoiBundle;

public class NewPoiInfoView extends ConstraintLayout {

    public TextView nameTv;
    public ImageView mapCutIv;

    public SelectedPoiBundle selectedPoiBundle;

    public PoiInfoClickListener poiInfoClick;

    public NewPoiInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_new_poi_info, this);
    }

    public void bindViews() {
        nameTv = findViewById(R.id.name_tv);
        mapCutIv = findViewById(R.id.map_cut_iv);
        // Both listeners read poiInfoClick at tap time and do nothing while it is null, so
        // setPoiInfoClick works whether it is called before or after inflation.
        mapCutIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poiInfoClick != null) {
                    poiInfoClick.onMapCutClick();
                }
            }
        });
        nameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poiInfoClick != null) {
                    poiInfoClick.onNameClick();
                }
            }
        });
    }

    /**
     * After reset, getNewPoiLatlng returns null and getNewPoiName returns an empty string until a
     * new selection and name are set.
     */
    public void reset() {
        selectedPoiBundle = null;
        loadDefaultImage();
        setNewPoiName("");
    }

    public final void loadDefaultImage() {
        // Loads a fixed remote placeholder with 8dp rounded corners into mapCutIv, using the
        // default drawable as the fallback image.
        ImageLoader.load(getContext(), "https://img.alicdn.com/imgextra/i1/O1CN01Hf2DoP1DxCSo0m5uj_!!6000000000282-2-tps-1005-390.png", R.drawable.ic_image_default, DensityUtil.dip2px(getContext(), 8), mapCutIv);
    }

    public LatLng getNewPoiLatlng() {
        return selectedPoiBundle == null ? null : selectedPoiBundle.latLng;
    }

    public String getNewPoiName() {
        // The text is trimmed, so a name made only of spaces reads as empty.
        return nameTv.getText().toString().trim();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        // bindViews must run first, because loadDefaultImage draws into mapCutIv.
        loadDefaultImage();
    }

    public void setNewPoiName(String sugAddPoiName) {
        nameTv.setText(sugAddPoiName);
    }

    public void setPoiInfoClick(PoiInfoClickListener poiInfoClick) {
        this.poiInfoClick = poiInfoClick;
    }

    /**
     * The result is stored even when incomplete, so a result without latLng makes getNewPoiLatlng
     * return null. The image changes only when both latLng and bitmap are present; otherwise
     * the previous image stays.
     */
    public void setSelectedLatlngAndImage(SelectedPoiBundle result) {
        selectedPoiBundle = result;
        if (selectedPoiBundle != null && selectedPoiBundle.latLng != null && selectedPoiBundle.bitmap != null) {
            ImageLoader.loadRoundedImage(getContext(), selectedPoiBundle.bitmap, R.drawable.ic_image_default, DensityUtil.dip2px(getContext(), 8), mapCutIv);
        }
    }

    public interface PoiInfoClickListener{
        void onMapCutClick();
        void onNameClick();
    }
}
