/*
 * A base album screen that shows the view model's items in a three-column grid and maps the
 * model's LiveData onto its buttons, progress bar and empty hint. Subclasses supply the view model
 * through createViewModel. Views must be bound before setupRecyclerView attaches listeners. The
 * viewModel field is assigned only in observeViewModel, so it stays uninitialised until that call.
 */
package lorvario.task.aoi.pkg.album.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import lorvario.task.aoi.pkg.album.view.recyclerview.AlbumRecyclerView
import lorvario.task.aoi.pkg.album.view.recyclerview.GridLayoutAdapter
import lorvario.task.aoi.pkg.album.view.recyclerview.ImageBundle
import lorvario.task.aoi.pkg.album.viewmodel.AlbumViewModel
import unnamed.AppResources2
import unnamed.ThreadDispatcher2

@Suppress("DEPRECATION")

abstract class AlbumActivity<ViewModelType : AlbumViewModel> : AppCompatActivity() {
    lateinit var recyclerView: AlbumRecyclerView
    lateinit var confirmButton: Button
    lateinit var backImageView: ImageView
    lateinit var editButton: TextView
    lateinit var selectAllButton: TextView
    lateinit var loadingView: ProgressBar
    lateinit var noDataHint: ConstraintLayout

    lateinit var viewModel: ViewModelType

    lateinit var loadingVisibleObserver: Observer<Boolean>

    @Suppress("LeakingThis")
    abstract fun createViewModel(): ViewModelType

    /**
     * While selecting, back only resets the view model's selection state and keeps the screen
     * open; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        // 返回逻辑封装在 ViewModel 中
        if (viewModel.isSelecting) {
            viewModel.reset()
            return
        }
        super.onBackPressed()
    }

    @SuppressLint("SdCardPath")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources2.layout.activity_aoi_album)
        StatusBarUtils.setLightStatusBar(this)
        initViews()
        setupRecyclerView()
        createViewModel()
        observeViewModel()
    }

    open fun initViews() {
        recyclerView = findViewById(AppResources2.id.mRecyclerView)
        confirmButton = findViewById(AppResources2.id.confirm_button)
        backImageView = findViewById(AppResources2.id.mBackImageView)
        editButton = findViewById(AppResources2.id.edit_button)
        selectAllButton = findViewById(AppResources2.id.select_all_button)
        loadingView = findViewById<ProgressBar>(AppResources2.id.mProgressBar)
        noDataHint = findViewById<ConstraintLayout>(AppResources2.id.mNoDataHint)
    }

    open fun observeViewModel() {
        viewModel = createViewModel()
        checkNotNull(viewModel) { "必须在 createViewModel() 中初始化 mViewModel 实例" }
        // Disk cache is cleared off the main thread, memory cache on it
        ThreadDispatcher2.getInstance().executeConcurrent {
            Glide.get(this).clearDiskCache()
        }
        // Both Glide caches are emptied each time the screen is set up, so images are loaded again
        // rather than served from earlier entries.
        Glide.get(this).clearMemory()

        // The observer is kept in a field because it is registered with observeForever below and
        // the same instance must be removed in onDestroy.
        loadingVisibleObserver =
            Observer { show -> loadingView.visibility = if (show == true) View.VISIBLE else View.GONE }

        viewModel.items.observe(this) { list ->
            recyclerView.adapter?.items = list
        }

        // A null value counts as no items and hides the edit button.
        viewModel.hasItems.observe(this) { show -> editButton.visibility = if (show != true) View.GONE else View.VISIBLE }

        viewModel.selectionMode.observe(this) { show -> selectAllButton.visibility = if (show == true) View.VISIBLE else View.GONE }
        // A true value shows the back arrow; any other value, null included, shows the close icon.
        viewModel.normalMode.observe(this) { show -> backImageView.setImageResource(if (show != true) AppResources2.drawable.ic_close_black_24dp else AppResources2.drawable.ic_arrow_back_black_24dp) }
        viewModel.loading.observe(this) { show ->confirmButton.visibility = if (show == true) View.VISIBLE else View.GONE}
        viewModel.toastMessage.observe(this) { s -> confirmButton.text = s }
        // observeForever is not tied to the activity lifecycle, so the spinner follows
        // dismissEvent even while the activity is stopped.
        viewModel.dismissEvent.observeForever(loadingVisibleObserver)
        viewModel.submitEnabled.observe(this) { show -> noDataHint.visibility = if (show == true) View.VISIBLE else View.GONE }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removing the forever observer here stops the view model from keeping it, and through it
        // the destroyed activity's progress bar, referenced.
        viewModel.dismissEvent?.removeObserver(loadingVisibleObserver)
    }

    open fun setupRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The adapter reports each tap with the bundle, the view and whether the checkbox was hit;
        // only the bundle and that flag are used.
        recyclerView.adapter = GridLayoutAdapter { bundle, v, isCheckBox ->
            handleItemClick(bundle, isCheckBox)
        }
        recyclerView.isNestedScrollingEnabled = false
        confirmButton.setOnClickListener { confirmSelection() }
        backImageView.setOnClickListener { onBackPressed() }
        editButton.setOnClickListener { enterEditMode() }
        selectAllButton.setOnClickListener { selectAll() }
    }

    open fun handleItemClick(bundle: ImageBundle, isCheckBox: Boolean) {
        if (!isCheckBox) {
            val imagePath = bundle.imagePath
            // Paths ending in .mp4 open the video gallery route, with the same one-item list
            // passed as both the video and the cover list; every other path opens the single photo
            // viewer.
            if(imagePath.endsWith(".mp4")){
                val list = ArrayList<String>()
                list.add(bundle.imagePath)
                ARouter.getInstance()
                    .build("/app/VideoGalleryActivity")
                    .withStringArrayList("video_url", list)
                    .withStringArrayList("cover_url", list)
                    .navigation()
            }else{
                ShowOnePhotoActivity.startFile(this,bundle.imagePath)
            }
            return
        }
        // Checkbox taps go to the view model's selection handling.
        viewModel.onBundleClick(bundle)
    }

    open fun confirmSelection() {
        viewModel.refresh()
    }

    open fun enterEditMode(){
        viewModel.enterSelectMode()
    }

    /**
     * The select-all button forwards to onSubmit on the view model.
     */
    open fun selectAll(){
        viewModel.onSubmit()
    }
}
