/*
 * Turns a tag from the page XML into a ConfigWidget. Most tags build a fresh widget on the given
 * context; the dynamic layouts, the map, the photo group and the virtual photo view also take
 * values from pageData. The MapView tag differs: it returns the map view already in the activity's
 * layout, so that tag needs context to be an AppCompatActivity. Tags are matched case-sensitively
 * and several tags can share one widget class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alsavio.taskconfig.TaskConfigException;
import com.alsavio.taskconfig.model.PageData;
import com.alsavio.taskconfig.systemwidget.ButtonWidget;
import com.alsavio.taskconfig.systemwidget.DivideLineWidget;
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget;
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget2;
import com.alsavio.taskconfig.systemwidget.FrameLayoutWidget;
import com.alsavio.taskconfig.systemwidget.ImageViewWidget;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.taskconfig.systemwidget.TextViewWidget;
import com.alsavio.taskconfig.widget.ButtonGroupView;
import com.alsavio.taskconfig.widget.FloorItemView;
import com.alsavio.taskconfig.widget.InputTextView;
import com.alsavio.taskconfig.widget.InputTipsCard;
import com.alsavio.taskconfig.widget.PageEntryItemView;
import com.alsavio.taskconfig.widget.PageEntryItemView2;
import com.alsavio.taskconfig.widget.PhotoShootGroup;
import com.alsavio.taskconfig.widget.PhotoShootTipsCard;
import com.alsavio.taskconfig.widget.QuestionSwitchView;
import com.alsavio.taskconfig.widget.QuestionTitleView;
import com.alsavio.taskconfig.widget.TagSelectColumnView;
import com.alsavio.taskconfig.widget.TagSelectFlowView;
import com.alsavio.taskconfig.widget.TaskMapView;
import com.alsavio.taskconfig.widget.TopBarConfigView;
import com.alsavio.taskconfig.widget.VirtualPhotoShootView;

/**
 * Maps a tag of the page XML to a new form widget; the tags are those of the form widgets in
 * com.autonavi.gxdtaojin.taskconfig.WidgetFactory. An unknown tag throws TaskConfigException.
 */
public class WidgetFactory {

    @NonNull
    public static ConfigWidget create(@NonNull Context context, @NonNull String tag, PageData pageData) {
        // A String switch compares with equals, so case matters; LinearLayout and CardLayout both
        // yield the same linear layout widget.
        switch (tag) {
            case "LinearLayout":
            case "CardLayout":
                return new LinearLayoutWidget(context);
            case "FrameLayout":
                return new FrameLayoutWidget(context);
            // The two dynamic layouts are the only widgets handed the whole PageData; the braces
            // scope each local widget variable to its own case.
            case "DynamicLayout": {
                DynamicLayoutWidget widget = new DynamicLayoutWidget(context);
                widget.setPageData(pageData);
                return widget;
            }
            case "DynamicLayout2": {
                DynamicLayoutWidget2 widget = new DynamicLayoutWidget2(context);
                widget.setPageData(pageData);
                return widget;
            }
            // Here context must be an AppCompatActivity whose layout holds the map view, or the
            // casts throw; registering the map as a lifecycle observer lets it follow the
            // activity's lifecycle.
            case "MapView": {
                // The map is the one already in the form page's layout.
                TaskMapView mapView = ((Activity) context).findViewById(ResIds.ViewIds.map_view_task);
                ((AppCompatActivity) context).getLifecycle().addObserver(mapView);
                // Position, task id and page token come from pageData, so this case, like
                // PhotoGroup and VirtualPhotoShoot, needs a non-null pageData although the
                // parameter is not marked @NonNull.
                mapView.setPositionLatLng(pageData.getPositionLatLng());
                mapView.setTaskId(pageData.getTaskID());
                mapView.setPageToken(pageData.getPageToken());
                return mapView;
            }
            case "DivideLine":
                return new DivideLineWidget(context);
            case "Image":
                return new ImageViewWidget(context);
            case "Text":
                return new TextViewWidget(context);
            case "Button":
                return new ButtonWidget(context);
            case "TopBar":
                return new TopBarConfigView(context);
            case "InputText":
                return new InputTextView(context);
            case "InputTipsCard":
                return new InputTipsCard(context);
            case "ButtonGroup":
                return new ButtonGroupView(context);
            case "TagGroup":
                return new TagSelectFlowView(context);
            case "TagGroupColumn":
                return new TagSelectColumnView(context);
            case "PageEntryItem":
                return new PageEntryItemView(context);
            case "PageEntryItem2":
                return new PageEntryItemView2(context);
            case "FloorItem":
                return new FloorItemView(context);
            // The photo group and the virtual photo view take the page position; the virtual view
            // also needs the page token, as the map does.
            case "PhotoGroup": {
                PhotoShootGroup group = new PhotoShootGroup(context);
                group.setPositionLatLng(pageData.getPositionLatLng());
                return group;
            }
            case "PhotoShootTipsCard":
                return new PhotoShootTipsCard(context);
            case "QuestionSwitch":
                return new QuestionSwitchView(context);
            case "QuestionTitle":
                return new QuestionTitleView(context);
            case "VirtualPhotoShoot": {
                VirtualPhotoShootView view = new VirtualPhotoShootView(context);
                view.setPositionLatLng(pageData.getPositionLatLng());
                view.setPageToken(pageData.getPageToken());
                return view;
            }
            // The message ends with the unknown tag, so a misspelt tag or a widget not listed in
            // this switch shows up when the page is built.
            default:
                throw new TaskConfigException("组件不存在:" + tag);
        }
    }
}
