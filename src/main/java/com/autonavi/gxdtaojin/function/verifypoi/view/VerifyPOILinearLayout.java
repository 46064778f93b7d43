/*
 * A vertical layout that shows a POI's name, price and optional tips above a four-column grid of
 * picture cells used as an upload area. The list picItems is the single model: each method that
 * changes it edits it in place and then hands the same list to the grid's adapter, which redraws
 * all cells. Cells with a null bitmap are empty slots. Adding and deleting keep one trailing empty
 * slot for the next picture until the list reaches maxPicSize. setPlaceholdCountAndSize seeds the
 * empty cells and sets the limits that the add and delete methods check, so those methods use the
 * defaults of 9 and 2 until it is called.
 */
package com.autonavi.gxdtaojin.function.verifypoi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;

public class VerifyPOILinearLayout extends LinearLayout implements IVerifyRightLayout {

    private RecyclerView recyclerView;
    /**
     * Cell list for the grid. After each update the adapter holds this same list object, and a
     * null bitmap marks an empty slot.
     */
    private ArrayList<RecycleViewItemModel> picItems;
    private TextView nameView,priceView,tipsView;
    /**
     * maxPicSize is the cell count at which no trailing empty slot is added. placeholderCount is
     * the size at or below which deleteBitmap empties a cell instead of removing it.
     */
    private int maxPicSize = 9,placeholderCount = 2;

    /**
     * 初始化Recycler View
     */
    private void setupRecyclerView(){

        //设置Recycler View属性

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Every position takes one of the four columns, so each row holds four cells.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override

            public int getSpanSize(int position) {
                return 1;
            }

        });
        recyclerView.setLayoutManager(layoutManager);

        VerifyPOIRecyclerViewAdapter adapter = new VerifyPOIRecyclerViewAdapter();
        // Puts 12 pixels below every cell, which separates the grid rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(12));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化视图
     */
    private void initViews(){

        //inflate 布局
        LinearLayout.inflate(getContext(), R.layout.verify_poi_linearlayout,this);
        setOrientation(LinearLayout.VERTICAL);

        //初始化视图
         this.nameView = this.findViewById(R.id.poiName);
         this.priceView = this.findViewById(R.id.poiPrice);
         this.recyclerView = this.findViewById(R.id.picContentView);
        // Runs only after recyclerView has been looked up, because it sets the layout manager and
        // adapter on it. Every later cast of getAdapter() relies on the adapter set here.
        this.setupRecyclerView();
         this.tipsView = this.findViewById(R.id.poiTips);
    }


    /**
     * RecyclerView 空间样式
     */
    public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space){
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so space is added below each row, including the last
            // one.
            outRect.bottom = space;
        }
    }

    public VerifyPOILinearLayout(Context context) {
        super(context);
        // initViews reads no picture state, so the list can be created after it.
        this.initViews();
        this.picItems = new ArrayList<>();
    }

    public VerifyPOILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
        this.picItems = new ArrayList<>();
    }

    public VerifyPOILinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
        this.picItems = new ArrayList<>();
    }


    /**
     * 追加图片到上传区域中
     *
     * @param bitmap 图片
     * @return
     */
    @Override
    public boolean addBitmap(Bitmap bitmap) {
        // On an empty list the picture becomes the first cell, followed by an empty slot unless
        // the list already holds maxPicSize cells.
        if (picItems.size() == 0){
            RecycleViewItemModel model  = new RecycleViewItemModel();
            model.bitmap = bitmap;
            this.picItems.add(model);
            if (this.picItems.size() != this.maxPicSize){
                RecycleViewItemModel empty  = new RecycleViewItemModel();
                empty.bitmap = null;
                this.picItems.add(empty);
            }
        }else{
            // On a non-empty list the picture overwrites the last cell, which is normally the
            // trailing empty slot. For example, with maxPicSize 3, [A, empty] becomes [A, B,
            // empty]. A further add gives [A, B, C] with no new slot, since the size then equals
            // 3.
            this.picItems.get(picItems.size() - 1).bitmap = bitmap;
            if (this.picItems.size() != this.maxPicSize){
                RecycleViewItemModel model  = new RecycleViewItemModel();
                model.bitmap = null;
                this.picItems.add(model);
            }
        }
        // The same list object is passed to the adapter, so the adapter and this layout share it.
        VerifyPOIRecyclerViewAdapter adapter = (VerifyPOIRecyclerViewAdapter) recyclerView.getAdapter();
        adapter.updateRecyclerView(this.picItems);
        return true;
    }

    /**
     * 指定位置添加或追加图片到上传区域中
     *
     * @param position 位置
     * @param bitmap   图片
     */
    @Override
    public void addOrUpdateBitmap(int position, Bitmap bitmap) {
        // The last cell is treated as the add slot. A position at or past it appends through
        // addBitmap, and any earlier position replaces in place: with [A, B, empty], position 2
        // adds and position 0 replaces A. On an empty list size - 1 is -1, so every position adds.
        if (position >= this.picItems.size() - 1){
            this.addBitmap(bitmap);
        }else{
            this.updateBitmap(position,bitmap);
        }
    }

    /**
     * 删除一个图片
     *
     * @param index 位置
     * @return
     */
    @Override
    public boolean deleteBitmap(int index) {
        // An index past the end returns false and changes nothing.
        if (index >= this.picItems.size()){
            return false;
        }else if(this.picItems.size() <= this.placeholderCount){
            return this.updateBitmap(index,null);
        }else{
            // A full list whose last cell holds a picture has no empty slot, so one is appended
            // before the removal. For example, with maxPicSize 3, deleting index 0 from [A, B, C]
            // goes through [A, B, C, empty] to [B, C, empty].
            if (this.picItems.size() == this.maxPicSize && this.picItems.get(this.maxPicSize - 1).bitmap != null){
                RecycleViewItemModel model  = new RecycleViewItemModel();
                model.bitmap = null;
                this.picItems.add(model);
            }
            this.picItems.remove(index);
            VerifyPOIRecyclerViewAdapter adapter = (VerifyPOIRecyclerViewAdapter) recyclerView.getAdapter();
            adapter.updateRecyclerView(this.picItems);
            return true;
        }

    }

    /**
     * 获取当前最大图片数量
     *
     * @return
     */
    @Override
    public int getPicMaxSize() {
        return this.maxPicSize;
    }

    /**
     * 获取当前数组里的数量
     */
    @Override
    public int getPicCurrentContent() {
        // Counts every cell, including empty slots, not only pictures.
        return this.picItems.size();
    }

    /**
     * 指定回调地址
     *
     * @param listener
     */
    @Override
    public void setOnViewListener(IVerifyPOIAdapterItemClickListener listener) {
        VerifyPOIRecyclerViewAdapter adapter = (VerifyPOIRecyclerViewAdapter) recyclerView.getAdapter();
        // The adapter is set during construction. A listener given while no adapter is attached is
        // dropped.
        if (adapter != null) {
            adapter.setOnViewListener(listener);
        }
    }

    /**
     * 设置POI名称
     *
     * @param name POI名称
     */
    @Override
    public void setPOIName(@NonNull CharSequence name) {
        this.nameView.setText(name);
    }

    /**
     * 设置POI 价格
     *
     * @param price 价格
     */
    @Override
    public void setPOIPrice(@NonNull CharSequence price) {
        this.priceView.setText(price);
    }

    /**
     * POI 提示
     *
     * @param tips 提示
     */
    @Override
    public void setPOITips(@NonNull CharSequence tips) {

        // Visibility is set on each call, so the tips show even if the view was hidden before.
        this.tipsView.setVisibility(View.VISIBLE);
        this.tipsView.setText(tips);
    }

    /**
     * 默认占位符
     *
     * @param count      占位数量
     * @param picMaxSize 图片最大数量
     */
    @Override
    public void setPlaceholdCountAndSize(int count, int picMaxSize) {
        //自动拼接好数组并提交
        for (int i = 0; i < count; i++) {
            // The empty cells are appended after any cells already present; the list is not
            // cleared first.
            RecycleViewItemModel model  = new RecycleViewItemModel();
            model.bitmap = null;
            this.picItems.add(model);
        }

        // The limits change only after the cells are added, and addBitmap and deleteBitmap read
        // them on later calls. For example, count 2 and picMaxSize 9 give two empty cells. Deletes
        // then only empty cells while two or fewer remain, and new slots are added until there are
        // nine cells.
        this.maxPicSize = picMaxSize;
        this.placeholderCount = count;
        VerifyPOIRecyclerViewAdapter adapter = (VerifyPOIRecyclerViewAdapter) recyclerView.getAdapter();
        adapter.updateRecyclerView(this.picItems);
    }

    /**
     * 更新图片
     *
     * @param index  指定位置
     * @param bitmap 图片
     */
    @Override
    public boolean updateBitmap(int index, Bitmap bitmap) {
        // An index past the end returns false. A null bitmap turns the cell into an empty slot,
        // which is how deleteBitmap empties placeholder cells.
        if (index >= picItems.size()){
            return false;
        }
        picItems.get(index).bitmap = bitmap;

        VerifyPOIRecyclerViewAdapter adapter = (VerifyPOIRecyclerViewAdapter) recyclerView.getAdapter();
        adapter.updateRecyclerView(this.picItems);
        return true;
    }

    /**
     * 更新图片列表
     *
     * @param picArray 更新图片列表
     */
    @Override
    public void updatePicData(@NonNull ArrayList<RecycleViewItemModel> picArray) {
        // A list longer than maxPicSize is ignored without notice and the current cells stay. A
        // list of exactly maxPicSize is accepted.
        if (picArray.size() > this.maxPicSize){
            return;
        }

        VerifyPOIRecyclerViewAdapter adapter = (VerifyPOIRecyclerViewAdapter) recyclerView.getAdapter();
        // picArray becomes picItems and goes to the adapter as is.
        this.picItems = picArray;
        adapter.updateRecyclerView(this.picItems);
    }



}
