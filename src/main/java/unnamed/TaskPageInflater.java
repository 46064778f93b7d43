/*
 * Builds Android views from a task-page XML layout, read either from the file at pageData's task
 * UI path or from a string. parseBody walks the one shared xmlParser recursively: each element
 * becomes a ConfigWidget from WidgetFactory, is added to the current parent, gets its attributes,
 * and has its children parsed into it. Every step moves that same cursor, so each step must leave
 * it just past its own element. Views are recorded in viewsById under a declared or automatic id,
 * and attribute specs that reference $variables go into listenerViews; dynamic layout widgets
 * receive both.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.alsavio.taskconfig.TaskConfigException;
import com.alsavio.taskconfig.model.PageData;
import com.alsavio.taskconfig.systemwidget.DivideLineWidget;
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget;
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget2;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.taskconfig.systemwidget.TextViewWidget;
import com.alsavio.taskconfig.widget.ImageGroup;
import com.alsavio.taskconfig.widget.MapBodyView;
import com.alsavio.taskconfig.widget.QuestionTitleView;
import com.alsavio.taskconfig.widget.TaskMapView;
import com.autonavi.gxdtaojin.taskconfig.model.PageUIData;
import com.autonavi.gxdtaojin.taskconfig.model.TopBarData;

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

public class TaskPageInflater {
    /**
     * Static and shared by all instances; only resetAutoIdCounter sets it back to zero, so
     * automatic ids keep counting across pages.
     */
    public static int autoIdCounter = 0;
    /**
     * Matches a #[name]# placeholder, which is filled from the page's local params.
     */
    public final static Pattern ID_PLACEHOLDER_PATTERN = Pattern.compile("#\\[(\\w+)]#");
    /**
     * Matches a $[name]$ price placeholder. \w excludes the dot, so $[a.b]$ is left for
     * SERVICE_PARAM_PATTERN.
     */
    public final static Pattern PRICE_PATTERN = Pattern.compile("\\$\\[(\\w+)]\\$");
    public final static Pattern SERVICE_PARAM_PATTERN = Pattern.compile("\\$\\[(\\w+)\\.(\\w+)]\\$");
    /**
     * Matches a variable reference such as $count: a letter followed by letters, digits or
     * underscores.
     */
    public final static Pattern VARIABLE_PATTERN = Pattern.compile("\\$([a-zA-Z][a-zA-Z0-9_]*)");
    public final static String EMPTY_STRING = "";

    public final @NonNull Context context;
    public final @NonNull ViewGroup container;
    public final @NonNull PageData pageData;

    /**
     * Insertion-ordered; each parse call creates a new map.
     */
    public Map<String, View> viewsById;
    /**
     * Not reset between parse calls, so specs accumulate across them.
     */
    public List<ViewSpec> listenerViews = new ArrayList<>();
    public @NonNull XmlPullParser xmlParser;

    /**
     * When false, checkWidgetValid lets unconfigured widgets pass.
     */
    public boolean checkEnabled = true;// 是否开启check

    public TaskPageInflater(@NonNull Context context, @NonNull ViewGroup container, @NonNull PageData data) {
        this.context = context;
        this.container = container;
        this.pageData = data;
    }

    /**
     * Must be called with the parser on a START_TAG. It reads through the matching END_TAG and
     * returns only the inner XML, without the outer element. For <Dyn><A x="1"/></Dyn> the result
     * is <A x="1"></A>, because the empty tag is reported as a start followed by an end. Attribute
     * values have &, " and < escaped; text is trimmed and has & and < escaped.
     */
    public static String serializeNode(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        StringBuilder stringBuilder = new StringBuilder();
        while (depth >= 1) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    stringBuilder.append("<").append(parser.getName());
                    for (int j = 0; j < parser.getAttributeCount(); j++) {
                        String val = parser.getAttributeValue(j).replaceAll("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
                        stringBuilder
                                .append(" ")
                                .append(parser.getAttributeName(j))
                                .append("=\"")
                                .append(val).append("\"");
                    }
                    stringBuilder.append(">");
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    // Depth 0 is the outer element's own end tag, which is not written.
                    if (depth > 0) {
                        stringBuilder.append("</").append(parser.getName()).append(">");
                    }
                    break;
                default:
                    stringBuilder.append(parser.getText().trim().replace("&", "&amp;").replace("<", "&lt;"));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    public static boolean isLayoutWidget(ConfigWidget widget) {
        return widget instanceof LinearLayoutWidget || widget instanceof DynamicLayoutWidget;
    }

    public static void resetAutoIdCounter() {
        autoIdCounter = 0;
    }

    /**
     * parent must be a LinearLayout, because the layout params generated for it are cast to
     * LinearLayout.LayoutParams. Height 0 with weight 1 gives the scroll view the space left over
     * in the parent. The returned vertical layout, padded 8dp on each side, receives the Body's
     * children.
     */
    public final ViewGroup createBodyContainer(View parent) {
        // 在LinearLayout内创建一个scrollView，并将用户配置的控件都放在body上
        ScrollView scrollView = new ScrollView(context);
        ((ViewGroup) parent).addView(scrollView);
        LinearLayout.LayoutParams scrollViewLayoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        scrollViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollViewLayoutParams.height = 0;
        scrollViewLayoutParams.weight = 1;
        scrollView.setLayoutParams(scrollViewLayoutParams);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        int padding = DisplayUtils.dipToPx(8);
        linearLayout.setPadding(padding, 0, padding, 0);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setId(ResIds.ViewIds.container_task_config_body);
        return linearLayout;
    }

    /**
     * Sized with the same weighting as the body container; children go into the MapBodyView's
     * inner container.
     */
    public final ViewGroup createMapBody(ViewGroup parent) {
        MapBodyView bodyView = new MapBodyView(context);
        parent.addView(bodyView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = 0;
        layoutParams.weight = 1;
        bodyView.setLayoutParams(layoutParams);
        return bodyView.getContainer();
    }

    /**
     * lineNumber is used only in the error message, next to the view's class name.
     */
    public final void checkWidgetValid(View view, ConfigWidget widget, int lineNumber) {
        if (!checkEnabled) {
            return;
        }
        if (!widget.isConfigured()) {
            throw new TaskConfigException("文件配置错误，错误行号为：" + lineNumber + "，错误类为" + view.getClass().getSimpleName());
        }
    }

    // PageList 元素 -> 使指针落到当前页对应的 Page 元素内部
    public final boolean seekToPage() throws XmlPullParserException, IOException {
        // Reads events until one named Page whose name attribute equals pageData's page name, and
        // returns false at END_DOCUMENT. parseBody ignores the result and carries on from wherever
        // the parser stopped.
        String name, pageName;
        String targetPageName = pageData.getPageName();
        while (true) {
            int xmlEvent = xmlParser.next();
            name = xmlParser.getName();
            pageName = xmlParser.getAttributeValue(EMPTY_STRING, "name");
            if (xmlEvent == XmlPullParser.END_DOCUMENT) {
                return false;
            }
            if ("Page".equals(name) && targetPageName.equals(pageName)) {
                break;
            }
        }
        return true;
    }

    public List<ViewSpec> getListenerViews() {
        return listenerViews;
    }

    /**
     * Views of these types get no automatic id.
     */
    public final boolean isTitleLike(View view) {
        return view instanceof QuestionTitleView || view instanceof TextViewWidget || view instanceof DivideLineWidget;
    }

    /**
     * serializeNode reads the whole element, so parseBody must not recurse into it afterwards.
     */
    public final void bindDynamicXml(DynamicLayoutWidget dynamicLayoutWidget) throws XmlPullParserException, IOException {
        String xmlString = serializeNode(xmlParser);
        dynamicLayoutWidget.setAllId2ViewMap(viewsById);
        dynamicLayoutWidget.setListenerView(listenerViews); // 分发监听属性
        dynamicLayoutWidget.setXmlString(xmlString);
    }

    public final void bindDynamicXml2(DynamicLayoutWidget2 dynamicLayoutWidget2) throws XmlPullParserException, IOException {
        String xmlString = serializeNode(xmlParser);
        dynamicLayoutWidget2.setAllId2ViewMap(viewsById);
        dynamicLayoutWidget2.setListenerView(listenerViews); // 分发监听属性
        dynamicLayoutWidget2.setXmlString(xmlString);
    }

    /**
     * Throws TaskConfigException when the path is not an existing regular file; parser and IO
     * errors are wrapped the same way.
     */
    public Map<String, View> parseTaskUi() throws TaskConfigException {
        final String uriString = pageData.getTaskUiPath();
        File xmlFile = new File(uriString);
        // 1, 检查配置文件的可用性
        if (!xmlFile.isFile() || !xmlFile.exists()) {
            throw new TaskConfigException("文件不存在：" + xmlFile.getAbsolutePath());
        }
        // 2，解析配置文件
        try (InputStream inputStream = new FileInputStream(xmlFile)) {
            viewsById = new LinkedHashMap<>();
            xmlParser = Xml.newPullParser();
            xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the stream.
            xmlParser.setInput(inputStream, null);
            parseBody(container);
        } catch (XmlPullParserException | IOException e) {
            throw new TaskConfigException("文件错误", e);
        }
        return viewsById;
    }

    /**
     * Runs the same steps as parseTaskUi, but reads the string's UTF-8 bytes instead of a file.
     */
    public Map<String, View> parseXmlString(String xmlString) throws TaskConfigException {
        try {
            viewsById = new LinkedHashMap<>();
            xmlParser = Xml.newPullParser();
            xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));
            xmlParser.setInput(inputStream, null);
            parseBody(container);
        } catch (XmlPullParserException | IOException e) {
            throw new TaskConfigException("文件错误", e);
        }
        return viewsById;
    }

    /**
     * Reads the title attribute of the parser's current element.
     */
    public final void parseHeaderTitle(@NonNull PageUIData container, @NonNull XmlPullParser parser) {
        TopBarData infoView = new TopBarData();
        infoView.setTitle(parser.getAttributeValue(EMPTY_STRING, "title"));
        container.setTopBar(infoView);
    }

    public final void parseFooterTitle(@NonNull PageUIData container, @NonNull XmlPullParser parser) {
        TopBarData infoView = new TopBarData();
        infoView.setTitle(parser.getAttributeValue(EMPTY_STRING, "title"));
        container.setTopBar(infoView);
    }

    /**
     * Must run while the parser is on the element's START_TAG. For each attribute it fills #[..]#
     * placeholders, then prices, then service labels; it then collects variable references,
     * evaluates a _reg_ value, and stores the result as a widget property.
     */
    public final void applyAttributes(@NonNull View view, @NonNull ConfigWidget widget) {
        String taskId = pageData.getTaskID();
        widget.setProperty("taskId", taskId);
        // 处理任务公共字段&扩展字段的替换
        Map<String, String> publicFieldValueMap = pageData.getLocalParams();
        // 处理价格
        Map<String, Float> priceMap = pageData.getPriceMap();
        // 处理服务标签
        Map<String, Map<String, String>> serviceLabelMap = pageData.getServiceParams();
        for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
            String attrName = xmlParser.getAttributeName(i);
            String attrValue = xmlParser.getAttributeValue(i);
            // 正则表达式处理 公共字段占位符
            Matcher m = ID_PLACEHOLDER_PATTERN.matcher(attrValue);
            // The matcher scans the value as it was before this loop. replace swaps every
            // occurrence, so a repeated placeholder is filled on its first match.
            while (m.find()) {
                String findId = m.group();
                String id = m.group(1);
                String fillText = publicFieldValueMap.get(id);
                // A missing key becomes an empty string, except for image_urls on an ImageGroup,
                // which falls back to the same key in extInfo.
                if (fillText == null) {
                    fillText = EMPTY_STRING;
                    // 替换extInfo中定义的key
                    if (pageData.getExtInfo() != null && view instanceof ImageGroup) {
                        if ("image_urls".equals(attrName)) {
                            fillText = pageData.getExtInfo().optString(id, EMPTY_STRING);
                        }
                    }
                }
                attrValue = attrValue.replace(findId, fillText);
            }

            // 处理价格占位符 $[XXX]$
            Matcher m1 = PRICE_PATTERN.matcher(attrValue);
            while (m1.find()) {
                String findId = m1.group();
                String id = m1.group(1);
                // Without a price map, every price placeholder is removed. A missing key prints as
                // 0.0, and {base=5.5} turns $[base]$ into 5.5.
                if (priceMap == null) {
                    attrValue = attrValue.replace(findId, EMPTY_STRING);
                    continue;
                }
                Float tempPriceF = priceMap.get(id);
                if (tempPriceF == null) {
                    tempPriceF = 0f;
                }
                attrValue = attrValue.replace(findId, String.valueOf(tempPriceF));
            }

            // 处理服务标签占位符 $[serviceId.labelEn]$
            Matcher m2 = SERVICE_PARAM_PATTERN.matcher(attrValue);
            while (m2.find()) {
                String findId = m2.group();
                String serviceId = m2.group(1);
                String labelEn = m2.group(2);
                // With no label map, the placeholder is removed. An unknown or empty service entry
                // leaves it in place, and a missing label becomes an empty string.
                if (serviceLabelMap == null) {
                    attrValue = attrValue.replace(findId, EMPTY_STRING);
                    continue;
                }
                Map<String, String> resultMap = serviceLabelMap.get(serviceId);
                if (resultMap == null || resultMap.isEmpty()) {
                    continue;
                }
                String resultValue = resultMap.get(labelEn);
                if (resultValue == null) {
                    resultValue = EMPTY_STRING;
                }
                attrValue = attrValue.replace(findId, resultValue);
            }

            // 正则查询引用表达式中的变量名
            // 变量必须以字母开头，只能包含字母、数字和下划线
            Matcher m3 = VARIABLE_PATTERN.matcher(attrValue);

            // 寻找regex里的变量，首先确定引用变量，然后再设置对象
            ViewSpec viewSpec = new ViewSpec();
            viewSpec.setName(attrName);
            viewSpec.setValue(attrValue);
            viewSpec.setWidget(widget);
            // Variables are read after substitution; for example, "$count > 2" registers count.
            while (m3.find()) {
                String var = m3.group();
                String name = m3.group(1);
                viewSpec.addVariable(name);
            }

            if (viewSpec.isValid()) {
                listenerViews.add(viewSpec);
            }

            // The spec above keeps the raw _reg_ text; only the value stored on the widget is the
            // evaluated result.
            if (attrValue.startsWith("_reg_")) {
                attrValue = attrValue.replaceFirst("_reg_", EMPTY_STRING);
                attrValue = ExpressionEvaluator.evaluate(attrValue);
            }

            switch (attrName) {
                case "id":
                    // Declared ids must be unique within one parse; a repeat aborts inflation.
                    if (viewsById.containsKey(attrValue)) {
                        throw new TaskConfigException("id字段重复:" + attrValue);
                    }
                    viewsById.put(attrValue, view);
                    widget.setProperty("id", attrValue);
                    break;
                case "field_name":
                    String uuid;
                    String taskId1 = pageData.getTaskID();
                    String nonce = pageData.getPageToken();
                    // For example, task T1, token p9 and field name give T1:p9:name.
                    uuid = taskId1 + ":" + nonce + ":" + attrValue;
                    view.setTag(ResIds.ViewIds.widgetUuid, uuid);
                    view.setTag(ResIds.ViewIds.widgetFieldName, attrValue);
                    break;
                case "field_description":
                    view.setTag(ResIds.ViewIds.widgetDescription, attrValue);
                    break;
                case "required":
                    widget.setProperty("required", attrValue);
                    break;
                default:
                    break;
            }
            // Every attribute, including those handled in the switch, is also stored under its own
            // name.
            widget.setProperty(attrName, attrValue);
        }

        // 自动生成id
        if (!isTitleLike(view) && !viewsById.containsValue(view)) {
            // Reached only for views that are not title-like and have no declared id. With the
            // counter at 0, the view is stored as _autoID_0 and the counter becomes 1.
            String autoId = "_autoID_" + autoIdCounter++;
            if (viewsById.containsKey(autoId)) {
                throw new TaskConfigException("id字段重复:" + autoId);
            }
            viewsById.put(autoId, view);
        }
    }

    /**
     * Builds children into parent and returns at the first END_TAG that is not Header or Footer,
     * which is the end of the enclosing element. Header and Footer tags are skipped in both
     * directions, so their children are built straight into the current parent.
     */
    public final void parseBody(@NonNull View parent) throws XmlPullParserException, IOException, TaskConfigException {
        int xmlEventType = xmlParser.getEventType();
        while (xmlEventType != XmlPullParser.END_DOCUMENT) {
            xmlEventType = xmlParser.next();
            String name = xmlParser.getName();
            switch (xmlEventType) {
                case XmlPullParser.START_DOCUMENT:
                    Log.e("T", "START_DOCUMENT");
                    break;
                case XmlPullParser.START_TAG:
                    // After seekToPage the loop carries on inside the matched Page, and that
                    // Page's end tag returns from this call.
                    if (name.equals("PageList")) {
                        // 跳到当前页对应的 Page 标签
                        seekToPage();
                        continue;
                    }
                    else if (name.equals("Header") || name.equals("Footer")) {
                        continue;
                    }
                    else if (name.equals("Body")) {
                        parseBody(createBodyContainer(parent));
                        continue;
                    }
                    else if (name.equals("MapBody")) {
                        parseBody(createMapBody((ViewGroup) parent));
                        continue;
                    }
                    else if (name.equals("TagGroup")) {
                        // column 大于 0 时改用带列的 TagGroup
                        String attrColumn = xmlParser.getAttributeValue(EMPTY_STRING, "column");
                        try {
                            int columnNum = Integer.parseInt(attrColumn);
                            if (columnNum > 0) {
                                name = "TagGroupColumn";
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    ConfigWidget widget = WidgetFactory.create(context, name, pageData);
                    View view = (View) widget;
                    // VirtualPhotoShoot 以 PhotoGroup 的名字打标记
                    if ("VirtualPhotoShoot".equals(name)) {
                        name = "PhotoGroup";
                    }
                    // A widget built as VirtualPhotoShoot is tagged as PhotoGroup.
                    view.setTag(ResIds.ViewIds.widgetName, name);
                    // 特殊处理：地图任务的地图组件需要用特定的view来装载
                    if (!(view instanceof TaskMapView)) {
                        ((ViewGroup) parent).addView(view);
                    }
                    // A TaskMapView is not added to parent here. Attributes are read while the
                    // parser is still on this START_TAG, and validation runs only after that.
                    applyAttributes(view, widget);

                    checkWidgetValid(view, widget, xmlParser.getLineNumber());

                    if (widget instanceof DynamicLayoutWidget) {
                        bindDynamicXml((DynamicLayoutWidget) widget);
                    } else if (widget instanceof DynamicLayoutWidget2) {
                        bindDynamicXml2((DynamicLayoutWidget2) widget);
                    } else {
                        // For <X/> the parser reports a separate END_TAG. Reading it here keeps
                        // the next pass of the loop from taking it as the parent's end and
                        // returning early.
                        if (xmlParser.isEmptyElementTag()) {
                            xmlEventType = xmlParser.next();
                            continue;
                        }
                        // The recursive call returns at this element's END_TAG.
                        parseBody(view);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (name.equals("Body")) {
                        return;
                    }
                    else if (name.equals("Page")) {
                        return;
                    }
                    if (name.equals("Header") || name.equals("Footer")) {
                        continue;
                    }
                    // Any other end tag closes the element this call was parsing.
                    return;
                default:
                    break;
            }
        }
    }
}
