/*
 * Debug screen that scans the slam storage directory tree, shows the directories it finds as a
 * checkable list, and opens DebugSlamCaptureActivity for the first checked path. onCreate binds
 * the layout, sets up the list and then loads the data. The directory walk runs on the IO
 * dispatcher, and the collected items go to the adapter on the main thread. Tapping an item
 * toggles its checked flag, and confirm reads those flags.
 */
package com.alsavio.slam.debug

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alsavio.slam.activity.DebugSlamCaptureActivity
import com.alsavio.slam.databinding.ActivitySlamPathSelectBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger6
import unnamed.PathItem
import unnamed.StorageUtils
import unnamed.ToastUtils

/**
 * ARouter registers this activity under this path, so it can be opened from a path string.
 */
@Route(path = "/slam/PathSelectActivity")
class PathSelectActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySlamPathSelectBinding

    private val adapter = PathSelectAdapter()



    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSlamPath.layoutManager = manager

        binding.rvSlamPath.adapter = adapter
        adapter.setOnItemClickListener(::onPathItemClick)
    }

    private fun onPathItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sd = adapter.data[position]

        // Only selectable items toggle, and several items can be checked at once.
        if (sd.isSelectable()) {
            sd.checked = !sd.checked
            // Rebinds every row so the views show the new checked state.
            adapter.notifyDataSetChanged()
        }
    }


    private fun loadData() {
        CoroutineScope(Dispatchers.Main).launch {

            val pathDataList = mutableListOf<PathItem>()

            withContext(Dispatchers.IO) {
                // Walks slam, then two nested directory levels, then date directories. listFiles
                // returns null for entries that are files or cannot be read, so those branches are
                // skipped.
                val slamDir = File(StorageUtils.getStorageDir(), "slam")

                slamDir.listFiles()?.forEach { fileIdFile ->
                    fileIdFile.listFiles()?.forEach { fileNameFile ->
                        fileNameFile.listFiles()?.forEach { dateDir ->
                            val files = dateDir.listFiles()

                            if (!files.isNullOrEmpty()) {
                                // Each non-empty date directory adds a row with an empty name,
                                // followed by one row for each of its children.
                                pathDataList.add(PathItem(dateDir.absolutePath, ""))

                                val folders = dateDir.listFiles()

                                folders?.forEach { folder ->
                                    pathDataList.add(PathItem(folder.absolutePath, folder.name))
                                }
                            }
                        }
                    }
                }
            }

            // Runs back on Main after withContext returns, so the adapter is changed on the UI
            // thread.
            adapter.setList(pathDataList)
            Logger6.e("", "pathDataList.size = ${pathDataList.size}")
        }
    }

    /**
     * Takes a View argument, the form that an XML onClick handler uses.
     */
    fun confirm(view: View) {
        val list = adapter.data
            .filter { it.checked }

        // If nothing is checked, a toast is shown and no activity is started.
        if (list.isEmpty()) {
            ToastUtils.show("请选择一个part")
            return
        }

        val intent =
            Intent(this@PathSelectActivity, DebugSlamCaptureActivity::class.java).apply {
                // Only the first checked path is passed on, even when more than one item is
                // checked.
                putExtra("filePath", list.first().path)
            }
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySlamPathSelectBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setupRecyclerView()
        loadData()
    }
}
