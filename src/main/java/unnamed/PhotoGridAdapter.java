/*
 * Grid adapter showing picked photos as fixed 65dp square image views, followed by one "add photo"
 * cell while fewer than maxCount cells are shown. The bitmap list passed in is kept by reference,
 * and replaceBitmaps refills that same list before notifying the grid.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    public List<Bitmap> bitmaps;
    public Context context;
    public LinearLayout.LayoutParams itemLayoutParams;
    public int itemSize;
    public int maxCount;

    public PhotoGridAdapter(Context context, List<Bitmap> bitmaps, int max) {
        this.context = context;
        if (bitmaps != null) {
            this.bitmaps = bitmaps;
        } else {
            this.bitmaps = new ArrayList<>();
        }
        this.maxCount = max;
        // 65dp is converted to pixels with the screen density; at density 2.0 this gives 130 px
        // square cells.
        this.itemSize = (int) (65.0f * ScreenUtils.getDensity(this.context));
        int i = this.itemSize;
        this.itemLayoutParams = new LinearLayout.LayoutParams(i, i);
    }

    public void replaceBitmaps(List<Bitmap> newBitmaps) {
        // Copied first, so passing this same list keeps its pictures.
        List<Bitmap> copy = new ArrayList<>(newBitmaps);
        this.bitmaps.clear();
        this.bitmaps.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one extra cell for the add button, capped at maxCount: 3 photos with maxCount 9
        // give 4 cells, while 9 photos give 9 cells and no add button.
        return Math.min(this.bitmaps.size() + 1, this.maxCount);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(this.itemLayoutParams);
        if (position < this.bitmaps.size() || position == this.maxCount) {
            imageView.setImageBitmap(this.bitmaps.get(position));
        } else if (position == this.bitmaps.size()) {
            // Slot after the last photo shows the "add photo" button
            imageView.setImageResource(R.drawable.btn_first_photo_selector);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
