/*
 * Runs a keyword search for POIs around a coordinate passed in the launching intent, and sends the
 * chosen POI back through EventBus. onCreate reads the extras and wires the views. The initial
 * text, every text change and the search button all go through performSearch, which either clears
 * the list locally or asks SearchGroupViewModel to fetch. Replies arrive through the view model's
 * LiveData, which observePoiList renders into SearchPoiAdapter while toggling the empty label.
 * Tapping a row calls handlePoiSelected, which posts a PoiSelectedEvent tagged with the caller's
 * request id and closes the page.
 */
package com.autonavi.gxdtaojin.taskconfig

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import unnamed.JsonUtils2
import unnamed.PoiSelectedEvent

/**
* 描述：
* POI 搜索界面
* 1. 支持关键字输入及搜索结果列表展示
* 2. 输入变化自动查询
* 3. 列表点击选中 POI（并通过事件回传到发起方）
*/
@Route(path = "/app/SearchGroupActivity")
class SearchGroupActivity : BaseActivity() {

    companion object {
        /** 搜索半径 */
        const val SEARCH_RADIUS = 1000

        /** 页面传参：请求ID */
        const val EXTRA_REQUEST_ID = "extra_request_id"
        /** 页面传参：初始关键字 */
        const val EXTRA_INIT_TEXT = "extra_init_text"
        /** 页面传参：纬度 */
        const val EXTRA_SEARCH_GROUP_LAT = "extra_search_group_lat"
        /** 页面传参：经度 */
        const val EXTRA_SEARCH_GROUP_LNG = "extra_search_group_lng"
    }

    /**
     * Tags the posted PoiSelectedEvent so the caller can match it; when the intent lacks this
     * extra, a selection only closes the page.
     */
    private var requestId: String? = null

    private lateinit var etInput: EditText
    private lateinit var tvSearch: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivClear: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvEmpty: TextView

    private lateinit var adapter: SearchPoiAdapter

    private val viewModel: SearchGroupViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        // 初始化视图
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_group)

        // 接收 requestId
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID)
        val initText = intent.getStringExtra(EXTRA_INIT_TEXT) ?: ""
        // A missing coordinate extra becomes 0.0, which performSearch treats as no location, so no
        // request is sent.
        val lat = intent.getDoubleExtra(EXTRA_SEARCH_GROUP_LAT, 0.0)
        val lng = intent.getDoubleExtra(EXTRA_SEARCH_GROUP_LNG, 0.0)
        etInput = findViewById(R.id.et_search)
        tvSearch = findViewById(R.id.tv_search_action)
        ivBack = findViewById(R.id.iv_back)
        ivClear = findViewById(R.id.iv_clear)
        recyclerView = findViewById(R.id.rv_search_result)
        tvEmpty = findViewById(R.id.tv_search_empty)

        // 初始化输入框
        etInput.hint = "请输入要搜索的地点名称"
        // The text is set before the TextWatcher is attached, so it triggers no search here; the
        // explicit performSearch at the end of onCreate covers it.
        etInput.setText(initText)
        etInput.setSelection(etInput.text.length)

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SearchPoiAdapter { poi -> handlePoiSelected(poi) }
        recyclerView.adapter = adapter

        // 返回按钮
        ivBack.setOnClickListener { finish() }
        // 清空按钮
        ivClear.setOnClickListener { etInput.setText("") }
        // 搜索按钮
        tvSearch.setOnClickListener { performSearch(etInput.text.toString(), lat, lng) }

        // 输入监听：实时查询并控制清空按钮
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Every edit re-queries, including clearing the field; empty text takes the local
                // clearing branch in performSearch rather than the network.
                performSearch(s?.toString() ?: "", lat, lng)
            }
        })
        // The empty label stays visible until the observer receives a non-empty list.
        tvEmpty.visibility = View.VISIBLE

        // 观察 POI 列表数据
        observePoiList()

        // 初始查询
        performSearch(initText, lat, lng)
    }

    /**
     * 销毁时解绑观察者
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.results.removeObservers(this)
    }

    /**
     * 观察 POI 列表数据并展示
     */
    private fun observePoiList() {
        // A null list (any failed request) and an empty list both render as the empty state.
        viewModel.results.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                adapter.updateItems(emptyList())
                tvEmpty.visibility = View.VISIBLE
                return@observe
            }
            tvEmpty.visibility = View.GONE
            adapter.updateItems(list)
        }
    }

    /**
     * 执行 POI 查询
     */
    private fun performSearch(keyword: String, lat: Double, lng: Double) {
        // A coordinate of exactly 0.0 on either axis counts as missing: lat 31.2 with lng 0.0
        // clears the list and sends no request.
        if (lat == 0.0 || lng == 0.0 || keyword.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            adapter.updateItems(emptyList())
            return
        }
        // Coordinates and radius are sent as strings, e.g. lng 121.47 becomes "121.47" and the
        // radius becomes "1000".
        viewModel.searchPoi(
            mLng = lng.toString(),
            mLat = lat.toString(),
            radius = SEARCH_RADIUS.toString(),
            keyword = keyword
        )
    }

    /**
     * 处理 POI 选中
     */
    private fun handlePoiSelected(item: SearchPoiData) {
        // 返回到发起页
        val rid = requestId ?: run { finish(); return }
        // The title falls back to an empty string when the POI carries no info.
        val title = item.info?.name ?: ""
        // The whole item is serialized, so the receiver gets every field, not just the title.
        val json = item.let { JsonUtils2.toJson(it) }
        EventBus.getDefault().post(PoiSelectedEvent(rid, title, json))
        // The page closes only after the event is posted; the receiver uses rid to pick out its
        // own request.
        finish()
    }
}
