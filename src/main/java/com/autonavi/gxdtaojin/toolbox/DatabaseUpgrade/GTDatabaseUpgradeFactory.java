/*
 * Holds an ordered registry of schema steps and applies them when the database version changes.
 * upgradeDatabase first runs the column patch and then passes the same old and new versions to
 * every registered step. Each step uses its own preVersion to decide whether to act.
 * initUpgradeList must fill the registry first; with an empty list only the patch runs.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class GTDatabaseUpgradeFactory {
	public GTDatabaseUpgradeFactory(){
		
	}
	/**
	 * Shared static list. Steps run in the order they were added, so a step added later may rely
	 * on columns an earlier step created.
	 */
	public static ArrayList<GTDatabaseUpgradeBase> upgradList=new ArrayList<GTDatabaseUpgradeBase>();
	
	/**
	 * Appends without clearing first, so each call adds another full set of steps.
	 */
	public static void initUpgradeList(){
		upgradList.add(new GTDatabaseUpgradeTo350());
		upgradList.add(new GTDatabaseUpgradeTo370());
		upgradList.add(new GTDatabaseUpgradeTo380());
		upgradList.add(new GTDatabaseUpgradeTo405());
		upgradList.add(new GTDatabaseUpgradeTo430());
		upgradList.add(new GTDatabaseUpgradeTo510());
		upgradList.add(new GTDatabaseUpgradeTo520());
		upgradList.add(new GTDatabaseUpgradeTo535());
		upgradList.add(new GTDatabaseUpgradeTo540());
		upgradList.add(new GTDatabaseUpgradeTo541());
		upgradList.add(new GTDatabaseUpgradeTo660());
		upgradList.add(new GTDatabaseUpgradeTo670());
		upgradList.add(new GTDatabaseUpgradeTo690());
		upgradList.add(new GTDatabaseUpgradeTo698());
		upgradList.add(new GTDatabaseUpgradeTo699());
		upgradList.add(new GTDatabaseUpgradeTo710());
		upgradList.add(new GTDatabaseUpgradeTo801());
		upgradList.add(new GTDatabaseUpgradeTo860());
		
	}
	public static void upgradeDatabase(SQLiteDatabase db, int oldVersion,int newVersion){
		// The patch runs before any step and uses only oldVersion.
		GTDatabaseUpgradePatch.execute(db,oldVersion);
		for(GTDatabaseUpgradeBase upgrade:upgradList){
			upgrade.upgradeFromOldVersion(db, oldVersion, newVersion);
		}
	}
}
