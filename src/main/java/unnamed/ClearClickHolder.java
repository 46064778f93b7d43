package unnamed;

import android.view.View;

public class ClearClickHolder implements AdapterItem {
    @Override
    public int type() {
        // This item type always reports view type 4.
        return 4;
    }

    @Override
    public void clearClickListener(View view) {
        // Removes any click listener previously set on the view.
        view.setOnClickListener(null);
    }
}
