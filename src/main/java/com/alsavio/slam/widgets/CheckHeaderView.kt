/*
 * Shows the progress and result of a device check as one header: a status title, a message line, a
 * status icon, a circular progress bar and a percentage label. Callers drive it through
 * setCheckState, which resets the icon and percentage and then fills in the texts, colours, icon
 * and bar for the given state. While checking, startProgressAnimation posts a main-thread runnable
 * that nudges the bar forward in small random steps, never quite reaching the target, until
 * stopProgressAnimation or a final state clears it. The bar's listener echoes each progress value
 * into the percentage label, and attach/detach pause and resume the loop.
 */
package com.alsavio.slam.widgets

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.views.CircularProgressBar
import com.alsavio.basic.widget.GGCView
import com.alsavio.slam.data.CheckState
import kotlin.random.Random
import unnamed.ColorUtil
import unnamed.LogUtil
import unnamed.R

class CheckHeaderView : GGCView {

    private lateinit var checkStateText: TextView
    private lateinit var checkStateMsg: TextView
    private lateinit var progressCheckState: CircularProgressBar
    private lateinit var ivCheckState: ImageView
    private lateinit var tvCheckStateProgress: TextView
    private lateinit var tvCheckStateProgressUnit: View

    /**
     * Upper bound for the animated progress; the runnable stops 0.01 short of it, so a target of
     * 0.9 holds the bar at 0.89.
     */
    private var targetProgress: Float = 0f

    /**
     * Remembers that the animation should be running, so onAttachedToWindow can restart it after a
     * detach removed the callback.
     */
    private var progressRunning = false

    /**
     * When set, a non-empty msg passed to setCheckState replaces the default success message; the
     * next flag does the same for failures.
     */
    var useExtSuccessMsg = false
    var useExtFailedMsg = false

    /**
     * Together with required, switches the failed and network-error look to red text, a red icon
     * and a red bar.
     */
    var useNewColor = false

    var currentState: CheckState = CheckState.UNCHECKED
        private set

    /**
     * Only matters in the failed and network-error branch, where it must be true for the red look
     * to apply.
     */
    var required: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.view_check_header
    }

    override fun onBeforeInit() {
        checkStateText = findViewById(R.id.check_state_text)
        checkStateMsg = findViewById(R.id.check_state_msg)
        progressCheckState = findViewById(R.id.progress_check_state)
        ivCheckState = findViewById(R.id.iv_check_state)
        tvCheckStateProgress = findViewById(R.id.tv_check_state_progress)
        tvCheckStateProgressUnit = findViewById(R.id.tv_check_state_progress_unit)
    }

    /**
     * The bar reports progress as a fraction, so the label shows it scaled by 100.
     */
    override fun initListeners() {
        progressCheckState.setListener { progress ->
            updateProgressText(progress)
        }
    }

    override fun initData() {}

    override fun parseAttributes(attrs: AttributeSet) {
    }

    /**
     * Removing the runnable before posting keeps only one update chain alive when this is called
     * repeatedly; the first step comes after 500 ms.
     */
    fun startProgressAnimation(aim: Float) {
        targetProgress = aim
        progressRunning = true
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 500L)
    }

    private fun hideProgressViews() {
        tvCheckStateProgress.visibility = GONE
        tvCheckStateProgressUnit.visibility = GONE
    }

    private fun updateProgressText(progress: Float) {
        // Truncates rather than rounds: 0.379 shows as 37.
        tvCheckStateProgress.text = (progress * 100).toInt().toString()
    }

    private fun showProgressViews() {
        tvCheckStateProgress.visibility = VISIBLE
        tvCheckStateProgressUnit.visibility = VISIBLE
    }

    /**
     * Clears every callback and message on this view's handler, which covers the pending progress
     * step.
     */
    fun stopProgressAnimation() {
        progressRunning = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (progressRunning) {
            handler.removeCallbacks(progressRunnable)
            handler.postDelayed(progressRunnable, 500L)
        }
    }

    override fun onDetachedFromWindow() {
        // Only the callback is removed; progressRunning stays true so reattaching resumes the
        // animation.
        handler.removeCallbacks(progressRunnable)
        super.onDetachedFromWindow()
    }

    fun setProgressValue(progress: Float) {
        progressCheckState.setProgress(progress)
    }

    /**
     * Bound to the main looper, so the runnable touches the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Creeps the progress toward the target at random intervals until stopped
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Each step adds a random 0.01 to 0.02 and caps at targetProgress - 0.01: with a
            // target of 0.9 and current 0.885, adding 0.015 gives 0.9, capped to 0.89.
            val currentProgress = progressCheckState.getProgress()
            //[0.01, 0.02)
            val increment = Random.nextDouble(0.01, 0.02).toFloat()
            progressCheckState.setProgress(
                (currentProgress + increment).coerceAtMost(
                    targetProgress - 0.01F
                )
            )
            val delayMillis = Random.nextLong(1_000, 3_000)
            // Reposts itself even once the cap is reached, so the chain runs until removed; the
            // log shows the uncapped sum.
            handler.postDelayed(this, delayMillis)
            LogUtil.log("CheckHeaderView", "更新进度${currentProgress + increment}")
        }
    }

    /**
     * Every branch starts from a hidden icon and percentage and re-shows what it needs; CHECKING
     * does not start the animation, so callers pair it with startProgressAnimation.
     */
    fun setCheckState(checkState: CheckState, msg: String = "") {
        ivCheckState.visibility = GONE
        hideProgressViews()
        when (checkState) {
            CheckState.UNCHECKED -> {
                checkStateText.text = "待开始检测"
                checkStateText.setTextColor(ColorUtil.parseColor("#cc000000"))
                ivCheckState.setImageResource(R.drawable.icon_check_before)
                ivCheckState.visibility = VISIBLE
                checkStateMsg.visibility = GONE
                stopProgressAnimation()
                progressCheckState.setProgress(0F)
            }

            CheckState.CHECKING -> {
                checkStateText.text = "检测中"
                checkStateText.setTextColor(ColorUtil.parseColor("#ff276ffe"))
                // Only the bar colours change here; the bar keeps its current progress.
                progressCheckState.setColorArray(arrayOf("#4FC3F1", "#1787FF"))
                checkStateMsg.visibility = View.VISIBLE
                checkStateMsg.text = msg
                showProgressViews()
            }

            CheckState.CHECK_SUCCESS -> {
                checkStateText.text = "检测通过"
                checkStateMsg.visibility = View.VISIBLE
                if (useExtSuccessMsg && !TextUtils.isEmpty(msg)) {
                    checkStateMsg.text = msg
                } else {
                    checkStateMsg.text = "当前设备支持商厦包任务拍摄"
                }
                checkStateText.setTextColor(ColorUtil.parseColor("#ff16ba7b"))
                ivCheckState.setImageResource(R.drawable.icon_check_success)
                ivCheckState.visibility = VISIBLE
                // Final states fill the bar to 1 and stop the animation so a pending step cannot
                // pull it back.
                progressCheckState.setProgress(1F)
                progressCheckState.setColorArray(arrayOf("#1AD0A5", "#2CDEAF", "#1AD0A5"))
                stopProgressAnimation()
            }

            CheckState.NET_ERROR, CheckState.CHECK_FAILED -> {
                checkStateText.text = if (checkState == CheckState.CHECK_FAILED) "检测未通过" else "网络异常"
                // Network errors always use a fixed message and ignore msg; failures use msg only
                // when useExtFailedMsg is set and msg is non-empty.
                checkStateMsg.text = if (checkState == CheckState.CHECK_FAILED) {
                    if (useExtFailedMsg && !TextUtils.isEmpty(msg)) {
                        msg
                    } else {
                        "当前设备暂不支持商厦包任务拍摄，正在加紧适配中"
                    }
                } else {
                    "未能同步检测结果，请确保网络通畅并重新检测"
                }
                checkStateMsg.visibility = View.VISIBLE
                checkStateText.setTextColor(ColorUtil.parseColor("#ffff9706"))
                ivCheckState.setImageResource(R.drawable.icon_check_failed)
                ivCheckState.visibility = VISIBLE
                progressCheckState.setProgress(1F)
                progressCheckState.setColorArray(arrayOf("#FFC44D", "#FFC44D", "#FFC44D"))
                stopProgressAnimation()
                // Applied after the default colours so it overrides them.
                if (required && useNewColor) {
                    checkStateText.setTextColor(Color.RED)
                    ivCheckState.setImageResource(R.drawable.icon_check_failed_red)
                    progressCheckState.setColorArray(arrayOf("#FFFF0000", "#FFFF0000", "#FFFF0000"))
                }
            }

            else -> {}
        }
        // Recorded for every state, including those the when does not handle.
        currentState = checkState
    }

}
