/*
 * Column names and SQL types of the push notification table; the DAO builds its conditions from
 * PUSH_ID and USER_ID.
 */
package com.autonavi.gxdtaojin.database;

import com.alsavio.gxddb.Column;

public interface Push_TaskData_Column extends DatabaseColumn{
		
		/**
		 * INTEGER PRIMARY KEY makes _id the alias of the row ID.
		 */
		@Column(defineType = DatabaseTypeConstant.INT+" "+DatabaseTypeConstant.PRIMARY)
		String _ID = "_id";
		
		@Column(defineType = DatabaseTypeConstant.TEXT)
		String PUSH_ID = "push_id";
		
		@Column(defineType = DatabaseTypeConstant.TEXT)
		String USER_ID = "user_id";
		
		/**
		 * The constant PUSH_TITME names the push_time column, which is declared INTEGER.
		 */
		@Column(defineType = DatabaseTypeConstant.INT)
		String PUSH_TITME = "push_time";
		
		@Column(defineType = DatabaseTypeConstant.TEXT)
		String PUSH_CONTENT = "push_content";
		
		@Column(defineType = DatabaseTypeConstant.TEXT)
		String PUSH_TITLE = "push_title";
		
		@Column(defineType = DatabaseTypeConstant.TEXT)
		String PUSH_H5_URL = "push_h5_url";
}
