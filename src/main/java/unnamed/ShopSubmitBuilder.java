/*
 * Turns stored indoor shop records and their photos into request parameters and submits a whole
 * floor in one asynchronous request. buildShopParams copies each shop's text fields, replacing
 * every '&' with a space, and attaches the photos found for the zhudian id and shop id.
 * submitShops adds task, zhudian and floor fields, sends the shop list as JSON, and relays the
 * server's reply to the given success or error callback.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.logic.TaskSubmitInfo;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

/**
 * 室内图店铺提交业务
 */
public class ShopSubmitBuilder {

    public static final int BATCH_SIZE = 50;

    /**
     * 构造提交服务器-店铺信息
     */
    public final List<TaskSubmitInfo.ShopParam> buildShopParams(String zhudianId, List<FineIndoorShopInfo> fineIndoorShopList) {
        // Missing zhudian id or no shops yields null rather than an empty list; submitShops still
        // sends it, and Gson turns it into the string "null".
        if (TextUtils.isEmpty(zhudianId) || fineIndoorShopList == null || fineIndoorShopList.isEmpty()) {
            return null;
        }

        List<TaskSubmitInfo.ShopParam> shopList = new ArrayList<>();
        for (FineIndoorShopInfo shop : fineIndoorShopList) {
            TaskSubmitInfo.ShopParam shopParam = new TaskSubmitInfo.ShopParam();

            // Each text field skips null and swaps '&' for a space; the numeric answers are copied
            // as they are.
            if (shop.p() != null)
                shopParam.shop_id = shop.p().replaceAll("&", " ");
            if (shop.q() != null)
                shopParam.shop_name = shop.q().replaceAll("&", " ");
            if (!TextUtils.isEmpty(shop.l())) {
                // l() is used as a format pattern filled with the shop name; for example pattern
                // "Is %s open?" with name "A&B" gives "Is A&B open?", then "Is A B open?".
                shopParam.question1 = String.format(shop.l(), shop.q()).replaceAll("&", " ");
            }
            shopParam.answer1 = shop.a();
            if (shop.b() != null)
                shopParam.answer1_str = shop.b().replaceAll("&", " ");
            if (shop.m() != null)
                shopParam.question2 = shop.m().replaceAll("&", " ");
            shopParam.answer2 = shop.c();
            if (shop.d() != null)
                shopParam.answer2_str = shop.d().replaceAll("&", " ");
            if (shop.f() != null)
                shopParam.comment = shop.f().replaceAll("&", " ");

            // 构造照片信息
            List<FineIndoorPhoto> fineIndoorPhotos = FineIndoorDatabase.d().e().y(zhudianId, shop.p());
            // A shop with no photos gets no pictures list, so that field stays unset rather than
            // empty.
            if (fineIndoorPhotos != null && !fineIndoorPhotos.isEmpty()) {
                List<TaskSubmitInfo.PictureParam> pictures = new ArrayList<>();
                for (FineIndoorPhoto photo : fineIndoorPhotos) {
                    TaskSubmitInfo.PictureParam pictureParam = new TaskSubmitInfo.PictureParam();
                    pictureParam.accuracy = photo.a();
                    pictureParam.lat = photo.i();
                    pictureParam.pic_id = photo.o();
                    pictureParam.pic_no = photo.l();
                    pictureParam.lng = photo.j();
                    pictureParam.shoot_orient = photo.m();
                    pictureParam.shoot_time = photo.t();
                    pictures.add(pictureParam);
                }
                shopParam.pictures = pictures;
            }
            shopList.add(shopParam);
        }
        return shopList;
    }


    /**
     * Receives the parsed ExpireResult when the request succeeds.
     */
    public interface SuccessCallback {
        void onSuccess(@NonNull ExpireResult response);
    }

    public interface ErrorCallback {
        void onError(int errno, String errinfo);
    }

    /**
     * Sends one request for the whole floor with floor_type always "0", and returns the ApiCall
     * the network layer hands back.
     */
    public ApiCall submitShops(String taskId, String zhudianId, String floorNo, List<FineIndoorShopInfo> shopInfoList, @NonNull SuccessCallback successCallback, @NonNull ErrorCallback errorCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(ServerConfig.SHOP_SUBMIT_URL);
        requestParams.setRequestType(1);
        requestParams.addParam("zhudian_id", zhudianId);
        requestParams.addParam("task_id", taskId);
        requestParams.addParam("floor_no", floorNo);
        requestParams.addParam("floor_type", "0");

        List<TaskSubmitInfo.ShopParam> shopParams = buildShopParams(zhudianId, shopInfoList);
        // The shop list goes as a single JSON string parameter, not as separate fields.
        requestParams.addParam("shop_details", GsonHolder.getGson().toJson(shopParams));

        // The network is set up before every submit, ahead of fetching the global network
        // instance.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<ExpireResult>() {
            @Override
            public void onSuccess(ExpireResult response) {
                OwnerIsNull.callIfNotNull(successCallback, cb -> cb.onSuccess(response));
            }

            @Override
            public void onError(int errno, String errinfo) {
                OwnerIsNull.callIfNotNull(errorCallback, cb -> cb.onError(errno, errinfo));
            }
        });

    }


}
