package unnamed;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.alsavio.basic.utils.SPUtils;
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the widgets of a task page that reference other fields ($name in an attribute) in sync
 * with those fields' values: the attribute expression gets the values substituted, is evaluated by
 * ExpressionEvaluator and is set on the widget.
 */
public class WidgetManager {
    public final Map<String, View> viewMap;
    public final List<ViewSpec> listenerViews;
    // 被观察字段的当前值
    public final Map<String, String> valueMap = new HashMap<>();
    private String taskId = "";

    public WidgetManager(Map<String, View> viewMap, List<ViewSpec> listenerViews) {
        this.viewMap = viewMap;
        this.listenerViews = listenerViews;
    }

    /**
     * taskId is set first, because SP_ variables read preference keys prefixed with it. Value
     * callbacks are registered after the first refresh.
     */
    public void init(String taskId) {
        this.taskId = taskId;
        refreshAll();
        for (View view : viewMap.values()) {
            ((ConfigWidget) view).setUiChangeCallBack(this::onValueChanged);
        }
    }

    /**
     * Re-applies only the widgets that read preference values (SP_ variables).
     */
    public void refreshSp() {
        for (ViewSpec spec : listenerViews) {
            for (String variable : spec.getVariables()) {
                if (variable.startsWith("SP_")) {
                    apply(spec);
                    break;
                }
            }
        }
    }

    private void collectValues() {
        valueMap.clear();
        for (View view : viewMap.values()) {
            Pair<String, String> obs = ((ConfigWidget) view).getObservableValue();
            if (obs != null && obs.first != null) {
                valueMap.put(obs.first, obs.second);
            }
        }
    }

    /**
     * Dynamic layouts first (over a copy, since they change listenerViews), then the values are
     * collected again for the other widgets.
     */
    private void refreshAll() {
        collectValues();
        for (ViewSpec spec : new ArrayList<>(listenerViews)) {
            if (spec.getWidget() instanceof DynamicLayoutWidget2) {
                apply(spec);
            }
        }
        collectValues();
        for (ViewSpec spec : listenerViews) {
            if (!(spec.getWidget() instanceof DynamicLayoutWidget2)) {
                apply(spec);
            }
        }
    }

    private void onValueChanged(@NonNull String key, @NonNull String value) {
        valueMap.put(key, value);
        for (ViewSpec spec : new ArrayList<>(listenerViews)) {
            if (spec.getVariables().contains(key)) {
                apply(spec);
            }
        }
    }

    /**
     * "SP_name___def" reads name from the ConfigWidget preferences under
     * "taskId:[SP_Value]:name", default def. A variable with no value keeps its "$name" text.
     */
    private void apply(ViewSpec spec) {
        String expression = spec.getValue();
        // Longest first, so a variable that is a prefix of another does not hit the longer one.
        List<String> variables = new ArrayList<>(spec.getVariables());
        Collections.sort(variables, (a, b) -> b.length() - a.length());
        for (String variable : variables) {
            String value;
            if (variable.startsWith("SP_")) {
                String[] parts = variable.replaceFirst("SP_", "").split("___");
                String name = parts.length == 2 ? parts[0] : variable.replaceFirst("SP_", "");
                value = SPUtils.getString("ConfigWidget", taskId + ":[SP_Value]:" + name, parts.length == 2 ? parts[1] : "");
            } else {
                value = valueMap.get(variable);
            }
            if (value != null) {
                expression = expression.replace("$" + variable, value);
            }
        }
        spec.getWidget().setProperty(spec.getName(), ExpressionEvaluator.evaluate(expression));
    }
}
