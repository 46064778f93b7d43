/*
 * Groups constants in nested types: a default int, preview display modes, POI search verification
 * filters with the strings sent to the server, category and collection-status labels, and login
 * account sources with numeric codes.
 */
package com.autonavi.gxdtaojin.application;

public class ConstDefine {

	public interface Constants {

        public static final int DEFAULT_VALUE = 0;

	}

	public enum PoiPreviewShowType {
		NUMBER, PRICE
	}

	/**
	 * 搜索POI时的验证状态: 全部、已验证、未验证(服务端的finish_type值)
	 */
	public enum RequestSerachPoiStatueType {
		/**
		 * Each constant carries its server string; POI_Has_Verified.value is "1".
		 */
		POI_All_Verified("0"), POI_Has_Verified("1"), POI_No_Verified("2");

		public final String value;

		RequestSerachPoiStatueType(String value) {
			this.value = value;
		}
	}

	public enum CategoryEnum {

		/*********以下是category的值**********/
		CATEGORY_1("悬赏"), CATEGORY_2("美食"), CATEGORY_3("购物"), CATEGORY_4("娱乐"), CATEGORY_5(
				"酒店"), CATEGORY_6("其他"),
		/*********以下是验证状态的值**********/
		HAS_CHECK_1("已验证过的点"),NO_CHECK_2("未验证过的点"),
		/***********以下是采集状态的值***************/
		DOOR_CHECK("门脸未开采"),ADDR_CHECK("地址未开采"),PHONE_CHECK("电话未开采");

		/**
		 * This field is separate from Enum.name(): CATEGORY_2.name is "美食", while
		 * CATEGORY_2.name() returns "CATEGORY_2".
		 */
		public String name;

		private CategoryEnum(String name) {
			this.name = name;
		}
	}


	/**
	 * 登录模式 帐号来源枚举
	 */
	public enum LoginMode {
		/**
		 * 1：amap
		 * 
		 */
		Login_Amap(1),
		/**
		 * 0：taobao
		 * 
		 */
		Login_Taobao(0);

		/**
		 * The declaration order differs from the codes, so ordinal and value disagree: Login_Amap
		 * has ordinal 0 and value 1.
		 */
		public int value;

		private LoginMode(int value) {
			this.value = value;
		}
	}
}
