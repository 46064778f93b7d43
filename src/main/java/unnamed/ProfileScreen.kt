/*
 * Shows the profile page as a vertical LinearLayout of classic views inside Compose. Each update
 * builds a back button and, when uiState is present, eight tappable text rows. A tap on a row
 * hands onItemClick a ProfileItem carrying that row's key.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The compose profile page's content: a back button and one row per profile field; a tap on a
 * row passes that row's item to onItemClick.
 */
@Composable
fun ProfileScreen(
    uiState: ProfileUiState?,
    onBack: () -> Unit,
    onItemClick: (ProfileItem) -> Unit
) {
    // update begins with removeAllViews, so when it runs again it replaces the button and rows
    // instead of adding a second set.
    AndroidView(
        factory = { context ->
            LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        },
        update = { layout ->
            layout.removeAllViews()
            val context = layout.context
            layout.addView(Button(context).apply {
                text = "返回"
                setOnClickListener { onBack() }
            })
            fun row(key: String, label: String, value: String?) {
                layout.addView(TextView(context).apply {
                    // A null value shows as the label and colon alone.
                    text = label + "：" + (value ?: "")
                    textSize = 16f
                    setPadding(32, 24, 32, 24)
                    // The caller tells rows apart by the key, not by the shown label.
                    setOnClickListener { _: View -> onItemClick(ProfileItem(key)) }
                })
            }
            if (uiState != null) {
                row("user_id", "用户名", uiState.userId)
                row("lorvario_card", "工作证编号", uiState.lorvarioCardNumber)
                row("real_name", "实名认证", if (uiState.isRealNameVerified) "已认证" else "未认证")
                row("sign_status", "签约状态", uiState.signStatus)
                row("region", "所在地区", uiState.name)
                // The verification suffix is added even when the number is null, so a null,
                // unverified mobile shows only "（未验证）".
                row("mobile", "手机号码", (uiState.mobile ?: "") + if (uiState.isMobileVerified) "（已验证）" else "（未验证）")
                row("qqNumber", "QQ号码", uiState.qqNumber)
                row("email", "电子邮箱", uiState.email)
            }
        }
    )
}
