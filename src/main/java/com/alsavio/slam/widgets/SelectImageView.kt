/*
 * Shows a snapping pager of full images (left list) beside a thumbnail strip (RightImageAdapter),
 * keeps the two in step, and hands the chosen path to OnConfirmClickListener. setImageList must be
 * called before show, because show reads the lateinit imageList, and a confirm listener must be
 * set before the confirm button is tapped. Each show call builds new adapters, jumps to the
 * requested path, and can auto-advance to a neighbour after a delay. It also installs scroll and
 * touch listeners: when the left list settles, the thumbnail selection is updated; a thumbnail tap
 * scrolls the left list; and vertical swipes past either end wrap around.
 */
package com.alsavio.slam.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alsavio.basic.widget.GGCView
import com.alsavio.slam.data.SlideInType
import unnamed.ResourceIds3
import unnamed.ToastUtils

class SelectImageView :GGCView {

    constructor(context:Context) : super(context)

    constructor(context: Context,attr: AttributeSet?):super(context,attr)

    private lateinit var leftRecyclerView:RecyclerView
    private lateinit var rightRecyclerView:RecyclerView
    private lateinit var confirmImageView:ImageView
    private lateinit var leftAdapter:LeftImageAdapter
    private lateinit var rightImageAdapter: RightImageAdapter
    private lateinit var imageList:List<String>
    private lateinit var onConfirmClickListener:OnConfirmClickListener
    /**
     * Touch coordinates from ACTION_DOWN and ACTION_UP, compared to measure the vertical swipe
     * distance.
     */
    private var touchStartX = 0f
    private var touchEndX = 0f
    private var touchStartY = 0f
    private var touchEndY = 0f
    /**
     * Updated on every scroll and read by the touch listener to tell whether an end of the list is
     * already fully on screen.
     */
    private var lastVisiblePosition = 0
    private var firstVisiblePosition = 0
    private var currentIndex = 0
    private var slideInType:SlideInType = SlideInType.BUTTON
    private lateinit var pagerSnapHelper:PagerSnapHelper
    /**
     * Kept so the listener from an earlier show call can be removed before a new one is added.
     */
    private var scrollListener:RecyclerView.OnScrollListener? = null

    override fun getLayoutId(): Int {
        return ResourceIds3.Layout.view_select_image
    }

    override fun onBeforeInit() {
        leftRecyclerView = findViewById(ResourceIds3.Id.left_recycler_view)
        rightRecyclerView = findViewById(ResourceIds3.Id.right_recycler_view)
        confirmImageView = findViewById(ResourceIds3.Id.iv_confirm)
    }

    override fun initListeners() {
        leftRecyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,false)
        rightRecyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,false)
        // Snapping is attached only to the left list, and findSnapView later uses this same
        // instance to find the settled image.
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(leftRecyclerView)
    }

    override fun initData() {

    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    fun hide(){
        this.visibility = GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(selectPath:String,slideInType: SlideInType){
        this.visibility = VISIBLE
        // indexOf gives -1 for a path that is not in the list; the range check below then skips
        // the initial jump, and the thumbnail selection stays at 0.
        currentIndex = imageList.indexOf(selectPath)
        this.slideInType = slideInType
        // New adapters are built on every call, so a list passed to setImageList takes effect at
        // the next show.
        leftAdapter = LeftImageAdapter(context,imageList)
        rightImageAdapter = RightImageAdapter(context,imageList,
            object :RightImageAdapter.OnItemClickListener{
                override fun onItemClick(position: Int) {
                    leftRecyclerView.smoothScrollToPosition(position)
                }
            })
        leftRecyclerView.adapter = leftAdapter
        rightRecyclerView.adapter = rightImageAdapter
        if(currentIndex > -1 && currentIndex < imageList.size){
            leftRecyclerView.scrollToPosition(currentIndex)
            rightImageAdapter.setSelectedIndex(currentIndex)
            if(slideInType != SlideInType.BUTTON){
                if(imageList.size > 1){
                    // Move on to the neighbouring image, wrapping around at either end
                    var nextIndex = 0
                    when(slideInType){
                        SlideInType.UP->{
                            // With 5 images, UP from index 2 gives 3, and from index 4 wraps to 0.
                            nextIndex = if(currentIndex != imageList.size-1)
                                currentIndex+1 else 0
                        }
                        SlideInType.DOWN->{
                            // With 5 images, DOWN from index 3 gives 2, and from index 0 gives 5 -
                            // 1 = 4.
                            nextIndex = (if(currentIndex == 0)
                                imageList.size else currentIndex)-1
                        }
                        else->{}
                    }
                    // Both lists scroll to the neighbour 1000 ms after the initial jump; the
                    // thumbnail highlight is left to the scroll listener once the left list goes
                    // idle.
                    leftRecyclerView.postDelayed({
                        leftRecyclerView.smoothScrollToPosition(nextIndex)
                        rightRecyclerView.smoothScrollToPosition(nextIndex)
                    },1000)
                }
            }
        }
        // Removing the previous listener stops repeated show calls from stacking several listeners
        // on the same list.
        scrollListener?.let { leftRecyclerView.removeOnScrollListener(it) }
        scrollListener = object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When scrolling stops, the adapter position of the snapped child is the
                        // image on screen; pos stays null if no child is snapped.
                        val snapView: View? = pagerSnapHelper.findSnapView(leftRecyclerView.layoutManager)
                        val pos: Int? = snapView?.let {
                            leftRecyclerView.layoutManager?.getPosition(
                                it
                            )
                        }
                        if (null != pos && pos > -1 && pos < imageList.size){
                            rightImageAdapter.setSelectedIndex(pos)
                        }
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // These return -1 when no item is fully visible, so the edge checks in the touch
                // listener do not match in that case.
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            }
        }
        leftRecyclerView.addOnScrollListener(scrollListener!!)
        // Swiping past the first or last image wraps around to the other end
        leftRecyclerView.setOnTouchListener { v, event ->
            if(event?.action == MotionEvent.ACTION_DOWN){
                touchStartX = event.x
                touchStartY = event.y
            }
            if(event?.action == MotionEvent.ACTION_UP){
                touchEndX = event.x
                touchEndY = event.y
                // A finger moving up by more than 50 px is a swipe toward later images; it wraps
                // to index 0 only when the last image is already fully visible.
                if(touchStartY - touchEndY > 50 ){
                    if(imageList.size > 1){
                        if(lastVisiblePosition == imageList.size-1){
                            ToastUtils.show("没有更多图片了，已切换至首张图片")
                            // The instant jump happens now, and the posted smooth scroll and
                            // selection run after the current touch event has been handled.
                            leftRecyclerView.scrollToPosition(0)
                            leftRecyclerView.post {
                                leftRecyclerView.smoothScrollToPosition(0)
                                rightImageAdapter.setSelectedIndex(0)
                            }
                        }
                    }else{
                        ToastUtils.show("没有更多图片了")
                    }
                }else if(touchEndY - touchStartY > 50){
                    // This is the mirror case for a downward swipe: it wraps to the last index
                    // only when the first image is fully visible.
                    if(imageList.size > 1){
                        if(firstVisiblePosition == 0){
                            ToastUtils.show("没有更多图片了，已切换至最后一张图片")
                            leftRecyclerView.post {
                                leftRecyclerView.scrollToPosition(imageList.size-1)
                                rightImageAdapter!!.setSelectedIndex(imageList.size-1)
                            }
                        }
                    }else{
                        ToastUtils.show("没有更多图片了")
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // flings normally.
            false
        }
        confirmImageView.setOnClickListener {
            // getOrNull guards against a selection outside the list; the view is hidden even when
            // no path is delivered.
            val selectedPath = imageList.getOrNull(rightImageAdapter.getSelectedIndex())
            if (selectedPath != null) onConfirmClickListener.onConfirm(selectedPath)
            hide()
        }
    }

    /**
     * This must be called before show, which reads the list without a null check.
     */
    fun setImageList(list: List<String>){
        imageList = list
    }

    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener
    }

    interface OnConfirmClickListener{
        fun onConfirm(selectPath:String)
    }
}
