/*
 * Static log helpers for the loader's constructor, handles and buildLoadData. Each writes an info
 * line through GLog, tagged with CustomModelLoader's simple name, that names the method signature.
 */
package com.autonavi.gxdtaojin.base.others.glide;

import com.bumptech.glide.load.Options;

import me.prinefen.log.GLog;

public class CustomModelLoader_LogThisClass {

	public static void __constructor__() {
		String tag = CustomModelLoader.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomModelLoader" +
			"\n" +
			"方法: CustomModelLoader()"
		);
	}

	public static void handles(PhotoInfoWrapper photo) {
		String tag = CustomModelLoader.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomModelLoader" +
			"\n" +
			"方法: handles(com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper)" +
			"\n"+
			"-------------------------------------------------------\n" +
			"photo = " + photo
		);
	}

	/**
	 * Logs the photo, width, height and options one per line after the separator. The photo prints
	 * as its default object string, since the wrapper has no toString.
	 */
	public static void buildLoadData(PhotoInfoWrapper photo, int width, int height, Options options) {
		String tag = CustomModelLoader.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomModelLoader" +
			"\n" +
			"方法: buildLoadData(com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper,int,int,com.bumptech.glide.load.Options)" +
			"\n"+
			"-------------------------------------------------------\n" +
			"photo = " + photo + "\n" +
			"width = " + width + "\n" +
			"height = " + height + "\n" +
			"options = " + options
		);
	}
}
