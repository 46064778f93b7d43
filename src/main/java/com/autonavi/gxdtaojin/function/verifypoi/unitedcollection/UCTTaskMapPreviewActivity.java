/*
 * Activity that shows a task on a preview map. onCreate passes the Intent to the presenter, binds
 * the views with ButterKnife and creates the MapView. initView then hands the AMap and the GPS,
 * scale and zoom control views to the presenter. Pause, resume, save and destroy events are
 * forwarded to the MapView. The presenter moves the location marker image through
 * setLocMarkerPosition.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPActivity;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

public class UCTTaskMapPreviewActivity
    extends CPMVPActivity<IUCTTaskMapPreviewContract.IView, IUCTTaskMapPreviewContract
    .IPresenter> implements IUCTTaskMapPreviewContract.IView {

    @BindView(R.id.title_mid_layout_text)
    public TextView mTxtTitle;//title

    @BindView(R.id.uct_lm_gps)
    public View mGPSView;//gps view

    @BindView(R.id.uct_lm_scale)
    public View mScaleView;//比例尺

    @BindView(R.id.main_map_view_zoom_switch)
    public View mZoomSwitchView;//缩放状态

    @BindView(R.id.preview_map)
    public MapView mMapView;//map

    @BindView(R.id.ivLocationMarker)
    public ImageView mLocMarker;//loc marker

    /**
     * Size of the location marker bitmap, filled in by initView. setLocMarkerPosition uses it to
     * center the image; it is 0 until initView runs.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    private void initView() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_marker);
        mLocMarker.setImageBitmap(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        //递交map处理
        getPresent().handleMap(mMapView.getMap());
        getPresent().proxyMapGPSView(mGPSView);
        getPresent().proxyMapScaleView(mScaleView);
        getPresent().proxyMapZoomView(mZoomSwitchView);
    }

    @Override
    public View getMapView() {
        return mMapView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_uct_map_preview);
        //处理入参
        getPresent().handleInput(getIntent());
        // Binding must come after setContentView, because the binding looks views up under the
        // window's decor view.
        ButterKnife.bind(this);
        // The map is created before initView hands it to the presenter.
        mMapView.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public IUCTTaskMapPreviewContract.IPresenter createPresent() {
        return new UCTTaskMapPreviewPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //地图销毁操作异步处理
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
            @Override
            public void run() {
                mMapView.onDestroy();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.title_left_button)
    public void onViewClick(View view) {
        // Only title_left_button is bound to this handler, so this check selects the back action.
        if (view.getId() == R.id.title_left_button) {
            onBackPressed();
        }
    }

    @Override
    public void setLocMarkerPosition(float x, float y) {
        //设置位置，注意偏移，anchor点，视图相对于表现点的偏移
        mLocMarker.setX(x - bitmapWidth / 2);
        mLocMarker.setY(y - bitmapHeight / 2);
    }

    @Override
    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }
}
