package unnamed;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.IViewHolder;

/**
 * The view side of a map page built on CPBaseFragment: what the page's createViewHolder returns.
 */
public interface BaseMapView extends IViewHolder {
}
