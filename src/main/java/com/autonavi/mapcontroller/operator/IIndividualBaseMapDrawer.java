package com.autonavi.mapcontroller.operator;

/**
 * 独立画图接口
 * <p>
 * 用于每个独立的 画图对象 实现
 * <p>
 * 不同的 画图对象 之间有不同的绘制规则，所有这里不约束具体的绘制方法
 */
public interface IIndividualBaseMapDrawer<D> {

    /***********************************
     * 具体画图实现
     ***********************************/
    void draw(D object);

    /***********************************
     * 成员赋值
     ***********************************/
    void setActualDrawer(BaseMapDrawer drawer);

}
