/*
 * Shows an area-exploration screen that loads one area's details, lists them, and fades a title
 * bar over the status bar as the list scrolls. loadArea shows a loading dialog and, two seconds
 * later, asks the presenter for details. The presenter answers through refreshDetailViews or
 * refreshDetailFailure. A successful answer stores areaData and areaId, fills the adapter and may
 * open the unlock-success or light-up dialogs. Unlock and remove requests started from dialogs or
 * the switch sheet come back through the presenter's success and failure callbacks, which usually
 * reload. EventBus events, subscribed between onCreate and onDestroy, also trigger reloads or
 * scrolls. scrollY is shared by the scroll listener and showErrorState and is reset to 0 whenever
 * a different area arrives.
 */
package com.autonavi.gxdtaojin.function.areaexplore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.CPBaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityAreaExploreBinding
import com.autonavi.gxdtaojin.function.areaexplore.bundle.SwitchAreaBundle
import com.autonavi.gxdtaojin.function.areaexplore.dialog.AreaBottomDialog
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaTaskTakeDialog
import com.autonavi.gxdtaojin.function.areaexplore.view.NewerAreaExploreDialog
import com.autonavi.gxdtaojin.function.areaexplore.view.OlderAreaExploreDialog
import com.autonavi.gxdtaojin.toolbox.map.MapUtils
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreNetInfo
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager
import unnamed.AreaExploreEvent
import unnamed.SkipRouter
import org.greenrobot.eventbus.EventBus
import unnamed.EventMessage
import unnamed.GeoUtils
import unnamed.LogUtils
import unnamed.StatisticsUtils
import unnamed.StringNumberUtils
import unnamed.ToastUtils

/**
 * Implements the presenter's UI callbacks; open it through start so the AREA_ID extra is set
 * before onCreate reads it.
 */
class AreaExploreActivity : CPBaseActivity(), IAreaExploreInterface.UI {
    /**
     * Last detail response; null until the first one arrives, so every reader null-checks it
     * first.
     */
    private var areaData: AreaExploreNetInfo? = null
    /**
     * Seeded from the intent extra in onCreate, then replaced by each response's id and by refresh
     * events; every reload passes this value to the presenter.
     */
    private var areaId: String? = null
    /**
     * Created in initViews. renderChoseList calls setItems on it without a check, so no response
     * may be rendered before onCreate has run.
     */
    private lateinit var adapter: AreaExploreChoseAdapter
    /**
     * Kept so onPause can dismiss the switch-confirmation dialog.
     */
    private var taskTakeDialog: AreaTaskTakeDialog? = null
    lateinit var binding: ActivityAreaExploreBinding
    /**
     * Scroll distance, in pixels, over which the title bar fades from transparent to opaque;
     * filled in initViews.
     */
    private var statusBarHeight = 0

    /**
     * 记录RecyclerView滑动总共高度
     */
    private var scrollY = 0

    /**
     * 区域探索 presenter
     */
    private var presenter: IAreaExploreInterface.Presenter? = null

    /**
     * 标识是否展示前一个区域解锁成功弹框
     */
    private var showOlderDialog = false

    /**
     * 解锁成功弹框
     *
     */
    var olderDialog: OlderAreaExploreDialog? = null

    /**
     * 点亮弹框
     *
     */
    var newerDialog: NewerAreaExploreDialog? = null

    /**
     * 当前展示的了bottomDialog
     *
     */
    private var bottomDialogRef: WeakReference<AreaBottomDialog?>? = null

    /**
     * 当前tag
     *
     */
    private val tag = "AreaExploreActivity"

    /**
     * 获取区域数据
     *
     * @param selectAreaId
     */
    private fun loadArea(selectAreaId: String?) {
        // 页面loading,延迟加载，保证loading框显示
        showLoadingDialog("数据加载中...")
        // Posted through a view, so the request starts on the main thread. Every call posts its
        // own request, so onResume plus an event can produce two detail requests. The answer
        // arrives in refreshDetailViews or refreshDetailFailure.
        binding.titleLayout.postDelayed({ requestArea(selectAreaId) }, 2000)
    }

    /**
     * 请求数据
     *
     * @param selectAreaId
     */
    private fun requestArea(selectAreaId: String?) {
        // Runs only from loadArea's delayed post.
        presenter?.getDetail(selectAreaId)
    }

    /**
     * 重新加载当前区域探索信息
     *
     * @param selectAreaId
     */
    private fun reloadArea(selectAreaId: String?) {
        // Same request as requestArea, but with no loading dialog and no delay; the reward event
        // uses it. refreshDetailViews still calls dismissLoadingDialog, which is harmless here.
        presenter?.getDetail(selectAreaId)
    }

    /**
     * 获取相邻区域的数据信息
     *
     * @param index 相邻区域的索引
     */
    private fun getNearbyAreaAt(index: Int): AreaExploreNetInfo.NearbyArea? {
        if (areaData == null) {
            return null
        }
        val submitAreaList = areaData!!.exploreList ?: return null
        // Only the first explore item whose functionType is "nearbyAreas" is used; index refers to
        // that item's nearbyAreaList.
        val area = submitAreaList.firstOrNull { "nearbyAreas" == it.functionType } ?: return null
        val gList = area.nearbyAreaList
        // Out-of-range indexes give null. For example, with 3 nearby areas, index 3 or -1 returns
        // null, and showNearbyTakeDialog then does nothing.
        if (gList == null || gList.isEmpty() || index <= -1 || index >= gList.size) {
            return null
        }
        return gList[index]
    }

    /**
     * 请求失败
     *
     * @param code
     * @param msg
     */
    override fun refreshDetailFailure(code: Int, msg: String?) {
        // The previous areaData is kept; only the error layout and the opaque title style change.
        dismissLoadingDialog()
        ToastUtils.showShort(msg)
        showErrorState(true)
    }

    override fun refreshDetailViews(response: AreaExploreNetInfo?) {
        // A delayed answer may arrive after the activity has started closing, so no views are
        // touched then.
        if (isFinishing || isDestroyed) {
            return
        }

        // 界面刷新前做界面处理
        if (response?.areaId != areaId) {

            // 切换到新区域时候，滑到顶部
            binding.recyclerView.scrollToPosition(0)
            // The id check above runs before areaId is overwritten below, so it compares the old
            // area with the new one. Resetting scrollY keeps the fade calculation in line with the
            // list jumping back to the top.
            scrollY = 0
        }

        // showErrorState(false) recomputes the title style from scrollY. For example, after an
        // area change scrollY is 0, so the bar becomes transparent with white icons.
        dismissLoadingDialog()
        showErrorState(false)
        areaData = response
        // A null response makes areaId null, so later reloads ask for a null id.
        areaId = areaData?.areaId
        // 数据转换
        val choseInfoList = presenter?.transResponseForList(response)
        // 渲染列表数据信息
        renderChoseList(choseInfoList)
        // 判断是否需要展示前一个区域解锁成功界面
        showOlderDialog()
        // 判断是否需要展示点亮界面
        showNewerDialog()

        // 作为业务上报区域选择点击事件上
        if (areaData != null) {
            // The statistics event name depends on newComer, and the current area id is attached
            // to it.
            if (areaData!!.newComer) {
                StatisticsUtils.onEvent(this, "area_explore_select_noarea", areaId)
            } else {
                StatisticsUtils.onEvent(this, "area_explore_select_unlock", areaId)
            }
        }
    }

    /**
     * 初始化界面数据
     */
    private fun initViews() {
        // With a translucent status bar the list draws underneath it, so the title bar is pushed
        // down by the status bar height just below.
        StatusBarUtils.setTranslucentStatusBar(this)
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        binding.networkErrorText.setOnClickListener { v: View -> onRefreshClick(v) }
        // This cast requires titleLayout's parent in the layout to be a RelativeLayout.
        val params = binding.titleLayout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, statusBarHeight, 0, 0)
        binding.backImageView.setOnClickListener { v: View -> onBackClick(v) }
        binding.logoImageView.setOnClickListener { v: View -> onCloseClick(v) }
        binding.lockRuleText.setOnClickListener { v: View -> onHelpClick(v) }
        binding.unLockAreaName.setOnClickListener { v: View -> onSwitchAreaClick(v) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 更新当前滑动距离
                scrollY += dy
                // Below the status bar height, alpha rises linearly with scroll. For example, with
                // statusBarHeight 72 and scrollY 36, alpha is 36*255/72 = 127, giving half-opaque
                // black icons on a half-opaque white bar. At or beyond the threshold the fully
                // opaque style is applied.
                if (scrollY < statusBarHeight) {
                    if (scrollY == 0) {
                        // Back at the very top, the transparent bar with white icons is restored.
                        applyStatusBarStyle(false)
                    } else {
                        // During the fade the status bar stays light and the shadow stays hidden;
                        // the shadow only appears once the fully opaque style is applied.
                        StatusBarUtils.setLightStatusBar(this@AreaExploreActivity)
                        binding.shadowView.visibility = View.GONE
                        val alpha = scrollY * 255 / statusBarHeight
                        binding.lockRuleText.setTextColor(Color.argb(alpha, 0, 0, 0))
                        binding.backImageView.setColorFilter(Color.argb(alpha, 0, 0, 0))
                        binding.logoImageView.setColorFilter(Color.argb(alpha, 0, 0, 0))
                        binding.unLockDownArrow.setColorFilter(Color.argb(alpha, 0, 0, 0))
                        binding.unLockAreaName.setTextColor(Color.argb(alpha, 0, 0, 0))
                        binding.unLockHint.setTextColor(Color.argb(alpha, 0, 0, 0))
                        binding.titleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    }
                    LogUtils.debug(tag, "scrollHeight is $scrollY ;statusbarHeight is $statusBarHeight")
                } else {
                    // This branch reapplies the opaque style on every scroll event past the
                    // threshold.
                    applyStatusBarStyle(true)
                }
            }
        })
        // 加载列表数据
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter must exist before any response is rendered; it receives this activity.
        adapter = AreaExploreChoseAdapter(this@AreaExploreActivity)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 加载列表数据信息
     *
     * @param choseInfoList
     */
    private fun renderChoseList(choseInfoList: List<AreaExploreChoseInfo>?) {
        // When either value is missing, the list keeps its previous items.
        if (areaData == null || choseInfoList == null) {
            return
        }
        adapter.setItems(choseInfoList)
        // newComer hides the area-name switcher and shows the rule link instead.
        if (areaData!!.newComer) {
            binding.unLockHint.visibility = View.GONE
            binding.unLockAreaName.visibility = View.GONE
            binding.unLockDownArrow.visibility = View.GONE
            binding.lockRuleText.visibility = View.VISIBLE
        } else {
            binding.unLockHint.visibility = View.VISIBLE
            binding.unLockAreaName.visibility = View.VISIBLE
            binding.unLockDownArrow.visibility = View.VISIBLE
            // This name is the tap target for onSwitchAreaClick, which opens the area-switch
            // sheet.
            binding.unLockAreaName.text = areaData!!.areaName
            binding.lockRuleText.visibility = View.GONE
        }
    }

    /**
     * 从bottomDialog中点击调用
     * 展示切换区域提示框
     */
    private fun showAreaTakeDialog(switchAreaBundle: SwitchAreaBundle) {
        taskTakeDialog = AreaTaskTakeDialog.newInstance(
            3,
            switchAreaBundle.areaName,
            switchAreaBundle.picUrl
        )
        // The confirm listener is attached after show. Confirming runs onSwitchAreaConfirmed,
        // which closes the bottom sheet and asks the presenter to unlock the chosen area.
        taskTakeDialog?.apply {
            show(supportFragmentManager, "remove_dialog")
            setListener { onSwitchAreaConfirmed(switchAreaBundle) }
        }
    }

    /**
     * 应用状态
     *
     * @param isDark true为更改为白色
     */
    private fun applyStatusBarStyle(isDark: Boolean) {
        // true gives an opaque white bar with black text and icons plus the shadow; false gives a
        // transparent bar with white text and icons and no shadow.
        if (isDark) {
            StatusBarUtils.setDarkStatusBar(this)
        } else {
            StatusBarUtils.setLightStatusBar(this)
        }
        binding.lockRuleText.setTextColor(if (isDark) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        binding.titleLayout
            .setBackgroundColor(if (isDark) resources.getColor(R.color.white) else resources.getColor(R.color.trans))
        binding.backImageView
            .setColorFilter(if (isDark) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        binding.logoImageView
            .setColorFilter(if (isDark) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        binding.unLockDownArrow
            .setColorFilter(if (isDark) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        binding.unLockAreaName.setTextColor(if (isDark) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        binding.unLockHint
            .setTextColor(if (isDark) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        binding.shadowView.visibility = if (isDark) View.VISIBLE else View.GONE
    }

    /**
     * 错误显示状态
     *
     * @param isError
     */
    private fun showErrorState(isError: Boolean) {
        // The error layout's visibility follows the flag; the rest of the method resets the title
        // bar.
        binding.networkErrorLayout.visibility = if (isError) View.VISIBLE else View.GONE
        if (isError) {
            // In the error state the opaque style and the rule link are forced regardless of
            // scroll position, and the area switcher is hidden.
            applyStatusBarStyle(true)
            binding.unLockHint.visibility = View.GONE
            binding.unLockAreaName.visibility = View.GONE
            binding.unLockDownArrow.visibility = View.GONE
            binding.lockRuleText.visibility = View.VISIBLE
            return
        }
        if (scrollY == 0) {
            applyStatusBarStyle(false)
        } else {
            // Here alpha is clamped instead of branching on the threshold. For example, with
            // statusBarHeight 72 and scrollY 100, alpha is 354, which is above 255, so the shadow
            // and the dark status bar are shown and alpha becomes 255.
            var alpha = scrollY * 255 / statusBarHeight
            binding.shadowView.visibility = if (alpha > 255) View.VISIBLE else View.GONE
            if (alpha > 255) {
                StatusBarUtils.setDarkStatusBar(this)
                alpha = 255
            } else {
                StatusBarUtils.setLightStatusBar(this)
            }
            binding.lockRuleText.setTextColor(Color.argb(alpha, 0, 0, 0))
            binding.backImageView.setColorFilter(Color.argb(alpha, 0, 0, 0))
            binding.logoImageView.setColorFilter(Color.argb(alpha, 0, 0, 0))
            binding.unLockDownArrow.setColorFilter(Color.argb(alpha, 0, 0, 0))
            binding.unLockAreaName.setTextColor(Color.argb(alpha, 0, 0, 0))
            binding.unLockHint.setTextColor(Color.argb(alpha, 0, 0, 0))
            binding.titleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
    }

    /**
     * A failed removal only shows a toast; no reload follows.
     */
    override fun removeAreaFailure(code: Int, msg: String?) {
        ToastUtils.showShort(msg)
    }

    /**
     * After a failed unlock, the current area is reloaded so the list reflects the server state.
     */
    override fun unlockAreaFailure(code: Int, msg: String?) {
        ToastUtils.showLong(msg)
        loadArea(areaId)
    }

    /**
     * The flag makes the next refreshDetailViews show the unlock-success dialog. The parameter
     * shadows the field, so the unlocked area is the one loaded.
     */
    override fun unlockAreaSuccess(areaId: String?) {
        ToastUtils.showLong("解锁区域成功")
        showOlderDialog = true
        loadArea(areaId)
    }

    /**
     * Loads with a null id; whichever area the response names then becomes areaId.
     */
    override fun removeAreaSuccess() {
        loadArea(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before initViews, which reads it throughout.
        binding = ActivityAreaExploreBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Paired with unregister in onDestroy; onEventReceived is the subscriber method.
        EventBus.getDefault().register(this)
        areaId = intent.getStringExtra(AREA_ID)
        // The presenter is built from the intent's area id; its first request comes from onResume.
        presenter = AreaExplorePresenter(this, areaId)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: EventMessage<*>) {
        when (event.type) {
            "event_area_explore_refresh" -> {
                // This event's data must be an AreaExploreEvent, or the cast throws.
                val explore = event.data as AreaExploreEvent
                if (explore.areaId != areaId) {

                    // 切换到新区域时候，滑到顶部
                    binding.recyclerView.scrollToPosition(0)
                    scrollY = 0
                }
                // Only sets the flag; the dialog itself appears when the reload's response is
                // rendered.
                showOlderDialog = explore.showOlderDialog
                // An empty id keeps the current area and reloads it.
                if (!TextUtils.isEmpty(explore.areaId)) {
                    areaId = explore.areaId
                    loadArea(areaId)
                } else {
                    loadArea(areaId)
                }
            }

            "event_area_explore_refresh_for_get_reward" -> {
                // 更新数据信息
                val targetAreaId: String? = event.data as String
                // Nothing happens when the reward event carries no target id.
                if (!TextUtils.isEmpty(targetAreaId)) {
                    // 滑到上一个区域
                    val index = presenter?.getIncreasePricePosition(areaData)
                    // Scrolls to the item just before the increase-price position so the preceding
                    // entry is visible; position 0 stays at 0. For example, position 4 scrolls to
                    // item 3.
                    if (index != null && index > -1 && index < areaData?.exploreList?.size!!) {
                        if (index > 0) {
                            binding.recyclerView.smoothScrollToPosition(index - 1)
                        } else {
                            binding.recyclerView.smoothScrollToPosition(0)
                        }
                    }
                    // Reloads without the loading dialog or the two-second delay.
                    reloadArea(targetAreaId)
                }
            }

            "event_area_explore_price_increase_light" -> {
                // 滑到当前区域
                val index = presenter?.getIncreasePriceTaskPosition(areaData)
                // Scrolls exactly to the increase-price task position when it lies inside
                // exploreList.
                if (index != null && index > -1 && index < areaData?.exploreList?.size!!) {
                    binding.recyclerView.smoothScrollToPosition(index)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // dismissAllowingStateLoss avoids the exception a plain dismiss can throw once the
        // fragment state has been saved.
        taskTakeDialog?.dismissAllowingStateLoss()
        newerDialog?.dismissAllowingStateLoss()
        olderDialog?.dismissAllowingStateLoss()
    }

    /**
     * Also runs right after onCreate, so this is where the first load happens; every return to the
     * screen reloads.
     */
    override fun onResume() {
        super.onResume()
        // Location is started on resume if it is not running. showNearbyTakeDialog relies on the
        // best fix.
        LocationSourceManager.getInstance().checkLocation()
        // 加载区域数据，进行页面刷新
        loadArea(areaId)
    }

    /**
     * 展示点亮界面
     *
     */
    private fun showNewerDialog() {
        // The light-up dialog appears only when the response asks for it.
        if (areaData == null || !areaData!!.needShowLight) {
            return
        }
        // Showing a DialogFragment after the state has been saved throws, so the dialog is skipped
        // instead.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
            return
        }
        // A non-empty tipMessage replaces the dialog with a long toast.
        if (TextUtils.isEmpty(areaData!!.tipMessage)) {
            val areaList: List<AreaExploreNetInfo.ExploreListItem?>? = areaData?.exploreList
            if (areaList != null) {
                val submitIndex = presenter!!.getIncreasePricePosition(areaData)

                val targetIndex = submitIndex
                // The presenter's position must fall inside exploreList, and that item must carry
                // increasePrice; otherwise no dialog appears.
                if (targetIndex in 0 until areaList.size) {
                    val exploreTarget = areaList[targetIndex]?.increasePrice
                    if (exploreTarget != null) {
                        newerDialog = NewerAreaExploreDialog.newInstance(
                            areaData!!.areaId, areaData!!.areaName,
                            StringNumberUtils.parseIntOrZero(exploreTarget.maxRatio),
                            areaData!!.latitude, areaData!!.longitude
                        )
                        newerDialog?.show(supportFragmentManager, "newer_dialog")
                    }
                }
            }
        } else {
            ToastUtils.showLong(areaData!!.tipMessage)
        }
    }

    /**
     * 展示解锁成功界面
     *
     */
    private fun showOlderDialog() {
        // One-shot flag set by unlockAreaSuccess or by a refresh event.
        if (!showOlderDialog) {
            return
        }
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
            return
        }
        if (areaData != null) {
            val areaList: List<AreaExploreNetInfo.ExploreListItem?>? = areaData?.exploreList
            if (areaList != null) {
                val submitIndex = presenter!!.getIncreasePricePosition(areaData)

                val targetIndex = submitIndex
                if (targetIndex in 0 until areaList.size) {
                    val exploreTarget = areaList[targetIndex]?.increasePrice
                    if (exploreTarget != null) {
                        olderDialog = OlderAreaExploreDialog.newInstance(
                            areaData!!.areaId, areaData!!.areaName,
                            StringNumberUtils.parseIntOrZero(exploreTarget.maxRatio),
                            exploreTarget.effectiveTaskNum,
                            exploreTarget.taskId,
                            exploreTarget.incPriceNum
                        )
                        // 设置弹框消失回调
                        olderDialog?.setDismissListener { this.refreshCurrentArea() }
                        // Dismissing the dialog reloads the current area. The flag is already
                        // cleared, so that reload does not open the dialog again.
                        olderDialog?.show(supportFragmentManager, "older_dialog")
                    }
                }
            }
        }
        // The flag is cleared even when no dialog was built, so each request gets one attempt. The
        // early return on saved state skips this line, though, so the flag survives until the next
        // refresh.
        showOlderDialog = false
    }

    /**
     * 刷新当前界面信息
     *
     */
    private fun refreshCurrentArea() {
        loadArea(areaId)
    }

    /**
     * 相邻区域解锁
     *
     * @param index 相邻区域索引
     */
    fun showNearbyTakeDialog(index: Int) {
        // Does nothing when the index finds no nearby area or no location fix is available yet.
        val nearbyAreaBundle = getNearbyAreaAt(index) ?: return
        val locationInfo = LocationSourceManager.getInstance().bestLocation ?: return
        var taskDialog: AreaTaskTakeDialog
        // Tests whether the current fix lies inside the nearby area's polygon.
        val isContain = MapUtils.buildPolygon(nearbyAreaBundle.coords).contains(
            MapUtils.toPoint(LatLng(locationInfo.mLat, locationInfo.mLng))
        )
        // Inside the area the dialog shows a distance of 0.0.
        taskDialog = if (isContain) {

            // 处在相邻区域的范围内
            AreaTaskTakeDialog.newInstanceWithDistance(2, nearbyAreaBundle.areaName, nearbyAreaBundle.picUrl, 0.0, true)
        } else {

            // 距离相邻区域的距离
            val disToArea =
                GeoUtils.distanceMeters(
                    locationInfo.mLng, locationInfo.mLat,
                    nearbyAreaBundle.centerLng, nearbyAreaBundle.centerLat
                )
            // The distance is measured to the area's center, not its edge; GeoUtils takes
            // longitude before latitude.
            AreaTaskTakeDialog.newInstanceWithDistance(
                2,
                nearbyAreaBundle.areaName,
                nearbyAreaBundle.picUrl,
                disToArea,
                true
            )
        }
        // The listener is set after show and fires when the user accepts.
        taskDialog.show(supportFragmentManager, "giftTakeTaskDialog")
        taskDialog.setListener { onNearbyAreaChosen(isContain, nearbyAreaBundle) }
    }

    private fun onNearbyAreaChosen(isContain: Boolean, nearbyAreaBundle: AreaExploreNetInfo.NearbyArea) {
        // Inside the area, accepting unlocks it through the presenter; outside, the map route
        // opens instead.
        if (isContain) {

            // 区域内部，直接进入选择区域
            selectArea(nearbyAreaBundle.areaId)
        } else {

            // 跳转到导航页面
            val target = LatLng(nearbyAreaBundle.centerLat, nearbyAreaBundle.centerLng)
            // The route target is the area's center point, labelled with the area name.
            SkipRouter.navigateToAmapRoute(this@AreaExploreActivity, target, nearbyAreaBundle.areaName)
        }
    }

    /**
     * 选择区域
     *
     * @param areaId 区域唯一id
     */
    fun selectArea(areaId: String?) {
        // The outcome comes back through unlockAreaSuccess or unlockAreaFailure.
        presenter?.unlockArea(areaId) // 选择区域
    }

    /**
     * The retry text in the error layout reloads the current area with the loading dialog.
     */
    private fun onRefreshClick(v: View) {
        loadArea(areaId)
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onCloseClick(v: View) {
        onBackPressed()
    }

    /**
     * Opens the help page in an H5 view.
     */
    private fun onHelpClick(v: View) {
        SkipRouter.openH5Page(this, AREA_EXPLORE_HELP_URL, true)
    }

    /**
     * Needs a loaded area and a non-empty switch list from the presenter; otherwise the tap does
     * nothing.
     */
    private fun onSwitchAreaClick(v: View) {
        if (areaData == null) {
            return
        }
        val localSwitchAreaList: ArrayList<SwitchAreaBundle?>? = presenter?.getSwitchAreaList(areaData)
        if (localSwitchAreaList == null || localSwitchAreaList.isEmpty()) {
            return
        }
        // Only a weak reference is kept, so later reads may return null; the dismiss calls then do
        // nothing.
        bottomDialogRef =
            WeakReference<AreaBottomDialog?>(AreaBottomDialog().showDialog(supportFragmentManager, localSwitchAreaList, false))
        val bottomDialog = bottomDialogRef?.get()
        // The callback captures this same list, so its index refers to it.
        bottomDialog?.setCallback { index: Int, twoState: Boolean ->
            onAreaSwitchChosen(
                localSwitchAreaList,
                index,
                twoState
            )
        }
    }

    private fun onAreaSwitchChosen(switchAreaList: ArrayList<SwitchAreaBundle?>, index: Int, twoState: Boolean) {
        // true asks for confirmation and then unlocks. false closes the sheet and loads the chosen
        // area directly, with no unlock call.
        if (twoState) {
            showAreaTakeDialog(switchAreaList[index]!!)
        } else {
            bottomDialogRef?.get()?.dismissAllowingStateLoss()
            ToastUtils.showShort("切换到区域" + switchAreaList[index]!!.areaName)
            loadArea(switchAreaList[index]!!.areaId)
        }
    }

    /**
     * 切换区域确认
     *
     */
    private fun onSwitchAreaConfirmed(switchAreaBundle: SwitchAreaBundle) {
        // The sheet is closed before the unlock request; the presenter's callback then reloads.
        bottomDialogRef?.get()?.dismissAllowingStateLoss()
        presenter?.unlockArea(switchAreaBundle.areaId)
    }

    companion object {
        const val AREA_ID = "area_id"
        /** The help page of area exploration (a placeholder host). */
        const val AREA_EXPLORE_HELP_URL = "https://h5.example/area_explore/help.html"

        /**
         * A null context is ignored. A context that is not an Activity needs
         * FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context?, areaId: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, AreaExploreActivity::class.java)
            intent.putExtra(AREA_ID, areaId)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
