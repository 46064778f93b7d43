/*
 * Shows the user's profile screen in Compose and fills it from a presenter that reports back
 * through the View, Listener and Callback methods. onCreate binds the screen to a mutable state
 * holder and builds the presenter with this activity in all three roles, and every onResume asks
 * it to fetch the profile again. onProfileLoaded stores the raw profile and turns it into a
 * ProfileUiState, and assigning that state makes the screen recompose. Item clicks read the stored
 * profile and open other screens by item key, and they do nothing until the first profile has
 * loaded.
 */
package com.autonavi.gxdtaojin.function.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.autonavi.collection.realname.boot.RealNameActivity
import com.autonavi.collection.realname.boot.RealNameModel
import com.autonavi.collection.realname.boot.RealNameNoticeActivity
import com.autonavi.gxdtaojin.function.userinfo.GTProfileStorePageActivity
import com.autonavi.gxdtaojin.function.userinfo.UserCardInfoActivity
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity
import com.autonavi.gxdtaojin.function.profile.profileconst.GTProfileConst
import com.autonavi.gxdtaojin.function.profile.utils.GTProfileViewModelTranslator
import com.autonavi.gxdtaojin.function.verifymobile.utils.VerifyMobileHelper
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper
import java.util.Locale
import unnamed.GTProfileActivityPresent
import unnamed.ProfileContract
import unnamed.ProfileData
import unnamed.ProfileItem
import unnamed.ProfileLogic
import unnamed.ProfileScreen
import unnamed.ProfileUiState
import unnamed.StatusBarUtil
import unnamed.ToastUtil

@Route(path = "/app/ComposeProfileActivity")
class ComposeProfileActivity : AppCompatActivity(), ProfileContract.View, ProfileContract.Listener, ProfileContract.Callback
{
    // 个人中心-逻辑-接口类
    private var presenter: ProfileContract? = null

    private var profileHelper: ProfileLogic? = null

    // 存储个人数据
    private var profileData: ProfileData? = null

    // 创建 UI 数据状态
    private val uiState =
        mutableStateOf<ProfileUiState?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏
        StatusBarUtil.setColor(this, -1)
        StatusBarUtil.setLightMode(this)

        // 设置 Compose 内容
        setContent {
            // ProfileScreen reads uiState.value during composition, so each later assignment to
            // uiState redraws it; the value stays null until the first load.
            ProfileScreen(
                uiState = uiState.value,
                onBack = { finish() },
                onItemClick = { item -> onProfileItemClicked(item) }
            )
        }

        // 初始化 Presenter
        presenter = GTProfileActivityPresent(this, this, this, false)
    }

    // The profile is fetched on every resume, including the first one right after onCreate; the
    // cast works only because onCreate always builds a GTProfileActivityPresent.
    override fun onResume() {
        super.onResume()
        (presenter as GTProfileActivityPresent).fetchProfile() // 重新获取用户信息
    }

    /**
     * 处理 item 点击
     */
    private fun onProfileItemClicked(
        item: ProfileItem
    ) {
        // A click that arrives before any profile has loaded is dropped, because each branch below
        // needs the stored data.
        val data =
            profileData ?: return

        when (item.getKey()) {
            "real_name" -> {
                // Any real-name status other than 1 opens the notice screen; only status 1 opens
                // the detail screen, prefilled from the stored user info.
                if (data.getUserInfo().realNameStatus != 1) {
                    RealNameNoticeActivity.startNotice(this)
                } else {
                    RealNameActivity.start(
                        this,
                        RealNameModel(
                            data.getUserInfo().realName,
                            data.getUserInfo().idNumber,
                            data.getUserInfo().idCardPhoto,
                            data.getUserInfo().realNameStatus,
                            data.getUserInfo().mobile
                        )
                    )
                }
            }

            "lorvario_card" -> {
                UserCardInfoActivity.start(this)
            }

            "mobile" -> {
                // The non-null assertion throws if the helper returns null.
                val num = VerifyMobileHelper.getGetCodeMobile()!!
                // timeout is true only when some number was stored and its code was requested less
                // than 60 000 ms ago. For example, a request 45 000 ms ago gives true, so that
                // stored number is passed with the verified flag false. A request 60 000 ms or
                // more ago gives false, so the profile's own mobile and its mobileVerified flag
                // are passed instead.
                val timeout = (num.isNotEmpty() &&
                        (System.currentTimeMillis() - VerifyMobileHelper.getLastGetCodeTime() < 60_000))

                VerifyMobileActivity.launch(
                    this,
                    if (timeout) num else data.getUserInfo().mobile,
                    !timeout && data.getUserInfo().mobileVerified,
                    1003
                )

                GTProfileConst.profilePhoneChangeMobClick(this)
            }

            "qqNumber" -> {
                "QQ号码".let { title ->
                    GTProfileStorePageActivity.start(
                        this,
                        title,
                        1001
                    )
                }
            }

            "email" -> {
                "电子邮箱".let { title ->
                    GTProfileStorePageActivity.start(
                        this,
                        title,
                        1002
                    )
                }
            }

            "sign_status" -> GTProfileViewModelTranslator.goSignPeiren(this)
            "region" -> {

            }

            else -> {}
        }
    }

    /**
     * 刷新 UI State
     */
    fun setUiState(newState: ProfileUiState?) {
        // Writes the same state that onProfileLoaded fills, so callers can replace or clear what
        // ProfileScreen shows.
        uiState.value = newState
    }

    override fun onMessage(message: String?) {
        ToastUtil.show(message)
    }

    override fun onIndexChanged(index: Int) {}

    // Runs after each successful fetch; it keeps the raw profile for click handling and replaces
    // the whole UI state instead of merging into it.
    override fun onProfileLoaded(profile: ProfileData) {
        // 更新个人中心用户状态
        this.profileData = profile

        // signStatus maps as follows: 1 gives "已签署", 2 gives "签署中", and any other value gives
        // "未签署协议".
        val realNameStatus =
            if (profile.getUserInfo().signStatus == 1)
                "已签署"
            else
                "未签署协议"
        val _realNameStatus =
            if (profile.getUserInfo().signStatus == 2)
                "签署中"
            else
                realNameStatus
        val _isReviewed = profile.getUserInfo().signStatus == 1
        // Only status 1 is saved, so other statuses leave any value stored earlier unchanged.
        if (_isReviewed) UserInfoPrefHelper.putAlipaySignStatus(1)// 保存签署状态
        // The state's userId field is filled from getUserNikeName.
        val idNumberRaw = profile.getUserNikeName()
        // The card number comes from UserInfoManager and not from the loaded profile.
        val cardNumber =
            UserInfoManager.getInstance().getUserInfoId()
        val realNameStatusShow =
            profile.getUserInfo().realNameStatus == 1
        // The name field holds the province and the city joined by one space; a null part is
        // written as "null".
        val nickname = String.format(
            Locale.getDefault(),
            "%s %s",
            profile.getUserInfo().province,
            profile.getUserInfo().city
        )

        // 手机和邮箱字段
        val mobile = profile.getUserInfo().mobile
        val _isVerified =
            profile.getUserInfo().mobileVerified
        val qqNumber =
            profile.getUserInfo().QQNum

        // 邮箱为空则用提示文案
        val email =
            if (profile.getUserInfo().email.isNullOrEmpty())
                "请填写电子邮箱"
            else
                profile.getUserInfo().email!!

        // The fields computed above go into a single new state object, and this assignment
        // triggers recomposition.
        this.uiState.value =
            ProfileUiState(
                userId = idNumberRaw,
                lorvarioCardNumber = cardNumber,
                isRealNameVerified = realNameStatusShow,
                signStatus = _realNameStatus,
                name = nickname,
                mobile = mobile,
                isMobileVerified = _isVerified,
                email = email,
                qqNumber = qqNumber,
            )
    }

    override fun onProfileLoadFailed(code: Int, message: String?) {

    }

}
