/*
 * Returns a new HashMap on each call that maps seven dot-joined string keys to the logic classes
 * that handle them, so callers may change their copy without affecting others. Each key is written
 * as Unicode escapes, with its readable text in the comment just before it. A lookup must match a
 * key exactly, including the dot, to find its class.
 */
package lorvario.task.realname.router;

import com.autonavi.collection.realname.logic.CheckFaceLogic;
import com.autonavi.collection.realname.logic.GetCertifyIdLogic;
import com.autonavi.collection.realname.logic.GetVerifyIdLogic;
import com.autonavi.collection.realname.logic.QueryFaceLoginResultLogic;
import com.autonavi.collection.realname.logic.SignLogic;
import com.autonavi.collection.realname.logic.VerifyLogic;
import com.autonavi.collection.realname.logic.WithdrawLogic;
import com.prinefen.router.logic.AbstractLogic;

import java.util.HashMap;
import java.util.Map;

public class RealNameLogicMap {
    public static Map<String, Class<? extends AbstractLogic>> map() {
        // The initial capacity of 7 matches the number of entries put below.
        Map<String, Class<? extends AbstractLogic>> map = new HashMap<>(7);
        // If two keys ever became equal, the later put would silently replace the earlier class.
        map.put(/*人脸识别.获取可信实人认证唯一标识*/"\u4eba\u8138\u8bc6\u522b.\u83b7\u53d6\u53ef\u4fe1\u5b9e\u4eba\u8ba4\u8bc1\u552f\u4e00\u6807\u8bc6", GetCertifyIdLogic.class);
        map.put(/*人脸识别.查询可信实人认证结果*/"\u4eba\u8138\u8bc6\u522b.\u67e5\u8be2\u53ef\u4fe1\u5b9e\u4eba\u8ba4\u8bc1\u7ed3\u679c", QueryFaceLoginResultLogic.class);
        map.put(/*实名认证.支付宝实名验证*/"\u5b9e\u540d\u8ba4\u8bc1.\u652f\u4ed8\u5b9d\u5b9e\u540d\u9a8c\u8bc1", VerifyLogic.class);
        map.put(/*实名认证.获取verifyId*/"\u5b9e\u540d\u8ba4\u8bc1.\u83b7\u53d6verifyId", GetVerifyIdLogic.class);
        map.put(/*实名认证.支付宝提现*/"\u5b9e\u540d\u8ba4\u8bc1.\u652f\u4ed8\u5b9d\u63d0\u73b0", WithdrawLogic.class);
        map.put(/*实名认证.佩仁协议短链接*/"\u5b9e\u540d\u8ba4\u8bc1.\u4f69\u4ec1\u534f\u8bae\u77ed\u94fe\u63a5", SignLogic.class);
        map.put(/*人脸识别.是否需要人脸识别*/"\u4eba\u8138\u8bc6\u522b.\u662f\u5426\u9700\u8981\u4eba\u8138\u8bc6\u522b", CheckFaceLogic.class);
        return map;
    }
}
