/*
 * Uploads the answers and photos for a floor's shops in one POST. submitShopInfos sets the task,
 * zhudian and floor identifiers plus a fixed floor_type of "0", then calls buildShopParams. That
 * helper turns each FineIndoorShopInfo into a ShopParam and attaches the shop's stored photos read
 * from FineIndoorDatabase; the whole list is sent as one JSON string. The reply is parsed as
 * TakePhotoResponse and passed to ISuccess, or the error code and message go to INetworkError.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.logic.TaskSubmitInfo;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.alsavio.basic.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

public class SubmitShopLogic {

    /**
     * Limit of 50 shops per upload; submitShopInfos sends the list it receives without comparing
     * its size to this value.
     */
    public static final int MAX_SINGLE_UPLOAD_SHOP_COUNT = 50;

    /**
     * Photo rows are read from the database inside buildShopParams, on the calling thread, before
     * the request is queued.
     */
    public AnyRequestId submitShopInfos(String taskId, String zhudianId, String floorName, List<FineIndoorShopInfo> shopInfoList, @NonNull ISuccess successCallback,
                                        @NonNull INetworkError errorCallback) {

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_SUBMIT_SHOP);
        request.setRequestType(AnyRequest.Method.POST);
        request.addParam("zhudian_id", zhudianId);
        request.addParam("task_id", taskId);
        request.addParam("floor_no", floorName);
        request.addParam("floor_type", "0");
        // shop_details holds the Gson JSON of the list built below; when buildShopParams returns
        // null, Gson serializes null instead of an array.
        request.addParam("shop_details", GsonUtil.getGson().toJson(buildShopParams(zhudianId, shopInfoList)));

        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<TakePhotoResponse>() {

            @Override
            public void onRequestSuccess(final TakePhotoResponse commonResponse) {
                OwnerIsNull.callIfNotNull(successCallback, i -> i.onResult(commonResponse));
            }

            @Override
            public void onRequestFailure(final int errCode, final String errMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, i -> i.onResult(errCode, errMsg));
            }
        });
    }

    /**
     * Returns null rather than an empty list when the zhudian id is null or empty or there are no
     * shops. Otherwise it builds one ShopParam per shop, in input order.
     */
    private List<TaskSubmitInfo.ShopParam> buildShopParams(String zhudianId, List<FineIndoorShopInfo> shopInfoList) {
        if (TextUtils.isEmpty(zhudianId) || shopInfoList == null || shopInfoList.isEmpty()) {
            return null;
        }

        List<TaskSubmitInfo.ShopParam> result = new ArrayList<>();
        for (FineIndoorShopInfo it : shopInfoList) {
            TaskSubmitInfo.ShopParam shopParam = new TaskSubmitInfo.ShopParam();
            if (it.getShopId() != null) {
                // Every "&" in copied text becomes a space, so "A&B" becomes "A B"; null fields
                // are left unset rather than sent as empty strings.
                shopParam.shop_id = it.getShopId().replaceAll("&", " ");
            }

            if (it.getShopName() != null) {
                shopParam.shop_name = it.getShopName().replaceAll("&", " ");
            }

            if (!TextUtils.isEmpty(it.getQuestion1())) {
                // question1 is a format template that is filled with the shop name before the
                // replacement runs. For example, "Is %s open?" with the name "Tea&Co" gives "Is
                // Tea Co open?". An invalid format specifier makes String.format throw, which
                // aborts the whole build.
                shopParam.question1 = String.format(it.getQuestion1(), it.getShopName()).replaceAll("&", " ");
            }

            // Answer indexes are copied as stored, with no range check.
            shopParam.answer1 = it.getAnswer1Index();
            if (it.getAnswer1String() != null) {
                shopParam.answer1_str = it.getAnswer1String().replaceAll("&", " ");
            }

            if (it.getQuestion2() != null) {
                shopParam.question2 = it.getQuestion2().replaceAll("&", " ");
            }

            shopParam.answer2 = it.getAnswer2Index();
            if (it.getAnswer2String() != null) {
                shopParam.answer2_str = it.getAnswer2String().replaceAll("&", " ");
            }

            if (it.getAnswer3String() != null) {
                // The third answer is sent in the comment field, not as a separate answer.
                shopParam.comment = it.getAnswer3String().replaceAll("&", " ");
            }

            // Photos are looked up by zhudian id and this shop's id, even when the shop id is
            // null.
            List<FineIndoorPhoto> records = FineIndoorDatabase.getInstance().getPhotoDao().queryShopPhotos(zhudianId, it.getShopId());
            if (records != null && !records.isEmpty()) {
                List<TaskSubmitInfo.PictureParam> pictureParams = new ArrayList<>();
                for (FineIndoorPhoto record : records) {
                    TaskSubmitInfo.PictureParam pictureParam = new TaskSubmitInfo.PictureParam();
                    pictureParam.accuracy = record.getAccuracy();
                    pictureParam.lat = record.getLat();
                    // The stored file name is what the server receives as pic_id.
                    pictureParam.pic_id = record.getFileName();
                    pictureParam.pic_no = record.getNumber();
                    pictureParam.lng = record.getLng();
                    pictureParam.shoot_orient = record.getOrientation();
                    pictureParam.shoot_time = record.getTimestamp();
                    pictureParams.add(pictureParam);
                }

                // A shop with no stored photos leaves pictures unset rather than sending an empty
                // list.
                shopParam.pictures = pictureParams;
            }
            result.add(shopParam);
        }
        return result;
    }

    public interface ISuccess {
        void onResult(@NonNull TakePhotoResponse response);
    }

    public interface INetworkError {
        /**
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        void onResult(int errCode, String errMsg);
    }
}
