/*
 * Room DAO that writes records of mixed types. insertAll checks each element's runtime type and
 * passes it to the matching generated insert method. Elements of any other type are skipped
 * without error.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Transaction

@Dao
abstract class MultiEntityDao {

    @Transaction
    open fun insertAll(dataList: List<Any>) {
        // List order is kept, and each element gets its own single-item insert call.
        dataList.forEach {
            when (it) {
                is GpsRecord -> {
                    insertGpsRecords(it)
                }

                is ImuRecordEntity -> {
                    insertImuRecords(it)
                }

                is ImuAttitudeEntity -> {
                    insertImuAttitudes(it)
                }

                is AttitudeRecord -> {
                    insertAttitudeRecords(it)
                }

                is ImuLocationEntity -> {
                    insertImuLocations(it)
                }
            }
        }
    }


    @Insert
    abstract fun insertImuRecords(vararg item: ImuRecordEntity)

    @Insert
    abstract fun insertGpsRecords(vararg item: GpsRecord)

    @Insert
    abstract fun insertImuAttitudes(vararg item: ImuAttitudeEntity)

    @Insert
    abstract fun insertImuAccels(vararg item: ImuAccelEntity)

    @Insert
    abstract fun insertLinearAccs(vararg item: LinearAccEntity)

    @Insert
    abstract fun insertImuLocations(vararg item: ImuLocationEntity)

    @Insert
    abstract fun insertAttitudeRecords(vararg item: AttitudeRecord)

}
