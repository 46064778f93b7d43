/*
 * Lets a list item supply its own title text and content text.
 */
package com.autonavi.gxdtaojin.function.taskdialogs.bean;

/**
 * Desc: body里面显示的item，包括名称，内容等
 */

public interface ITaskData {

	String title();

	String content();

}
