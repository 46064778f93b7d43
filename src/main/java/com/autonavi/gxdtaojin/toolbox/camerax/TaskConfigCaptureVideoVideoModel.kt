/*
 * Loads and saves media records for one task field through ConfigPhotoDaoImpl on
 * CommunityDatabase, and publishes results through two LiveData fields. loadImageAndCount queries
 * by task id and field name and posts the file paths to imageList. saveIntoDB builds an entity,
 * lets the caller fill it in, inserts it, then posts the path to savedFilePath.
 */
package com.autonavi.gxdtaojin.toolbox.camerax

import androidx.lifecycle.MutableLiveData
import com.autonavi.gxdtaojin.mvvm.BaseViewModel
import lorvario.taskdb.database.CommunityDatabase
import unnamed.CommunityEntity
import unnamed.ConfigPhotoDaoImpl
import unnamed.IdGenerator

class TaskConfigCaptureVideoVideoModel: BaseViewModel() {
    val imageList = MutableLiveData<List<String>>()
    val savedFilePath = MutableLiveData<String>()

    //** 加载图片及视频数量
    fun loadImageAndCount(
        taskId: String, fieldName: String
    ) {
        launchOnUI {
            val userMediaList = ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, fieldName)
            // A null or empty query result posts an empty list, so observers receive a list in
            // both cases.
            if (userMediaList.isNullOrEmpty()) {
                imageList.postValue(emptyList())
            } else {
                imageList.postValue(userMediaList.map { it.getFilePath() })
            }
        }
    }

    /**
     * 存数据库
     */
    fun saveIntoDB(filePath: String, block: (CommunityEntity) -> Unit){
        launchOnUI {
            // Integer division drops the milliseconds, e.g. 12345 ms becomes 12 s.
            val currentTime = System.currentTimeMillis() / 1000 //获取秒时间戳
            val id = IdGenerator.generateId()
            val photoEntity = CommunityEntity(id)
            photoEntity.setCreateTime(currentTime)
            photoEntity.setFilePath(filePath)
            // The block runs before the insert, so any fields it sets are stored, and it may
            // overwrite the id, time or path set above.
            block(photoEntity)
            ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).insertConfigPhoto(photoEntity)
            // Posted only after the insert call returns.
            savedFilePath.postValue(filePath)
        }
    }
}
