/*
 * Shows a screen that lists the missing location and storage permissions and lets the user grant
 * them or leave. onCreate sets the theme colours, closes early if nothing is missing, inflates the
 * layout and calls initViews. initViews fills the list from the current grant state and wires the
 * two buttons. The agree button sends the lazily built permission list to XXPermissions, and the
 * activity closes once every requested permission is granted.
 */
package com.autonavi.gxdtaojin.permissions

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.autonavi.floor.android.ui.Colors
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.shape.DrawableCreator
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil
import com.autonavi.gxdtaojin.toolbox.safe.SafeUtils
import com.alsavio.basic.utils.DisplayUtils
import com.alsavio.basic.utils.KxToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.LinkedList

class PermissionCheckActivity : AppCompatActivity() {


    /**
     * Assigned in initViews after setContentView, so it stays null until the layout exists.
     */
    private var recyclerView: GGCRecyclerView<PermissionItemView, PermissionItemView.Bundle>? = null

    // Necessary permissions not yet granted, computed once on first access
    private val unGetNecessaryPermissionList by lazy {
        // Storage is checked first, then coarse location, then fine location, so the request order
        // follows this list. An empty result means nothing is requested.
        return@lazy ArrayList<String>().apply {
            if (!XXPermissions.isGranted(
                    this@PermissionCheckActivity,
                    PermissionCheckUtil.PERMISSION_STORAGE_NAME
                )
            ) {
                add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
            if (!XXPermissions.isGranted(
                    this@PermissionCheckActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            if (!XXPermissions.isGranted(
                    this@PermissionCheckActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }


    private fun requestNecessaryPermissions() {
        // With an empty list no request is made and the screen stays open.
        if (unGetNecessaryPermissionList.size > 0) {
            XXPermissions.with(this)
                .permission(*arrayOf(unGetNecessaryPermissionList.toTypedArray()))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        // startCatchWind runs only when both location permissions are in the
                        // granted list of this callback, even if storage was refused.
                        if (permissions != null && permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                            && permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        ) {
                            SafeUtils.startCatchWind()
                        }
                        // all is false on a partial grant, so the screen stays open and shows a
                        // failure toast for a retry.
                        if (all) {
                            finish()
                        } else {
                            KxToast.showShort("权限申请失败")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        // never means the system will no longer show a prompt, so the user is sent
                        // to the settings page for the refused permissions.
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                this@PermissionCheckActivity,
                                permissions
                            )
                        } else {
                            KxToast.showShort("权限申请失败")
                        }
                    }
                })
        }
    }

    private fun buildPermissionItems(): List<PermissionItemView.Bundle> {
        val permissions = LinkedList<PermissionItemView.Bundle>()
        // A location row appears only when both location permissions are missing. For example,
        // with coarse granted and fine missing there is no row, yet the lazy list still requests
        // fine location.
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            && !XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            permissions.add(
                PermissionItemView.Bundle(
                    R.drawable.ic_permission_check_location,
                    "定位",
                    "依据当前位置，展示附近任务"
                )
            )
        }

        if (!XXPermissions.isGranted(this, PermissionCheckUtil.PERMISSION_STORAGE_NAME)) {
            permissions.add(
                PermissionItemView.Bundle(
                    R.drawable.ic_permission_check_rom,
                    "存储空间",
                    "保存拍摄照片，支持批量提交"
                )
            )
        }

        // The rows keep their insertion order: location first, then storage.
        return permissions
    }

    private fun onAgreementChoice(isAgree: Boolean) {
        if (isAgree) {
            requestNecessaryPermissions()
        } else {
            finish()
        }
    }

    private fun initViews() {
        // The corner radius of 22 dp is converted to pixels for the current screen density.
        val bgDrawable: Drawable = DrawableCreator.create("#FFA312", DisplayUtils.dp2Px(this, 22f))
        val agreeButton: Button = findViewById(R.id.agreeButton)
        agreeButton.background = bgDrawable
        agreeButton.setGGCOnClickListener {
            onAgreementChoice(true)
        }

        val values = buildPermissionItems()
        // The cast depends on the layout declaring this view as a GGCRecyclerView. The item class
        // is set before the rows are supplied.
        @Suppress("UNCHECKED_CAST")
        recyclerView = findViewById<View>(R.id.recyclerView) as GGCRecyclerView<PermissionItemView, PermissionItemView.Bundle>
        recyclerView?.setItemViewClass(PermissionItemView::class.java)
        recyclerView?.updateDataSource(values)


        val thinkAgainTextView: TextView = findViewById(R.id.thinkAgainTextView)
        thinkAgainTextView.setGGCOnClickListener {
            onAgreementChoice(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are set on the shared Colors class, so any code that reads it later sees
        // the new colours.
        Colors.colorPrimary = Colors.parseColor("#FFA312")
        Colors.colorPrimaryDark = Colors.colorPrimary
        // finish() does not return early, so the layout is still inflated and the views are set up
        // in this call.
        if (unGetNecessaryPermissionList.size <= 0) {
            finish()
        }
        setContentView(R.layout.activity_permission_check)
        StatusBarUtils.setLightStatusBar(this)

        findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(Color.WHITE)
        initViews()

    }

}
