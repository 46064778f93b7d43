/*
 * Manual checks for the local database: pushTest and GoldPoiTest write a sample record through the
 * singleton managers and read it back, and printAllFields prints an object's declared fields by
 * reflection. Creating the DBTest singleton also creates both managers and their DAOs.
 */
package com.autonavi.gxdtaojin.database;

import com.autonavi.gxdtaojin.model.NotifyItem;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.util.Logger;

import java.lang.reflect.Field;
import java.util.List;

public class DBTest {

	private static DBTest sInstance = new DBTest();

	private Push_TaskDataManager mPushManager = Push_TaskDataManager.getInstance();

	private GoldDataManager mGoldDataManager = GoldDataManager.getInstance();

	private DBTest() {

	}

	public static DBTest getInstance() {
		return sInstance;
	}

	public void pushTest() {
		NotifyItem item = new NotifyItem();
		item.content = "push content";
		item.pushId = "1";
		item.pushTime = "2343434";
		item.title = "title"; 

		mPushManager.insertTaskData(item);
		mPushManager.getTaskDatas();
	}

	public void GoldPoiTest() {
		PhotoRecord item = new PhotoRecord();
		item.modifyName = "重庆火锅";
		item.accuracy = 100.00;
		item.comment = "餐饮";
		item.modifyAddr = "14535465";
		item.maxPrice = 0.60;
		item.minPrice = 0.2000;
		item.poiId = "343rkejkejgfdkjdkfjdfk";
		item.words = "沸腾渝香";
		item.lng = 104.4556734;
		item.lat = 39.4556734;
		item.name = "沸腾渝香";
		item.description = "sdfffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffsdkfj kdsj jdsfdsfds fds ds ds ds ds ssssssssssssssssssssssssssssssssssssssfd fds fdskjdskjf ksdjf ksjdgkjdkgjkjeeritueriugrsjfs jdkjsdkj kdsj34593489584395843985934859348594385943859843958348953485djkdhvkcxvcvncvnxmn,vxnvmxncvxncvhello world ettsstsfkjdskjfdskjfksdjfksjfksdjfksdjfksdjfksdjfksdjfksdjfkdsjfkdsjfksdjfksdjfskdjfsd";
		item.comment = "nothiing";

		// Emptying the table first leaves the sample as the only row afterwards, since deleteAll
		// passes no condition.
		mGoldDataManager.deleteAll();
		long rowID = mGoldDataManager.insertGoldData(item);
		if (rowID > 0) {
			Logger.log("DBTest", "insert success, poiid:" + item.poiId);
		} else {
			Logger.log("DBTest", "insert failed");
		}

		List<PhotoRecord> items = mGoldDataManager.getGoldDatas();
		for (int i = 0; i < items.size(); i++) {
			PhotoRecord tmpItem = items.get(i);
		}

		items.clear();

		// updateMessage writes only the fields that pass its null and positive checks, and the
		// list is then read again.
		mGoldDataManager.updateMessage(item);
		items = mGoldDataManager.getGoldDatas();
		for (int i = 0; i < items.size(); i++) {
			PhotoRecord tmpItem = items.get(i);
		}
	}

	public static void printAllFields(Object object, String className,
			String pre) {
		try {
			Class<?> cls = null;
			// If the class can't be loaded, cls stays null and the outer catch prints the
			// resulting exception, so this method reports errors instead of throwing them.
			try {
				cls = Class.forName(className);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// 获取实体类的所有属性，返回Field数组
			Field[] field = cls.getDeclaredFields();
			// 遍历所有属性
			for (Field f : field) {
				// Access checks are lifted first so private fields can be read in the next loop.
				f.setAccessible(true);
			}

			for (Field f : field) {
				String name = f.toString();
				// Field.toString gives for example "public java.lang.String a.b.Item.title";
				// cutting after the last dot keeps "title".
				int lpos = name.lastIndexOf(".");
				name = name.substring(lpos + 1);
				try {
					// IllegalArgumentException arises when object isn't an instance of the named
					// class; that field is reported and the loop goes on.
					System.out.println(pre + " : " + name + " --> "
							+ f.get(object));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
