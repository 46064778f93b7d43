/*
 * Lets the user pick one captured path and a cover image, then routes to the video-phone screen.
 * onCreate reads task, floor and mode extras and finishes if either ID is missing. Otherwise it
 * loads captured items through the dispatcher and posts the path list back to the main thread.
 * Both the verify dialog and the shoot button resolve two images: the one nearest the player's
 * current time, and a second taken about 50 frames later and snapped to the nearest timestamp.
 * Submission forwards intent extras plus the coordinates from position.txt, and a result carrying
 * saveCapture true closes this screen.
 */
package com.alsavio.slam.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alsavio.slam.databinding.ActivityCoverImageSelectBinding
import com.alsavio.slam.db.SlamDatabase
import com.alsavio.slam.widgets.DisplayImageDialog
import com.alsavio.slam.widgets.PathSelectAdapter
import java.io.File
import kotlin.math.abs
import unnamed.FileUtils
import unnamed.ImageFileUtils
import unnamed.Logger6
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils

@Route(path = "/slam/CoverImageSelectActivity")
class CoverImageSelectActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoverImageSelectBinding

    /**
     * Set from intent extras in onCreate before loading starts, and used as database query keys.
     */
    private var taskId: String? = null
    private var floorId: String? = null

    /**
     * Defaults to indoor and is overwritten from FLAG_IS_INDOOR_MODE in onCreate.
     */
    private var indoorMode = true

    private val pathAdapter = PathSelectAdapter()

    private fun onPathItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val target = pathAdapter.data[position]
        // Clearing every flag first keeps at most one path selected, which the firstOrNull lookups
        // below rely on.
        pathAdapter.data.forEach {
            it.selected = false;
        }
        pathAdapter.data[position].selected = true
        // A full refresh is needed because the previously selected row can be anywhere in the
        // list.
        pathAdapter.notifyDataSetChanged()
        binding.imagePlayer.setTracePath(target.path)
        binding.imagePlayer.loadThumbnails();
    }

    private fun onSubmitClick(view: View) {
        navigateToVideoPhone();
    }

    private fun onVerifyClick() {
        showImageDialog()
    }


    /**
     * Runs through loadSlamData's dispatcher call rather than inline in onCreate.
     */
    private fun loadSlamItems() {
        val slamItems = SlamDatabase.getInstance()
            .dao
            .getCapturedItems(
                taskId,
                floorId,
                indoorMode
            );

        val pathList = arrayListOf<PathSelectAdapter.PathItem>()

        // Only items whose circleName starts with segment "1" before the first underscore become
        // paths: "1_3" is kept, "2_3" is dropped.
        slamItems.filter { it.circleName.split("_")[0] == "1" }.forEach { c ->
            val itemData = PathSelectAdapter.PathItem().apply {
                title = "视频${c.circleName}"
                path = c.savePath;
            }
            pathList.add(itemData)
        }

        // With no matching items, shows a message and closes the screen instead of posting an
        // empty list.
        if (pathList.isEmpty()) {
            ToastUtils.show("路径为空");
            finish()
            return;
        }

        // Adapter and player updates are posted to the main thread.
        ThreadDispatcher2.getInstance().postToMain {
            applyPathList(pathList);
        }
    }

    private fun applyPathList(list: MutableList<PathSelectAdapter.PathItem>) {
        // Preselecting the first path means the selection-based lookups find an item before any
        // click; the list is non-empty because of the check in loadSlamItems.
        list[0].selected = true
        pathAdapter.setList(list)
        binding.imagePlayer.setTracePath(list[0].path)
        binding.imagePlayer.loadThumbnails();
    }

    private fun showImageDialog() {
        DisplayImageDialog().apply {
            // The lap image is derived from the current image; with no selection, both lookups
            // show the toast and return "".
            setVerifyImageSrc(findLapImagePath(findCurrentImagePath()))
        }.show(supportFragmentManager)
    }

    private fun findCurrentImagePath(): String {
        val currentItem = pathAdapter.data.firstOrNull { it.selected }

        if (currentItem == null) {
            ToastUtils.show("请选择轨迹")
            return "";
        }

        val file = File(currentItem.path)
        val imageItems = ImageFileUtils.getPicList(file, true)
        val playTime = binding.imagePlayer.currentPlayImage;
        // Starting at MAX_VALUE guarantees the first image is accepted.
        var result = Double.MAX_VALUE;
        var targetFile: File? = null;
        // Image names are timestamps ending in ".jpg". For a play time of 12.4, images 12.0 and
        // 13.0 differ by 0.4 and 0.6, so 12.0 wins; strict < keeps the earlier image on a tie.
        imageItems.forEach { f ->
            val imageChapterTime = f.name.removeSuffix(".jpg").toDouble();
            val dif = abs(playTime - imageChapterTime);
            // 把【封面时间】设置为距离点击时间最短的图片的时间
            if (dif < result) {
                result = dif;
                targetFile = f;
            }
        }
        // Throws if the folder has no images.
        return targetFile!!.absolutePath;
    }

    private fun findLapImagePath(lapImage: String): String {
        val currentItem = pathAdapter.data.firstOrNull { it.selected }

        if (currentItem == null) {
            ToastUtils.show("请选择轨迹")
            return "";
        }

        val file = File(currentItem.path)
        val imageItems = ImageFileUtils.getPicList(file, false)
        var index = -1;
        var verifyPointPlayTime = 0.0;
        // index stays -1 until lapImage is found, then counts the images after it. Each pass
        // records the current timestamp, so the loop ends on the 50th image after the match; if
        // lapImage sits at position 10, it stops at position 60. If there is no match, or the list
        // is shorter, the last image's time is kept.
        for (f in imageItems) {
            if (index < 0) {
                if (f.absolutePath == lapImage) {
                    index = 0;
                }
            } else {
                index++;
            }
            val time = f.name.removeSuffix(".jpg").toDouble();
            verifyPointPlayTime = time
            if (index >= 50) {
                break;
            }
        }

        // Reached when the list is empty or the final timestamp parses to 0.
        if (verifyPointPlayTime == 0.0) {
            throw RuntimeException("verifyPointPlayTime is 0");
        }

        val playTime = verifyPointPlayTime;

        // That time is then snapped to the nearest image in the second listing, the same way as in
        // findCurrentImagePath.
        val targetFile = File(currentItem.path)
        val allImageItems = ImageFileUtils.getPicList(targetFile, true)
        var result = Double.MAX_VALUE;
        var finalFile: File? = null;
        allImageItems.forEach { f ->
            val imageChapterTime = f.name.removeSuffix(".jpg").toDouble();
            val dif = abs(playTime - imageChapterTime);
            // 把【封面时间】设置为距离点击时间最短的图片的时间
            if (dif < result) {
                result = dif;
                finalFile = f;
            }
        }
        return finalFile!!.absolutePath;
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvSelectPath.layoutManager = layoutManager;
        binding.rvSelectPath.adapter = pathAdapter;
        binding.imagePlayer.initData();
        pathAdapter.setOnItemClickListener { adapter, view, position ->
            onPathItemClick(adapter, view, position)
        }
    }

    private fun navigateToVideoPhone() {
        val roomKey = intent.getStringExtra("FLAG_BUILDING_COORD_BUFFER")
        val currentItem = pathAdapter.data.firstOrNull { it.selected }

        if (currentItem == null) {
            ToastUtils.show("请选择轨迹")
            return;
        }

        // Line index 1 of position.txt must hold "longitude,latitude"; if it is missing or blank,
        // the method returns with no message.
        val infoASyncList = FileUtils.readLines(
            File(currentItem.path, "position.txt").absolutePath
        )
        val gdPoint = infoASyncList?.getOrNull(1)
        if (gdPoint.isNullOrEmpty()) {
            return;
        }

        val primaryImage = findCurrentImagePath()
        val lapImage = findLapImagePath(primaryImage)
        val images = listOf(primaryImage, lapImage);

        // "116.3,39.9" gives longitude 116.3 and latitude 39.9; a line without a comma throws.
        val latLng = gdPoint.split(",")
        val longitude = latLng[0].toDouble();
        val latitude = latLng[1].toDouble();

        // Several extras are renamed on the way, for example FLAG_IS_INDOOR_MODE to indoorMode and
        // FLAG_BUILDING_COORD_BUFFER to buildingCoord. The tuning values fall back to 90, 50, -1.0
        // and -1 when absent.
        val infoPost = ARouter.getInstance().build("/slam/VideoPhoneActivity").withIntentExtra(
            "filePath"
        ).withDouble("lat", latitude)
            .withDouble("lng", longitude)
            .withBoolean(
                "indoorMode", intent.getBooleanExtra(
                    "FLAG_IS_INDOOR_MODE", true
                )
            ).withString("buildingCoord", roomKey)
            .withInt(
                "buildingBufferSize",
                intent.getIntExtra("FLAG_BUILDING_BUFFER_SIZE", 0)
            )
            .withString("multiInitImages", images.joinToString(","))
            .withInt("outerLegalAngle", intent.getIntExtra("outerLegalAngle", 90))
            .withInt("outerLegalSubmitRatio", intent.getIntExtra("outerLegalSubmitRatio", 50))
            .withDouble("detectionRatio", intent.getDoubleExtra("detectionRatio", -1.0))
            .withInt("featureTrackNum", intent.getIntExtra("featureTrackNum", -1))
            .withString("selectFloorName",intent.getStringExtra("selectFloorName"));

        // Started for a result so that onActivityResult can close this screen after a saved
        // capture.
        infoPost.navigation(
            this,
            1
        )
    }


    /**
     * Results come back through the postToMain call in loadSlamItems.
     */
    private fun loadSlamData() {
        ThreadDispatcher2.getInstance().executeConcurrent {
            loadSlamItems()
        }
    }

    /**
     * Copies the extra under the same key from this activity's intent.
     */
    private fun Postcard.withIntentExtra(data: String) = apply {
        withString(
            data,
            intent?.getStringExtra(data)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger6.info("CoverImageActivity", "resultCode:" + resultCode + " save:" + data?.getBooleanExtra("saveCapture", false));
        // requestCode is not checked, so any OK result with saveCapture true closes the screen.
        if (resultCode == RESULT_OK) {
            if (data!!.getBooleanExtra("saveCapture", false)) {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityCoverImageSelectBinding.inflate(LayoutInflater.from(this))
        setContentView(
            binding.root
        )

        // Runs before the extras check, so the list and player are set up even when the screen
        // finishes at once.
        setupRecyclerView()

        taskId = intent.getStringExtra("taskId");
        floorId = intent.getStringExtra("floorId");
        indoorMode = intent.getBooleanExtra("FLAG_IS_INDOOR_MODE", true);

        // Both IDs are required because they key the database query.
        if (taskId.isNullOrEmpty() || floorId.isNullOrEmpty()) {
            finish()
            return
        }

        this.loadSlamData()
        // Listeners are registered after loading starts, so a tap can arrive before the path list
        // is applied.
        binding.btnShoot.setOnClickListener {
            onSubmitClick(it)
        }
        binding.imagePlayer.setVerifyClickListener {
            onVerifyClick()
        }
    }


}
