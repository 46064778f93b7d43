/*
 * Tests whether the app's PRODUCT_TYPE manifest meta-data matches any flag in a bit mask made of
 * this class's product types.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ProductTypeUtils {
	private ProductTypeUtils() {

	}

	public static final int PRODUCT_TYPE_001 = 1 ;
	public static final int PRODUCT_TYPE_REAL = 1 << 1 ;

	public static boolean isThisType(int type, Context context) {
		int[] array1 = new int[] {PRODUCT_TYPE_001, PRODUCT_TYPE_REAL};
		// Indexed in step with array1: flag 1 pairs with "1", flag 2 with "real".
		String[] array2 = new String[] {"1", "real"};

		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA) ;
		}catch (PackageManager.NameNotFoundException ne) {
			ne.printStackTrace();
		}

		boolean checkResult = false ;

		// Runs once; each break leaves the result false.
		do {
			if(null == applicationInfo) {
				break;
			}

			Object typeObject = applicationInfo.metaData.get("PRODUCT_TYPE") ;
			if(null == typeObject) {
				break ;
			}

			String nowType = String.valueOf(typeObject) ;
			for (int i = 0; i < array1.length; i++) {
				// String.valueOf lets numeric meta-data 1 equal "1"; type 3 with value "real"
				// fails at index 0 and matches at index 1.
				if ((array1[i] & type) != 0 && nowType.equals(array2[i])) {
					checkResult = true ;
					break;
				}
			}

		}while (false);

		return checkResult ;
	}
}
