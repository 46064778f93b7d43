/*
 * Holds a footer row's text, matching AreaExploreNetInfo.Footer.content.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

public class FooterBundle {

    public String content;

}
