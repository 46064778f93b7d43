/*
 * Shows a list of choices as a bottom sheet: each row displays an ItemBundle's typeName and, when
 * tapped, hides the sheet and hands that same name to the bundle's own callback. The root view,
 * the close icon and the rows can all call hide(). Taps on the title are swallowed by a no-op
 * listener so they never reach the root's hide handler. setBundles feeds the list and returns the
 * sheet so calls can be chained.
 */
package com.autonavi.floor.android.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.autonavi.floor.android.ui.widget.GGCShowEnableView
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView

import unnamed.RecyclerItem
import unnamed.ResourceIds
import unnamed.isVisible
import unnamed.requestAccessibilityFocus

/**
 * 选择类型的BottomSheet
 */
class ChooseBottomSheetView : GGCShowEnableView {

    /**
     * Null until initViews finds it in the inflated layout; setBundles checks this to decide
     * whether to defer loading data.
     */
    private var recyclerView: GGCRecyclerView<ChooseBottomSheetView.ItemView, ItemView.ItemBundle>? = null

    /**
     * Row view that the recycler builds from its class; only bind does any work, writing the
     * bundle's typeName into the row's text view.
     */
    class ItemView(context: Context?) : GGCView(context), RecyclerItem<ItemView.ItemBundle> {

        public override fun getLayoutId(): Int {
            return ResourceIds.layout.item_view_bottom_sheet_recycler_view
        }

        public override fun initAttributes(attrs: AttributeSet) {

        }

        public override fun bindListeners() {

        }

        public override fun initViews() {

        }

        public override fun setupViews() {

        }

        override fun bind(t: ItemBundle?) {
            val textView = findViewById<TextView>(ResourceIds.id.sheetItemTv)
            textView.setText(t?.typeName)
        }

        override fun onDataChanged(dataName: String?, dataValue: Any?) {

        }

        /**
         * Carries the label shown in the row and the callback that receives that same label when
         * the row is tapped.
         */
        class ItemBundle(var typeName: String, var onClickListener: ((String)-> Unit))

    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun getLayoutId(): Int {
        return ResourceIds.layout.item_view_bottom_sheet_choose
    }

    public override fun initViews() {
        this.recyclerView = findViewById(ResourceIds.id.bottomSheetRecyclerView)
    }

    /**
     * By default a tap on the root closes the sheet; setDismissOnClick can later replace this,
     * because a view holds only one click listener.
     */
    public override fun bindListeners() {
        this.setOnClickListener {
            hide();
        }
        // 消费标题的点击，避免触发整体的关闭
        var sheetTitleTV = findViewById<TextView>(ResourceIds.id.sheetTitleTv)
        sheetTitleTV.setOnClickListener(NoOpTitleClickListener)
    }

    public override fun setupViews() {
        this.recyclerView?.setItemViewClass(ItemView::class.java)
        this.recyclerView?.setOnItemClickListener(object : GGCRecyclerView.OnItemClickListener<ItemView, ItemView.ItemBundle> {
            override fun onItemClick(itemview: ItemView?, item: ItemView.ItemBundle?) {
                hide()
                // The sheet is hidden before the callback runs, and the value passed is the tapped
                // bundle's own typeName.
                item!!.onClickListener.invoke(item.typeName)
            }
        })
    }

    public override fun <T> attachView(container: ViewGroup?): T {
        // Calls showImmediately before the base attach runs.
        showImmediately()
        return super.attachView(container)
    }

    fun setTitle(title: String) {
        val sheetTitleTV = findViewById<TextView>(ResourceIds.id.sheetTitleTv)
        sheetTitleTV.setText(title)
        sheetTitleTV.requestAccessibilityFocus()
    }

    public override fun initAttributes(attrs: AttributeSet) {

    }

    /**
     * Replaces the root listener set in bindListeners: true restores hide-on-tap, false installs
     * NoOpClickListener so taps are consumed without closing the sheet.
     */
    fun setDismissOnClick(shouldDismiss: Boolean) {
        if (shouldDismiss) {
            setOnClickListener {
                hide()
            }
        }else {
            // 只消费点击，不关闭
            setOnClickListener(NoOpClickListener)
        }
    }
    fun setCloseEnabled(isEnabled: Boolean) {
        // The icon's visibility follows isEnabled, but the hide listener is attached in both
        // cases.
        findViewById<ImageView>(ResourceIds.id.closeImageView).isVisible = isEnabled
        findViewById<ImageView>(ResourceIds.id.closeImageView).setOnClickListener {
            hide()
        }
    }

    fun setBundles(bundles: List<ItemView.ItemBundle>): ChooseBottomSheetView {
        // When recyclerView is still null, the call reposts itself to the view's message queue and
        // retries until initViews has set it. It returns this in both branches, so chaining works
        // even when the data is applied later.
        if (recyclerView == null) {
            this.post {
                setBundles(bundles)
            }
        }else {
            recyclerView?.setData(bundles)
        }
        return this
    }

}
