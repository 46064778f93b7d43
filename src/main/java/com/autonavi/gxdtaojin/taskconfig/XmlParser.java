/*
 * Builds an Android view tree from an XML page description and returns a map from widget id to
 * view. parse reads the XML from the task UI file or from a string, then parseWidgets walks the
 * pull parser recursively. A PageList jumps to the Page whose name matches the page data, and Body
 * and MapBody create scrolling or map containers. Every other start tag becomes a WidgetFactory
 * widget that is added to its parent, has its attributes substituted and bound, and is checked;
 * DynamicLayout widgets instead receive their inner XML as a string. The parser cursor, id map and
 * listener list are fields shared by all helpers, while the auto-id counter is static across
 * instances.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.content.Context;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.model.ListenerViewData;
import com.autonavi.gxdtaojin.taskconfig.model.PageData;
import com.autonavi.gxdtaojin.taskconfig.model.PageUIData;
import com.autonavi.gxdtaojin.taskconfig.model.TopBarData;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget2;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.TextViewWidget;
import com.autonavi.gxdtaojin.taskconfig.widget.MapBodyView;
import com.autonavi.gxdtaojin.taskconfig.widget.QuestionTitleView;
import com.autonavi.gxdtaojin.taskconfig.widget.TaskMapView;
import com.alsavio.basic.utils.DisplayUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
    private static final String EMPTY_STRING = "";
    /**
     * Static, so auto ids keep counting across parser instances and parse calls until
     * resetAutoViewId sets it back to 0.
     */
    private static int autoViewIdCounter;
    /**
     * Matches local parameters such as #[city]#; group 1 is the key looked up in the page's local
     * params.
     */
    private static final Pattern localParamPattern = Pattern.compile("#\\[(\\w+)]#");
    /**
     * Matches price keys such as $[photo]$; \w excludes '.', so two-part keys are left for
     * serviceParamPattern.
     */
    private static final Pattern priceParamPattern = Pattern.compile("\\$\\[(\\w+)]\\$");
    /**
     * Matches service parameters such as $[svc.fee]$; group 1 selects the inner map and group 2
     * the value in it.
     */
    private static final Pattern serviceParamPattern = Pattern.compile("\\$\\[(\\w+)\\.(\\w+)]\\$");
    /**
     * Matches binding keys like $count in the value left after substitution; a '$' followed by '['
     * never matches because the key must start with a letter.
     */
    private static final Pattern bindingKeyPattern = Pattern.compile("\\$([a-zA-Z][a-zA-Z0-9_]*)");

    /**
     * Recreated by each parse call, keeps insertion order, and is also passed to dynamic layouts.
     */
    private Map<String, View> idToViewMap;
    /**
     * Assigned in parse before any helper runs; every helper advances this one cursor.
     */
    private @NonNull XmlPullParser xmlPullParser;
    private @NonNull final Context context;
    private @NonNull final ViewGroup container;
    private @NonNull final PageData pageData;
    /**
     * Unlike idToViewMap, this list is not recreated by parse, so bindings accumulate over the
     * instance's life.
     */
    private List<ListenerViewData> listenerViews = new ArrayList<>();
    /**
     * When false, checkWidget skips widget validation.
     */
    private boolean checkEnabled = true;


    public XmlParser(@NonNull Context context, @NonNull ViewGroup container, @NonNull PageData pageData) {
        this.context = context;
        this.container = container;
        this.pageData = pageData;
    }

    /**
     * Adds a ScrollView to the parent and a vertical LinearLayout inside it, returning that inner
     * layout as the Body container. The cast to LinearLayout.LayoutParams requires the parent to
     * be a LinearLayout; height 0 with weight 1 lets the scroll view take the space its siblings
     * leave.
     */
    private ViewGroup createBodyLayout(View parentView) {
        ScrollView scrollView = new ScrollView(context);
        ((ViewGroup) parentView).addView(scrollView);
        LinearLayout.LayoutParams paramsScrollView = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        paramsScrollView.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paramsScrollView.height = 0;
        paramsScrollView.weight = 1.0f;
        scrollView.setLayoutParams(paramsScrollView);
        LinearLayout bodyLayout = new LinearLayout(context);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(bodyLayout);
        // 8dp of horizontal padding on each side, none vertically.
        int padding = DisplayUtils.dp2Px(8);
        bodyLayout.setPadding(padding, 0, padding, 0);
        ViewGroup.LayoutParams params = bodyLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bodyLayout.setLayoutParams(params);
        bodyLayout.setId(R.id.container_task_config_body);
        return bodyLayout;
    }

    /**
     * Same weighted full-height placement as the body, but child widgets go into the MapBodyView's
     * inner container, which is what is returned.
     */
    private ViewGroup createMapBody(ViewGroup parentView) {
        MapBodyView mapBodyView = new MapBodyView(context);
        parentView.addView(mapBodyView);

        LinearLayout.LayoutParams paramsBody = (LinearLayout.LayoutParams) mapBodyView.getLayoutParams();
        paramsBody.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paramsBody.height = 0;
        paramsBody.weight = 1.0f;
        mapBodyView.setLayoutParams(paramsBody);
        return mapBodyView.getContainer();
    }

    /**
     * Throws TaskConfigException naming the XML line and the view class when the widget's own
     * runCheck fails.
     */
    private void checkWidget(View view, ITaskConfigWidget taskConfigWidget, int lineNumber) {
        if (!this.checkEnabled) {
            return;
        }
        if (!taskConfigWidget.runCheck()) {
            throw new TaskConfigException("文件配置错误，错误行号为：" + lineNumber + "，错误类为" + view.getClass().getSimpleName());
        }
    }

    /**
     * 从 PageList 的子节点中找到名字为 pageName 的节点并将事件游标移动过去
     */
    private boolean findPageStart() throws XmlPullParserException, IOException {
        String pageName = pageData.getPageName();
        int eventType;
        String attrName;
        String name;
        // Stops at the first <Page> start tag whose name attribute equals the page name and
        // returns true, leaving the parser on that tag; returns false if END_DOCUMENT comes first.
        do {
            eventType = xmlPullParser.next();
            name = xmlPullParser.getName();
            attrName = xmlPullParser.getAttributeValue(EMPTY_STRING, "name");
            if (eventType == XmlPullParser.END_DOCUMENT) {
                return false;
            }
        } while (!("Page".equals(name) && pageName.equals(attrName)));
        return true;
    }

    /**
     * Question titles and text view widgets are the views that bindAttributes gives no automatic
     * id.
     */
    private boolean isTextLike(View view) {
        return view instanceof QuestionTitleView || view instanceof TextViewWidget;
    }

    /**
     * True for LinearLayoutWidget and DynamicLayoutWidget; DynamicLayoutWidget2 is not included.
     */
    private static boolean isLayoutWidget(ITaskConfigWidget widget) {
        return widget instanceof LinearLayoutWidget || widget instanceof DynamicLayoutWidget;
    }


    /**
     * 动态Layout,处理本layout内部的widget解析
     * <DynamicLayout>
     * <DynamicLayout>
     * </DynamicLayout>
     */
    private void handleDynamicLayout(DynamicLayoutWidget dynamicLayout) throws XmlPullParserException, IOException {
        // Consumes every event up to and including this layout's end tag, so parseWidgets must not
        // recurse into it afterwards.
        String xmlString = getInnerXml(xmlPullParser);
        // Passes this parser's own id map and listener list to the widget.
        dynamicLayout.setAllId2ViewMap(idToViewMap);
        dynamicLayout.setListenerView(listenerViews);
        // 获取 DynamicLayout 中的 Xml 字符串, 交给 widget 自身进行后续处理
        dynamicLayout.setXmlString(xmlString);
    }

    /**
     * Serialises everything between the current start tag and its matching end tag back into XML
     * text, leaving the parser on that end tag. count is the nesting depth: each start tag adds 1
     * and each end tag subtracts 1, and the end tag that brings it to 0 is not written. Example:
     * from <DynamicLayout>, the input <A x="1"/> hi </DynamicLayout> yields <A x="1"></A>hi.
     */
    public static String getInnerXml(XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();
        int count = 1; // 1 表示一进来已经处于某标签内了
        while (count >= 1) {
            int eventType = xmlParser.next();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    count++;
                    sb.append("<").append(xmlParser.getName());
                    final int attrCount = xmlParser.getAttributeCount();
                    for (int i = 0; i < attrCount; i++) {
                        final String value = xmlParser.getAttributeValue(i);
                        // Attribute values come back unescaped from the parser, so &, " and < are
                        // escaped again before quoting; & goes first so the entities added
                        // afterwards are not escaped twice.
                        final String filled = value.replaceAll("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
                        sb.append(" ")
                                .append(xmlParser.getAttributeName(i))
                                .append("=")
                                .append("\"")
                                .append(filled)
                                .append("\"");
                    }
                    sb.append(">");
                    break;
                case XmlPullParser.END_TAG:
                    count--;
                    if (count > 0) {
                        sb.append("</").append(xmlParser.getName()).append(">");
                    }
                    break;
                default:
                    // Text events are trimmed, so whitespace between tags disappears, and & and <
                    // are escaped again.
                    sb.append(xmlParser.getText().trim().replace("&", "&amp;").replace("<", "&lt;"));
            }
        }
        return sb.toString();
    }


    /**
     * Same hand-off as handleDynamicLayout, for the DynamicLayout2 tag.
     */
    private void handleDynamicLayout2(DynamicLayoutWidget2 dynamicLayout) throws XmlPullParserException, IOException {
        String xmlString = getInnerXml(xmlPullParser);
        dynamicLayout.setAllId2ViewMap(idToViewMap);
        dynamicLayout.setListenerView(listenerViews);
        // 获取 DynamicLayout 中的 Xml 字符串, 交给 widget 自身进行后续处理
        dynamicLayout.setXmlString(xmlString);
    }


    /**
     * 获取顶栏数据
     *
     * @param pageUIData 页面数据，结果直接写入其中
     * @param xpp        解析器
     */
    private void parseTopBar(@NonNull PageUIData pageUIData, @NonNull XmlPullParser xpp) {
        TopBarData topBarData = new TopBarData();

        // A missing title attribute gives a null title.
        String title = xpp.getAttributeValue(EMPTY_STRING, "title");
        topBarData.setTitle(title);

        pageUIData.setTopBar(topBarData);
    }

    /**
     * 获取顶栏数据
     *
     * @param pageUIData 页面数据，结果直接写入其中
     * @param xpp        解析器
     */
    private void parseTopBarData(@NonNull PageUIData pageUIData, @NonNull XmlPullParser xpp) {
        TopBarData topBarData = new TopBarData();

        // Same reading as parseTopBar: only the title attribute is used.
        String title = xpp.getAttributeValue(EMPTY_STRING, "title");
        topBarData.setTitle(title);

        pageUIData.setTopBar(topBarData);
    }

    /**
     * Substitutes parameters into each attribute of the current start tag, records $key bindings,
     * handles id, required, field_name and field_description, and passes every attribute to the
     * widget. Afterwards a view that is not text-like and has no id gets an auto id, and the
     * widget receives the task id.
     */
    private void bindAttributes(@NonNull View view, @NonNull ITaskConfigWidget taskConfigWidget) {
        Map<String, String> localParamsMap = pageData.getLocalParams();
        Map<String, Float> costMap = pageData.getPriceMap();
        Map<String, Map<String, String>> serviceParamsMap = pageData.getServiceParams();
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            String attrName = xmlPullParser.getAttributeName(i);
            String attrValue = xmlPullParser.getAttributeValue(i);
            // #[key]# becomes the local param value, or an empty string if it is absent. The
            // matcher scans the unchanged original value while replace rewrites every occurrence,
            // so repeated keys are all replaced.
            Matcher matcher = localParamPattern.matcher(attrValue);
            while (matcher.find()) {
                String param = matcher.group(1);
                String value = localParamsMap.get(param);
                if (value == null) {
                    value = EMPTY_STRING;
                }
                attrValue = attrValue.replace(matcher.group(), value);
            }

            // Example: with price photo = 1.5, "$[photo]$元" becomes "1.5元"; a key missing from the
            // map gives "0.0", and with no price map at all the placeholder is removed.
            matcher = priceParamPattern.matcher(attrValue);
            while (matcher.find()) {
                String moneyKeyName = matcher.group(1);
                String value;
                if (null == costMap) {
                    attrValue = attrValue.replace(matcher.group(), EMPTY_STRING);
                    continue;
                }
                Float priceFloat = costMap.get(moneyKeyName);
                if (priceFloat == null) {
                    priceFloat = 0f;
                }
                value = String.valueOf(priceFloat);
                attrValue = attrValue.replace(matcher.group(), value);
            }

            // With no service params the placeholder is removed; if the named inner map is missing
            // or empty the placeholder stays as written; a missing inner key gives an empty
            // string.
            matcher = serviceParamPattern.matcher(attrValue);
            while (matcher.find()) {
                String moneyKeyName = matcher.group(1);
                String currentKeyName = matcher.group(2);
                String value;
                if (null == serviceParamsMap) {
                    attrValue = attrValue.replace(matcher.group(), EMPTY_STRING);
                    continue;
                }
                Map<String, String> servicePriceMap = serviceParamsMap.get(moneyKeyName);
                if (null == servicePriceMap || servicePriceMap.isEmpty()) {
                    continue;
                }
                value = servicePriceMap.get(currentKeyName);
                if (value == null) {
                    value = EMPTY_STRING;
                }
                attrValue = attrValue.replace(matcher.group(), value);
            }

            matcher = bindingKeyPattern.matcher(attrValue);
            // 绑定数据项
            // 数据项的 key 只能含有字母、数字和下划线，并且必须以字母开头
            // "$" 后遇到其他字符时 key 的匹配即结束
            ListenerViewData listenerViewData = new ListenerViewData();
            listenerViewData.setAttributeName(attrName);
            listenerViewData.setAttributeValue(attrValue);
            listenerViewData.setView(taskConfigWidget);
            // Every $key left in the substituted value is recorded; the entry also holds the
            // attribute name, the substituted value and the widget.
            while (matcher.find()) {
                String group = matcher.group();
                String matchedKey = matcher.group(1);
                listenerViewData.addBindingKey(matchedKey);
            }
            // Only attributes with at least one binding key are kept.
            if (listenerViewData.hasBindingKey()) {
                listenerViews.add(listenerViewData);
            }

            switch (attrName) {
                case "id":
                    // A repeated explicit id aborts the whole parse.
                    if (idToViewMap.containsKey(attrValue)) {
                        throw new TaskConfigException("id字段重复:" + attrValue);
                    }
                    idToViewMap.put(attrValue, view);
                    // For id and required, handlerAttribute runs here and again after the switch.
                    taskConfigWidget.handlerAttribute(attrName, attrValue);
                    break;
                case "required":
                    taskConfigWidget.handlerAttribute(attrName, attrValue);
                    break;
                case "field_name":
                    String taskId = pageData.getTaskID();
                    String pageToken = pageData.getPageToken();
                    // Example: task T1, page token P and field_name photo give the uuid
                    // T1:P:photo.
                    view.setTag(R.id.widgetUuid, taskId + ":" + pageToken + ":" + attrValue);
                    view.setTag(R.id.widgetFieldName, attrValue);
                    break;
                case "field_description":
                    view.setTag(R.id.widgetDescription, attrValue);
                    break;
                default:
                    break;

            }
            /* 调用 taskConfigWidget 用户自定义的属性处理函数，因为每个 widget
             * 的属性需要不同的处理方式，所以这里留给用户自行处理。*/
            taskConfigWidget.handlerAttribute(attrName, attrValue);
        }
        // containsValue tells whether an explicit id already registered this view. Example: with
        // the counter at 0, the first such view becomes _autoID_0 and the counter moves to 1.
        if (!isTextLike(view) && !idToViewMap.containsValue(view)) {
            String id = "_autoID_" + (autoViewIdCounter++);
            if (idToViewMap.containsKey(id)) {
                throw new TaskConfigException("id字段重复:" + id);
            }
            idToViewMap.put(id, view);
        }

        taskConfigWidget.handlerAttribute("taskId", pageData.getTaskID());
    }


    /**
     * 解析 xml 标签
     *
     * @param parent        父View
     *                      Body 使用 ScrollView 作为上下滑动组件，其中的 LinearLayout 作为 body
     * @throws XmlPullParserException
     */
    private void parseWidgets(@NonNull View parent) throws XmlPullParserException, IOException, TaskConfigException {
        View currentWidget;     // 当前 widget 节点
        // At top level this is the document start; in recursive calls it is the start tag of the
        // parent, and the loop always reads the next event first.
        int eventType = xmlPullParser.getEventType();   // 当前事件类型
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = xmlPullParser.next();
            final String tagName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    Log.e("T", "START_DOCUMENT");
                    break;
                case XmlPullParser.START_TAG:
                    if (tagName.equals("PageList")) {
                        // After this the next event read is the first child of the matching Page,
                        // so the Page tag itself creates no view.
                        findPageStart();
                        continue;
                    } else if (tagName.equals("Header")) {
                        // Header 不做处理
                        continue;
                    } else if (tagName.equals("Footer")) {
                        // Footer 不做处理
                        continue;
                    } else if (tagName.equals("Body")) {
                        // 如果是 <Body>
                        ViewGroup bodyLayout = createBodyLayout(parent);
                        // Children go into the scroll view's inner layout; the recursive call
                        // returns on </Body>.
                        parseWidgets(bodyLayout);
                        continue;
                    } else if (tagName.equals("MapBody")) {
                        ViewGroup mapLayout = createMapBody((ViewGroup) parent);
                        parseWidgets(mapLayout);
                        continue;
                    }

                    String tagNameTemp = tagName;
                    // TagGroup 设置了正数的 column 时，按列式标签 TagGroupColumn 创建 widget
                    if (tagName.equals("TagGroup")) {
                        String column = xmlPullParser.getAttributeValue(EMPTY_STRING, "column");
                        try {
                            // parseInt throws for a missing or non-numeric column, and that is
                            // ignored, so only a value above 0, such as column="3", switches to
                            // TagGroupColumn.
                            int columnNumber = Integer.parseInt(column);
                            if (columnNumber > 0) {
                                // 如果设置了 column (列宽)
                                tagNameTemp = "TagGroupColumn";
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // 基于标签，在 widget 工厂生成 widget
                    ITaskConfigWidget widget = WidgetFactory.createView(context, tagNameTemp, pageData);
                    // Any object the factory returns must also be a View.
                    currentWidget = (View) widget;
                    String widgetName = tagNameTemp;

                    // 附加 widget 的信息
                    if (tagNameTemp.equals("VirtualPhotoShoot")) {
                        // VirtualPhotoShoot is tagged with the widget name PhotoGroup.
                        widgetName = "PhotoGroup";
                    }
                    currentWidget.setTag(R.id.widgetName, widgetName);

                    // TaskMapView 不添加到父布局
                    if (!(currentWidget instanceof TaskMapView)) {
                        ((ViewGroup) parent).addView(currentWidget);         // 添加 widget
                    }
                    // Attributes are read while the parser is still on this start tag, before any
                    // child event is consumed; the view is already in its parent by then.
                    bindAttributes(currentWidget, widget);                   // 绑定 widget
                    // The line number is that of the widget's start tag.
                    checkWidget(currentWidget, widget, xmlPullParser.getLineNumber());         // 检查 widget

                    /*
                     * 动态布局：
                     *
                     * 此处的动态布局所指为加入动态布局组件后续子节点不予处理
                     * 统一交给 DynamicLayoutWidget 自行处理
                     * 关键词 DynamicLayout//DynamicLayout2 相当于 HTML 的 <iframe>
                     */
                    if (widget instanceof DynamicLayoutWidget) {
                        // getInnerXml has consumed up to this widget's end tag, so the loop
                        // continues at the sibling level without recursing.
                        handleDynamicLayout((DynamicLayoutWidget) widget);
                        continue;
                    } else if (widget instanceof DynamicLayoutWidget2) {
                        /*
                         * 动态布局2：
                         *
                         * 处理方式类似 IFrame 处理方式，挂载过去，然后不影响子类对界面的触发
                         */
                        handleDynamicLayout2((DynamicLayoutWidget2) widget);
                        continue;
                    } else if (xmlPullParser.isEmptyElementTag()) {
                        /*
                         * 空标签 <tag/>，跳过其 END_TAG
                         */
                        eventType = xmlPullParser.next();
                        continue;
                    }
                    // 递归解析子节点
                    parseWidgets(currentWidget);
                    break;
                case XmlPullParser.END_TAG:
                    // Header and Footer opened no recursion level, so their end tags are skipped;
                    // any other end tag (Body, MapBody, Page or the current widget) ends this
                    // level.
                    if (tagName.equals("Header") || tagName.equals("Footer")) {
                        continue;
                    }
                    // Body、Page 或当前 widget 结束
                    return;
            }
        }
    }

    /**
     * Restarts auto ids at _autoID_0; the counter is static, so this affects every parser
     * instance.
     */
    public static void resetAutoViewId() {
        autoViewIdCounter = 0;
    }

    /**
     * 获取 ID 与 View 的映射关系
     */
    public Map<String, View> parse() throws TaskConfigException {
        File file = new File(pageData.getTaskUiPath());
        // Requires an existing regular file at the task UI path.
        if (!(file.isFile() && file.exists())) {
            throw new TaskConfigException("文件不存在：" + file.getAbsolutePath());
        }
        // The stream is closed after parsing; parser and I/O errors are wrapped in
        // TaskConfigException, while TaskConfigException from checks or duplicate ids propagates
        // unchanged.
        try (InputStream inputStream = new FileInputStream(file)) {
            idToViewMap = new LinkedHashMap<>();
            xmlPullParser = Xml.newPullParser();
            // Namespace processing is off, so tag names are read as written.
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);        // 解析策略
            // A null encoding lets the parser determine it from the input.
            xmlPullParser.setInput(inputStream, null);
            parseWidgets(container);
            return idToViewMap;
        } catch (XmlPullParserException | IOException e) {
            throw new TaskConfigException("文件错误", e);
        }
    }

    /**
     * Same steps as the file-based parse, with the XML taken from a string encoded as UTF-8.
     */
    public Map<String, View> parse(String xml) throws TaskConfigException {
        try {
            idToViewMap = new LinkedHashMap<>();
            xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);        // 解析策略
            InputStream inputStream = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
            xmlPullParser.setInput(inputStream, null);
            parseWidgets(container);
            return idToViewMap;
        } catch (XmlPullParserException | IOException e) {
            throw new TaskConfigException("文件错误", e);
        }
    }

    /**
     * Returns the accumulated list itself, including bindings from earlier parse calls on this
     * instance.
     */
    public List<ListenerViewData> getListenerView() {
        return listenerViews;
    }
}
