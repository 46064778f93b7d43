/*
 * Describes one selectable event subtype: icon, name and description resource ids, a selected
 * flag, a type id, and two classes. Instances of those classes are made lazily by reflection and
 * cached. Setters return this, so a spec can be built in one chained expression.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * 事件类型组件.
 */
public class ItemSpec {
    @DrawableRes
    public int iconResId;

    @StringRes
    public int nameResId;

    @StringRes
    public int describeResId;

    /**
     * 是否已选择
     */
    public boolean selected;

    /**
     * 子类型的编号
     */
    public int typeId;

    /**
     * 子类型提交校验类
     */
    public Class<? extends ValidationResult> checkerClass;
    /**
     * Cached instance of checkerClass; getSubmitChecker fills it and reset clears it.
     */
    public ValidationResult checker;

    /**
     * 子类型上报验证类
     */
    public Class<? extends ReportSubmitAction> verifierClass;
    /**
     * Cached instance of verifierClass; getVerifier fills it and reset clears it.
     */
    public ReportSubmitAction verifier;

    @StringRes
    public int getDescribeResId() {
        return describeResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * 获取提交事件校验器实例
     */
    @Nullable
    public ValidationResult getSubmitChecker() {
        // Creates the checker on first call through the class's no-argument constructor and
        // returns null when no class is set. If creation fails, the trace is printed and null is
        // returned. The next call then tries again, because checker is still null.
        if (checker == null) {
            try {
                if (checkerClass != null) {
                    checker = checkerClass.newInstance();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return checker;
    }

    /**
     * 获取上报校验器实例
     */
    @Nullable
    public ReportSubmitAction getVerifier() {
        // Same lazy pattern as getSubmitChecker, applied to verifierClass.
        if (verifier == null) {
            try {
                if (verifierClass != null) {
                    verifier = verifierClass.newInstance();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return verifier;
    }

    public boolean isSelected() {
        return selected;
    }

    public void reset() {
        // 清除缓存的校验器实例，下次获取时重新创建
        verifier = null;
        checker = null;
    }

    public ItemSpec setDescribeResId(@StringRes int describeResId) {
        this.describeResId = describeResId;
        return this;
    }

    public ItemSpec setIconResId(@DrawableRes int icon) {
        this.iconResId = icon;
        return this;
    }

    public ItemSpec setNameResId(@StringRes int nameResId) {
        this.nameResId = nameResId;
        return this;
    }

    public ItemSpec setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ItemSpec setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    /**
     * Changing the class does not replace a checker already cached; call reset so the next get
     * builds one from the new class.
     */
    public ItemSpec setSubmitCheckerClass(@NonNull Class<? extends ValidationResult> typeSubmitCheckerClazz) {
        this.checkerClass = typeSubmitCheckerClazz;
        return this;
    }

    /**
     * As with the checker class, a verifier already cached stays until reset.
     */
    public ItemSpec setVerifierClass(Class<? extends ReportSubmitAction> typeVerifierClazz) {
        verifierClass = typeVerifierClazz;
        return this;
    }
}
