package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the older indoor records screen that are open; release() destroys those that are
 * left when the screen goes.
 */
public class IndoorRecResourceManager {

    private static final IndoorRecResourceManager INSTANCE = new IndoorRecResourceManager();

    private final List<IndoorRecBaseView> views = new ArrayList<>();

    public static IndoorRecResourceManager getInstance() {
        return INSTANCE;
    }

    void add(IndoorRecBaseView view) {
        views.add(view);
    }

    void remove(IndoorRecBaseView view) {
        views.remove(view);
    }

    public void release() {
        for (IndoorRecBaseView view : new ArrayList<>(views)) {
            view.destroy();
        }
    }
}
