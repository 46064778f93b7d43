/*
 * Describes one report type: a type id, name, description and icon resources, and a selection
 * flag. It also holds two optional helper classes: a verifier and a submit checker. Each helper is
 * created by reflection the first time it is requested and is then cached. Setters return this so
 * a type can be built in one chain.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker.ITypeSubmitChecker;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.verify.ITypeVerifier;

/**
 * 介绍：上报类型
 */

public class ReportTypeModel {
    private boolean selected;
    @StringRes
    private int nameResId;
    @StringRes
    private int describeResId;
    @DrawableRes
    private int icon;
    /**
     * Identity of the type: the presenter compares ids to find positions and to match the default
     * or hidden types.
     */
    private int typeId;
    /**
     * 类型校验器类
     */
    private Class<? extends ITypeVerifier> typeVerifierClazz;
    /**
     * 类型校验器
     * lazy init
     */
    private ITypeVerifier typeVerifier;

    /**
     * 提交检查器类
     */
    private Class<? extends ITypeSubmitChecker> typeSubmitCheckerClazz;
    /**
     * 提交检查器
     * lazy init
     */
    private ITypeSubmitChecker submitChecker;

    @StringRes
    public int getDescribeResId() {
        return describeResId;
    }

    public int getIcon() {
        return icon;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor. If creation fails, the
     * exception is printed and null is returned. The field stays null, so the next call tries
     * again. Returns null when no checker class was set.
     */
    @Nullable
    public ITypeSubmitChecker getTypeSubmitCheckerInstance() {
        if (submitChecker == null) {
            try {
                if (typeSubmitCheckerClazz != null) {
                    submitChecker = typeSubmitCheckerClazz.newInstance();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return submitChecker;
    }

    @Nullable
    public ITypeVerifier getTypeVerifierInstance() {
        if (typeVerifier == null) {
            try {
                if (typeVerifierClazz != null) {
                    typeVerifier = typeVerifierClazz.newInstance();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return typeVerifier;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Drops the cached helpers; the next getter call creates new instances from the stored
     * classes.
     */
    public void release() {
        typeVerifier = null;
        submitChecker = null;
    }

    public ReportTypeModel setDescribeResId(@StringRes int describeResId) {
        this.describeResId = describeResId;
        return this;
    }

    public ReportTypeModel setIcon(@DrawableRes int icon) {
        this.icon = icon;
        return this;
    }

    public ReportTypeModel setNameResId(@StringRes int nameResId) {
        this.nameResId = nameResId;
        return this;
    }

    public ReportTypeModel setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ReportTypeModel setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    public ReportTypeModel setTypeSubmitCheckerClazz(@NonNull Class<? extends ITypeSubmitChecker> clazz) {
        typeSubmitCheckerClazz = clazz;
        return this;
    }

    /**
     * A null class leaves the type without a verifier, so onNextStep in the presenter skips
     * verification.
     */
    public ReportTypeModel setTypeVerifierClazz(Class<? extends ITypeVerifier> clazz) {
        typeVerifierClazz = clazz;
        return this;
    }
}
