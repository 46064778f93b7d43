package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * One widget attribute whose value names $variables: the attribute is applied to the widget again
 * when one of those variables changes. Specs are compared by identity.
 */
public class ViewSpec {
    /**
     * A set, so a variable named twice in the value is kept once.
     */
    private final Set<String> variables = new HashSet<>();
    private ConfigWidget widget;
    private String name;
    private String value;

    public void addVariable(String variable) {
        variables.add(variable);
    }

    /**
     * Only a value that names at least one variable needs listening to.
     */
    public boolean isValid() {
        return !variables.isEmpty();
    }



    public void setWidget(ConfigWidget widget) {
        this.widget = widget;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setValue(String value) {
        this.value = value;
    }

    public Set<String> getVariables() {
        return variables;
    }

    public ConfigWidget getWidget() {
        return widget;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
