/*
 * Plays back a directory of numbered JPEG frames through a FrameSequencePlayer and shows them with
 * a horizontal thumbnail strip used as a scrubber. Once the strip first has a usable width,
 * half-width spacers are added at both ends and, if a trace path is already set, the thumbnails
 * are built. Scrolling the strip turns the accumulated scroll offset into a frame index for the
 * controller. The controller reports back through onPositionChanged, which stores the position and
 * posts the current bitmap to the image view on the main thread. setTracePath and showEndPoints
 * only take effect on the strip if they are called before that first layout pass.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.basic.widget.GGCView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import unnamed.ClickUtil;
import unnamed.DisplayUtils;
import unnamed.FileUtils;
import unnamed.R;
import unnamed.ThreadDispatcher2;

public class ImagePlayerView extends GGCView implements FrameSequencePlayer.PositionListener{

    /**
     * Built with this view as its PositionListener, so every frame change on the controller
     * arrives in onPositionChanged.
     */
    public final FrameSequencePlayer controller = new FrameSequencePlayer(this);
    public RecyclerView seekBarRecycler;
    public ImageSeekBarAdapter seekBarAdapter;
    //整个拍摄轨迹数据的路径
    public String tracePath;

    public ImageView imageView;

    /**
     * Fixed per-thumbnail width (53 dp, set in initListeners), used only to estimate the strip's
     * total scrollable width in loadThumbnails.
     */
    public float itemWidth;
    /**
     * Last position reported by the controller, returned by getCurrentPlayImage.
     */
    public double playTime;

    public VerifyClickListener verifyClickListener = null;
    public boolean showEndPoints = false;
    public ImagePlayerView(Context context) {
        super(context);
    }

    public ImagePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_image_player;
    }

    @Override
    public void onBeforeInit() {
        imageView = findViewById(R.id.image1);
        seekBarRecycler = findViewById(R.id.rv_seek_video);
        findViewById(R.id.iv_seek_end_point).setOnClickListener(this::onEndPointClick);
    }

    private void onEndPointClick(View view) {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        if(verifyClickListener != null) {
            verifyClickListener.onVerifyClick();
        }
    }

    @Override
    public void initListeners() {
        itemWidth = DisplayUtils.dpToPxFloat(getContext(), 53.0F);
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    /**
     * Half-width spacers let the first and last thumbnail scroll to the strip's centre; for a 1080
     * px strip the header is 540 px and the footer is 540 px, or 270 px when end points are shown.
     * The casts assume the adapter hands the spacers LinearLayout params.
     */
    public final void layoutSeekPadding(int width) {
        int paddingSize = width / 2;
        View view = new View(getContext());
        seekBarAdapter.addHeaderView(view, 0, 0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = paddingSize;
        view.setLayoutParams(params);
        view = new View(getContext());
        seekBarAdapter.addFooterView(view, -1, 0);
        params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if(showEndPoints) {
            params.width = paddingSize / 2;
        } else {
            params.width = paddingSize;
        }
        view.setLayoutParams(params);
        // Thumbnails need the strip's measured size, so they are loaded here after layout rather
        // than when the path is set.
        if (!TextUtils.isEmpty(this.tracePath)) {
            loadThumbnails();
        }
    }
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        seekBarRecycler.setLayoutManager(layoutManager);

        seekBarAdapter = new ImageSeekBarAdapter();
        seekBarRecycler.setAdapter(seekBarAdapter);
        
        // Early layout passes can report a width of 0, so the listener waits for more than 10 px,
        // then removes itself so the spacers are added only once.
        seekBarRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int seekWidth = seekBarRecycler.getWidth();
                if (seekWidth > 10) {
                    layoutSeekPadding(seekWidth);
                    seekBarRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Throws when no usable frames are found, including when tracePath is empty. The frames are
     * handed to the controller before the size check, so playback has frames even if the strip is
     * not measured yet.
     */
    public void loadThumbnails() {
        List<File> playerList = listJpgFiles();

        if (playerList == null) {
            throw new RuntimeException("playerList is null,path is" + tracePath);
        }
        if (playerList.isEmpty()) {
            throw new RuntimeException("playerList is empty,path is" + tracePath);
        }
        controller.loadFrames(playerList);
        List<ImageSeekBarAdapter.Item> itemList = new ArrayList<>();
        int count = playerList.size();
        int viewWidth = this.seekBarRecycler.getWidth();
        int viewHeight = seekBarRecycler.getHeight();

        if (viewWidth == 0 || viewHeight == 0) return;
        
        // itemRatio is the width of one thumbnail at a 53:40 aspect for the strip height, and step
        // samples frames so one strip-width of thumbnails spans about 200 frames. For example,
        // height 120 gives 159 px; a 1080 px strip fits about 6.79, so step = round(200/6.79) =
        // 29, and 1000 frames give 35 thumbnails.
        float itemRatio = viewHeight * 53.0F / 40.0F;
        int step = Math.round(200.0F / (viewWidth / itemRatio));
        
        for (int i = 0; i < playerList.size(); i += step) {
            ImageSeekBarAdapter.Item item = new ImageSeekBarAdapter.Item();
            item.path = playerList.get(i).getAbsolutePath();
            itemList.add(item);
        }
        seekBarAdapter.setList(itemList);
        // Uses itemWidth (53 dp) rather than itemRatio, so the index mapping depends on the item
        // layout actually being that wide.
        final float totalWidth = seekBarAdapter.getData().size() * itemWidth;

        seekBarRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int totalDx = 0;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDx += dx;
                // Maps the scroll fraction onto all frames, not just the sampled ones. With
                // totalWidth 5000, count 1000 and totalDx 2500: 0.5 × 1000 + 0.5 = 500.5,
                // truncated to 500, minus 1 = 499. At offset 0 this yields -1, hence the explicit
                // selectFrame(0) below. setOnScrollListener replaces any earlier listener, so a
                // reload restarts totalDx at 0.
                int currentIndex = (int) (totalDx * 1.0f / totalWidth * count + 0.5f) - 1;
                controller.selectFrame(currentIndex);
            }
        });
        seekBarRecycler.scrollToPosition(0);
        controller.selectFrame(0);
    }


    /**
     * Returns a user-facing message when the directory has no files ("data empty, shoot again") or
     * fewer than 7 files of any kind ("data incomplete"), and null when the data looks usable.
     */
    @Nullable
    public String checkCapturedData() {
        List<File> files = FileUtils.listFiles(new File(tracePath));
        if (files.isEmpty()) {
            return "拍摄数据为空, 请重新拍摄";
        }
        if (files.size() < 7) {
            return "拍摄数据不完整, 请重新拍摄";
        }
        return null;
    }

    /**
     * Must run before the strip's first layout for the footer spacer to be halved.
     */
    public void showEndPoints() {
        this.showEndPoints = true;
        findViewById(R.id.iv_seek_start_point).setVisibility(View.VISIBLE);
        findViewById(R.id.label_end_point).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_seek_end_point).setVisibility(View.VISIBLE);
    }

    /**
     * Keeps names ending in ".jpg" that contain no underscore and sorts them numerically, so
     * "10.jpg" comes after "9.jpg". A kept name whose stem is not a number makes parseDouble throw
     * NumberFormatException.
     */
    public final List<File> listJpgFiles() {
        if(TextUtils.isEmpty(tracePath)) {
            return Collections.emptyList();
        }
        return FileUtils.listFiles(new File(tracePath)).stream()
                .filter(ImagePlayerView::isJpgFile)
                .sorted(ImagePlayerView::compareByNumber)
                .collect(Collectors.toList());
    }

    private static boolean isJpgFile(File file) {
        return file.getName().endsWith(".jpg") && !file.getName().contains("_");
    }

    private static int compareByNumber(File file1, File file2) {
        return Double.compare(
                Double.parseDouble(file1.getName().replace(".jpg", "")),
                Double.parseDouble(file2.getName().replace(".jpg", ""))
        );
    }

    /**
     * Returns the last playback position from the controller, not an image.
     */
    public double getCurrentPlayImage(){
        return playTime;
    }

    public void setTracePath(String path){
        tracePath = path;
    }

    public void setVerifyClickListener(@NotNull VerifyClickListener verifyClickListener) {
        this.verifyClickListener = verifyClickListener;
    }

    /**
     * The bitmap is read inside the posted Runnable, so it shows whatever frame is current when
     * the main thread runs it, not necessarily the one for this position.
     */
    @Override
    public void onPositionChanged(double position) {
        playTime = position;
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = controller.getCurrentBitmap();
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    public interface VerifyClickListener {
        void onVerifyClick();
    }
}
