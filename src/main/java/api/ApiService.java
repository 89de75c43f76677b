package api;

import com.ixvebex.pc.bean.AdvertorialData;
import com.ixvebex.pc.bean.WxUserInfo;
import com.ixvebex.pc.bean.base.BaseListResp;
import com.ixvebex.pc.bean.base.BaseResp;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints (paths under the base URL; form-encoded POST). Their replies are the bodies
 * as typed here, not the dataBody envelope of {@link http.HttpClient}.
 */
public interface ApiService {

    /** Articles of a city, one page: {items, page}. */
    @FormUrlEncoded
    @POST("adviser/article/getAdvertorialList.do")
    Observable<BaseListResp<AdvertorialData>> getAdvertorialList(@Field("cityId") int cityId,
                                                                 @Field("type") int type,
                                                                 @Field("adviserId") int adviserId,
                                                                 @Field("page") int page,
                                                                 @Field("pageSize") int pageSize);

    /** URL of the adviser's WeChat official-account QR code, as plain text. */
    @FormUrlEncoded
    @POST("adviser/wechat/getQrCodeUrl.do")
    Observable<ResponseBody> getQrCodeUrl(@Field("adviserId") int adviserId);

    /** The WeChat user bound under openId. */
    @FormUrlEncoded
    @POST("adviser/wechat/getWxUserInfo.do")
    Observable<WxUserInfo> getWxUserInfo(@Field("openId") String openId);

    /** Unbinds openId; envelope code 0 = unbound. */
    @FormUrlEncoded
    @POST("adviser/wechat/unbind.do")
    Observable<BaseResp<String>> unbindWeChat(@Field("openId") String openId);
}
