/*
 * Static log helpers for the factory's constructor, build and teardown. Each writes an info line
 * through GLog, tagged with CustomFactory's simple name, that names the method. build also logs
 * the multi-factory argument after a separator line.
 */
package com.autonavi.gxdtaojin.base.others.glide;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import me.prinefen.log.GLog;

public class CustomFactory_LogThisClass {

	public static void build(MultiModelLoaderFactory multiFactory) {
		String tag = CustomFactory.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomFactory" +
			"\n" +
			"方法: build(com.bumptech.glide.load.model.MultiModelLoaderFactory)" +
			"\n"+
			"-------------------------------------------------------\n" +
			"multiFactory = " + multiFactory
		);
	}

	public static void teardown() {
		String tag = CustomFactory.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomFactory" +
			"\n" +
			"方法: teardown()"
		);
	}

	public static void __constructor__() {
		String tag = CustomFactory.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomFactory" +
			"\n" +
			"方法: CustomFactory()"
		);
	}
}
