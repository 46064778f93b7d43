/*
 * Shows one photo full-screen, either a locally stored encrypted photo or a network image. Callers
 * use one of the two companion starters, which put the path or URL and a path-type flag into the
 * intent. onCreate reads both extras and loads the image into the view with Glide, using the same
 * placeholder, error image and fitCenter scaling in both cases. The back icon routes to
 * onBackPressed.
 */
package lorvario.task.community.pkg.album.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import lorvario.task.community.R

/**
 * 查看一张图片
 *
 *
 * 有网络版本和本地版本，使用startAsEncryptPhoto与startAsNetworkPhoto进行区分
 */
const val INTENT_DATA_KEY_PATH = "intent_data_key_path"
const val INTENT_DATA_KEY_PATH_TYPE = "路径类型"

class ShowOnePhotoActivity : AppCompatActivity() {
    companion object {
        /**
         * Marks the path as a local encrypted photo, which onCreate loads through PhotoInfoWrapper
         * instead of as a plain path.
         */
        fun startAsEncryptPhoto(activity: Activity, path: String) {
            with(Intent(activity, ShowOnePhotoActivity::class.java)) {
                putExtra(INTENT_DATA_KEY_PATH, path)
                putExtra(INTENT_DATA_KEY_PATH_TYPE, PATH_TYPE_LOCAL_ENCRYPT_PHOTO)
                activity.startActivity(this)
            }
        }

        /**
         * Marks the string as a URL, which onCreate hands to Glide as is.
         */
        fun startAsNetworkPhoto(activity: Activity, url: String) {
            with(Intent(activity, ShowOnePhotoActivity::class.java)) {
                putExtra(INTENT_DATA_KEY_PATH, url)
                putExtra(INTENT_DATA_KEY_PATH_TYPE, PATH_TYPE_LOCAL_NETWORK_URL)
                activity.startActivity(this)
            }
        }

        const val PATH_TYPE_LOCAL_ENCRYPT_PHOTO = 1
        const val PATH_TYPE_LOCAL_NETWORK_URL = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_show_one_photo)

        StatusBarUtils.setLightStatusBar(this)

        // Both starters store the path under this key, so it is present whenever the screen was
        // opened through them.
        val path = intent.getStringExtra(INTENT_DATA_KEY_PATH)
        val options = RequestOptions()
                .placeholder(R.drawable.camera_left_default)
                .error(R.drawable.image_error)
                .fitCenter()
        (if (intent.getIntExtra(INTENT_DATA_KEY_PATH_TYPE, PATH_TYPE_LOCAL_ENCRYPT_PHOTO) == PATH_TYPE_LOCAL_ENCRYPT_PHOTO) {
            // Any type value other than 2 takes this branch, and a missing type extra defaults to
            // 1, so only the network starter reaches the plain load below.
            Glide.with(this).load(PhotoInfoWrapper(path))
        } else {
            Glide.with(this).load(path)
        }).apply(options).into(findViewById<ImageView>(R.id.mImageView))

        findViewById<ImageView>(R.id.mBackImageView).setOnClickListener { onBackPressed() }
    }
}
