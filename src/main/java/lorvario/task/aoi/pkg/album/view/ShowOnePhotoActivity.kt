/*
 * Displays a single image full-screen, loaded with Glide from either a local file path or a URL. A
 * caller starts it through startFile or startUrl, which store the path and its kind in the Intent.
 * onCreate reads both back and chooses how to load the image. The back icon simply calls
 * onBackPressed.
 */
package lorvario.task.aoi.pkg.album.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils

import com.bumptech.glide.request.RequestOptions
import unnamed.R
import unnamed.TextValue

class ShowOnePhotoActivity : AppCompatActivity() {

    var imageView: ImageView? = null
    var backImageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aoi_show_one_photo)
        imageView = findViewById(R.id.mImageView)
        backImageView = findViewById(R.id.mBackImageView)
        StatusBarUtils.setLightStatusBar(this)
        val path = intent.getStringExtra(EXTRA_KEY_PATH)

        // A placeholder shows while the image loads, and an error image replaces it if loading
        // fails. fitCenter scales the image to fit the view without cropping.
        val error = RequestOptions().placeholder(R.drawable.camera_left_default).error(R.drawable.image_error)
        val requestOption = error.fitCenter()


        // A missing type extra defaults to PATH_TYPE_FILE. An unrecognised value is treated like a
        // URL, and the raw string is passed to Glide.
        val glide = when (intent.getIntExtra(EXTRA_KEY_PATH_TYPE, PATH_TYPE_FILE)) {
            // File paths are wrapped in TextValue before loading, while URLs are passed as plain
            // strings.
            PATH_TYPE_FILE -> Glide.with(this).load(TextValue(path))
            PATH_TYPE_URL -> Glide.with(this).load(path)
            else -> Glide.with(this).load(path)
        }
        val request = glide.apply(requestOption)
        request.into(imageView!!)

        // The safe call skips the listener if the layout has no back icon.
        backImageView?.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        //通过文件路径，加载图片
        const val PATH_TYPE_FILE = 1
        //通过网络URL路径加载
        const val PATH_TYPE_URL = 2
        //参数名称
        private const val EXTRA_KEY_PATH = "intent_data_key_path"
        private const val EXTRA_KEY_PATH_TYPE = "路径类型"

        fun startFile(activity: Activity, path : String) {
            val intent = Intent(activity,ShowOnePhotoActivity::class.java).apply {
                putExtra(EXTRA_KEY_PATH,path)
                putExtra(EXTRA_KEY_PATH_TYPE, PATH_TYPE_FILE)
            }
            activity.startActivity(intent)
        }

        fun startUrl(activity: Activity, url : String) {
            val intent = Intent(activity,ShowOnePhotoActivity::class.java).apply {
                putExtra(EXTRA_KEY_PATH,url)
                putExtra(EXTRA_KEY_PATH_TYPE, PATH_TYPE_URL)
            }
            activity.startActivity(intent)
        }

    }
}
