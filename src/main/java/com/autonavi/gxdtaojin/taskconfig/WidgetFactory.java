/*
 * Maps a configuration tag to the widget that renders it. Most tags build a new widget from the
 * context. The dynamic layouts also get the whole PageData, and the photo widgets get position
 * and, for the virtual one, the page token. MapView instead fetches an existing view from the
 * activity's layout, registers it for lifecycle events and passes it position, task id and page
 * token. Every case returns, so an unknown tag reaches the throw, and the method never returns
 * null.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.model.PageData;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.ButtonWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DivideLineWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget2;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.FrameLayoutWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.ImageViewWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.TextViewWidget;
import com.autonavi.gxdtaojin.taskconfig.widget.ButtonGroupView;
import com.autonavi.gxdtaojin.taskconfig.widget.FloorItemView;
import com.autonavi.gxdtaojin.taskconfig.widget.InputTextView;
import com.autonavi.gxdtaojin.taskconfig.widget.InputTipsCard;
import com.autonavi.gxdtaojin.taskconfig.widget.PageEntryItemView;
import com.autonavi.gxdtaojin.taskconfig.widget.PageEntryItemView2;
import com.autonavi.gxdtaojin.taskconfig.widget.PhotoShootGroup;
import com.autonavi.gxdtaojin.taskconfig.widget.PhotoShootTipsCard;
import com.autonavi.gxdtaojin.taskconfig.widget.QuestionSwitchView;
import com.autonavi.gxdtaojin.taskconfig.widget.QuestionTitleView;
import com.autonavi.gxdtaojin.taskconfig.widget.TagSelectColumnView;
import com.autonavi.gxdtaojin.taskconfig.widget.TagSelectFlowView;
import com.autonavi.gxdtaojin.taskconfig.widget.TaskMapView;
import com.autonavi.gxdtaojin.taskconfig.widget.TopBarConfigView;
import com.autonavi.gxdtaojin.taskconfig.widget.VirtualPhotoShootView;

public class WidgetFactory {

    @NonNull
    public static ITaskConfigWidget  createView(@NonNull Context context, @NonNull String tag, PageData pageData) {

        // Tags match by exact, case-sensitive string equality.
        switch (tag){

            //布局
            case "LinearLayout":{
                return  new LinearLayoutWidget(context);
            }
            case "FrameLayout":{
                return  new FrameLayoutWidget(context);
            }

            // CardLayout produces the same widget type as LinearLayout.
            case "CardLayout":{
                return  new LinearLayoutWidget(context);
            }

            // DynamicLayout and DynamicLayout2 are the only cases that receive the whole PageData,
            // each on its own widget class.
            case "DynamicLayout":{
                DynamicLayoutWidget dynamicLayoutWidget=new DynamicLayoutWidget(context);
                dynamicLayoutWidget.setPageData(pageData);
                return  dynamicLayoutWidget;
            }
            //地图
            case "MapView":{
                // The context must be an AppCompatActivity whose current layout contains
                // map_view_task. Otherwise the casts fail, or the null lookup result throws on the
                // next line. The returned widget is that existing view, not a new instance.
                TaskMapView viewById = ((Activity)context).findViewById(R.id.map_view_task);
                ((AppCompatActivity)context).getLifecycle().addObserver(viewById);
                // MapView, PhotoGroup and VirtualPhotoShoot read from pageData, so it must be
                // non-null for these tags.
                viewById.setPositionLatLng(pageData.getPositionLatLng());
                viewById.setTaskId(pageData.getTaskID());
                viewById.setPageToken(pageData.getPageToken());
                return viewById;
            }

            //界面必要基础组件
            case "DivideLine":{
               return new DivideLineWidget(context);
            }
            case "Image":{
               return new ImageViewWidget(context);
            }
            case "Text":{
               return new TextViewWidget(context);
            }
            case "Button":{
               return new ButtonWidget(context);
            }



            //通用自定义组件

            case "TopBar":{
                return new TopBarConfigView(context);
            }
            case "InputText":{
                return new InputTextView(context);
            }
            case "InputTipsCard":{
                return new InputTipsCard(context);
            }
            case "ButtonGroup":{
                return new ButtonGroupView(context);
            }
            case "TagGroup":{
                return new TagSelectFlowView(context);
            }
            case "TagGroupColumn":{
                return new TagSelectColumnView(context);
            }
            case "PageEntryItem2":{
                return new PageEntryItemView2(context);
            }

            case "PageEntryItem":{
                return new PageEntryItemView(context);
            }

            case "FloorItem":{
                return new FloorItemView(context);
            }

            //拍照与问答组件

            case "PhotoGroup":{
                // PhotoGroup receives only the position, while VirtualPhotoShoot below also
                // receives the page token.
                PhotoShootGroup photoShootGroup=new PhotoShootGroup(context);
                photoShootGroup.setPositionLatLng(pageData.getPositionLatLng());
                return photoShootGroup;
            }
            case "PhotoShootTipsCard":{
                return new PhotoShootTipsCard(context);
            }
            case "QuestionSwitch":{
                return new QuestionSwitchView(context);
            }
            case "QuestionTitle":{
                return new QuestionTitleView(context);
            }
            case "VirtualPhotoShoot":{
                VirtualPhotoShootView virtualPhotoShootView=new VirtualPhotoShootView(context);
                virtualPhotoShootView.setPositionLatLng(pageData.getPositionLatLng());
                virtualPhotoShootView.setPageToken(pageData.getPageToken());
                return virtualPhotoShootView;
            }
            // 动态
            case "DynamicLayout2":{
                DynamicLayoutWidget2 dynamicLayoutWidget=new DynamicLayoutWidget2(context);
                dynamicLayoutWidget.setPageData(pageData);
                return  dynamicLayoutWidget;
            }

        }
        // Reached only when no case matched; the message carries the unknown tag.
        throw  new TaskConfigException("组件不存在:"+tag);
    }
}
