package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * The category entry of the home map: opens the category picker.
 */
public class CategoryOverClickListener implements View.OnClickListener {
    private final CPMapFragment fragment;

    public CategoryOverClickListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCategoryDialog();
    }
}
