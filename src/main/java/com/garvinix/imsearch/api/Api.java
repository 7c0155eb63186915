/*
 * Declares the Retrofit service that maps each backend endpoint to a method returning an RxJava
 * Observable. Most calls are POSTs that send form fields, a @Body object serialized by the
 * configured converter, or no body at all. Paged lists take the cursor of the previous page in the
 * "next" header. ApiHolder builds two service instances through ApiClient once, and the Companion
 * constant reaches them. ApiDefaults supplies bitmask-driven wrappers that null the cursor for two
 * moment calls, and two @GET methods take a full URL for downloads and location lookup.
 */
package com.garvinix.imsearch.api;

import com.google.gson.internal.LinkedTreeMap;
import com.garvinix.imsearch.entity.BannerEntity;
import com.garvinix.imsearch.entity.CanTalk;
import com.garvinix.imsearch.entity.CommentSuccessEntity;
import com.garvinix.imsearch.entity.EstimateEntity;
import com.garvinix.imsearch.entity.EstimateListEntity;
import com.garvinix.imsearch.entity.FaceVerifyEntity;
import com.garvinix.imsearch.entity.GiftListEntity;
import com.garvinix.imsearch.entity.GlobalConfigCityEntity;
import com.garvinix.imsearch.entity.GlobalConfigEntity;
import com.garvinix.imsearch.entity.IMSignEntity;
import com.garvinix.imsearch.entity.InterActionEntity;
import com.garvinix.imsearch.entity.MineEntity;
import com.garvinix.imsearch.entity.MomentCommentEntity;
import com.garvinix.imsearch.entity.MomentCommentsListEntity;
import com.garvinix.imsearch.entity.MomentListEntity;
import com.garvinix.imsearch.entity.MusicListEntity;
import com.garvinix.imsearch.entity.NotifyReq;
import com.garvinix.imsearch.entity.NotifySayHiEntity;
import com.garvinix.imsearch.entity.OrderResponseEntity;
import com.garvinix.imsearch.entity.RechargeListEntity;
import com.garvinix.imsearch.entity.ReplyCommentsListEntity;
import com.garvinix.imsearch.entity.RequestFeedBack;
import com.garvinix.imsearch.entity.RequestMomentAdd;
import com.garvinix.imsearch.entity.RequestSearchMoment;
import com.garvinix.imsearch.entity.RequestUserList;
import com.garvinix.imsearch.entity.RulesEntity;
import com.garvinix.imsearch.entity.SayHiUserListEntity;
import com.garvinix.imsearch.entity.SendGiftEntity;
import com.garvinix.imsearch.entity.ShareEntity;
import com.garvinix.imsearch.entity.SignInEntity;
import com.garvinix.imsearch.entity.SignInSuccessEntity;
import com.garvinix.imsearch.entity.SimpleGiftListEntity;
import com.garvinix.imsearch.entity.SimpleUserListEntity;
import com.garvinix.imsearch.entity.SingleUserModel;
import com.garvinix.imsearch.entity.TalkEntity;
import com.garvinix.imsearch.entity.UpdateUserEntity;
import com.garvinix.imsearch.entity.UserEntity;
import com.garvinix.imsearch.entity.UserListEntity;
import com.garvinix.imsearch.entity.VisitEntity;
import com.garvinix.imsearch.entity.VisitUserListEntity;
import com.garvinix.imsearch.entity.WordsBean;
import com.garvinix.imsearch.entity.WordsEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime, and each returned Observable is cold: no request
 * goes out until something subscribes, and every new subscription sends the request again.
 */
public interface Api {
    /**
     * A field in an interface is implicitly public static final, so reading Companion initializes
     * ApiHolder, which builds both service instances at that moment.
     */
    ApiHolder Companion = ApiHolder.instance;

    // 登录相关
    @FormUrlEncoded
    @POST("/api/v1/auth/sendCode")
    Observable<ApiResult<Object>> sendCode(@Field("number") String number, @Field("calling_code") String code);

    /**
     * This overload posts to the v2 path and adds random_code and ticket fields, so callers choose
     * between the v1 and v2 endpoints by argument count alone.
     */
    @FormUrlEncoded
    @POST("/api/v2/auth/sendCode")
    Observable<ApiResult<Object>> sendCode(@Field("number") String number, @Field("calling_code") String code, @Field("random_code") String random, @Field("ticket") String ticket);

    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLogin")
    Observable<ApiResult<MineEntity>> phoneLogin(@Field("number") String number, @Field("calling_code") String code, @Field("code") String verifyCode);

    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLoginUseUVerify")
    Observable<ApiResult<MineEntity>> phoneLoginUseUVerify(@Field("token") String token);

    /**
     * Sends an empty POST, while logoutFromGes below posts to the same path with a retry_time form
     * field, so the server sees one endpoint either way.
     */
    @POST("/api/v1/auth/logout")
    Observable<ApiResult<Object>> logout();

    @FormUrlEncoded
    @POST("/api/v1/auth/logout")
    Observable<ApiResult<Object>> logoutFromGes(@Field("retry_time") int retryTime);

    /**
     * The whole contact payload travels as one string in the data field, so callers must serialize
     * it before calling.
     */
    @FormUrlEncoded
    @POST("/api/v1/phone/syncContact")
    Observable<ApiResult<Object>> syncContact(@Field("data") String s);
    // 首页相关

    // 女生列表
    @POST("/api/v2/index/girlUsers")
    Observable<ApiResult<UserListEntity>> girlUsers(@Body RequestUserList userList, @Header("next") String next);

    // VIP列表
    @POST("/api/v2/index/VIPUsers")
    Observable<ApiResult<UserListEntity>> vipUsers(@Body RequestUserList userList, @Header("next") String next);

    // 新人列表
    @POST("/api/v3/index/newUsers")
    Observable<ApiResult<UserListEntity>> newUsers(@Body RequestUserList userList, @Header("next") String next);

    // 我的
    @POST("/api/v3/user/me")
    Observable<ApiResult<MineEntity>> myInfo();

    /**
     * This overload takes no limit and reads the reply as UserListEntity, while the visitList
     * further down posts to the same path with a limit field and reads VisitUserListEntity, so the
     * overload chosen decides how the reply is parsed.
     */
    @POST("/api/v1/friend/visitList")
    Observable<ApiResult<UserListEntity>> visitList(@Header("next") String next);

    /**
     * Retrofit leaves out a header whose value is null, so passing a null cursor here and in the
     * other paged calls sends no next header at all.
     */
    @POST("/api/v2/index/nearby")
    Observable<ApiResult<UserListEntity>> nearby(@Body RequestUserList userList, @Header("next") String next);

    /**
     * Uses the same RequestUserList body and cursor header as nearby but posts to the nearbyDist
     * path.
     */
    @POST("/api/v1/index/nearbyDist")
    Observable<ApiResult<UserListEntity>> nearbyDist(@Body RequestUserList userList, @Header("next") String next);

    // 首页banner
    @POST("/api/v1/misc/banners")
    Observable<ApiResult<List<BannerEntity>>> banners();

    // 发招呼
    @POST("/api/v1/friend/sayHi")
    Observable<ApiResult<NotifySayHiEntity>> sayHi(@Body NotifyReq notifyReq);

    /**
     * Empty POST whose reply is parsed into the same NotifySayHiEntity type that sayHi returns.
     */
    @POST("/api/v2/misc/notify")
    Observable<ApiResult<NotifySayHiEntity>> notifyV2();

    @FormUrlEncoded
    @POST("/api/v1/misc/fixWechat")
    Observable<ApiResult<Object>> fixWechat(@Field("wx") String wx, @Field("img") String img);

    @FormUrlEncoded
    @POST("/api/v1/friend/like")
    Observable<ApiResult<Object>> like(@Field("user_id") String userId);

    /**
     * use_diamond is sent as a string rather than a boolean, so the caller fixes its exact form on
     * the wire; buyTalkChance below takes the same pair of fields.
     */
    @FormUrlEncoded
    @POST("/api/v2/friend/getWechat")
    Observable<ApiResult<Object>> getWechat(@Field("user_id") String userId, @Field("use_diamond") String useDiamond);

    @FormUrlEncoded
    @POST("/api/v1/friend/buyTalkChance")
    Observable<ApiResult<Object>> buyTalkChance(@Field("user_id") String userId, @Field("use_diamond") String useDiamond);

    @FormUrlEncoded
    @POST("/api/v2/friend/canTalk")
    Observable<ApiResult<CanTalk>> canTalk(@Field("user_id") String userId);

    /**
     * The body and the reply have different types: an UpdateUserEntity goes out and a UserEntity
     * comes back.
     */
    @POST("/api/v1/user/update")
    Observable<ApiResult<UserEntity>> userUpdate(@Body UpdateUserEntity updateUserEntity);

    // im
    @POST("/api/v1/im/timSign")
    Observable<ApiResult<IMSignEntity>> timSign();

    // config
    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v2/misc/config")
    Observable<ApiResult<GlobalConfigEntity>> getConfig();

    /**
     * Like getConfig and getConfigCity, this request carries Cache-Control with max-age 3600,
     * which allows a reply up to one hour old to be reused.
     */
    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v1/misc/policy")
    Observable<ApiResult<RulesEntity>> getPolicy();

    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v1/misc/city")
    Observable<ApiResult<GlobalConfigCityEntity>> getConfigCity();

    /**
     * 贴贴: 辨别圈子列表
     *
     */
    @POST("/api/v2/moment/search")
    Observable<ApiResult<MomentListEntity>> moment(@Body RequestSearchMoment requestSearchMoment, @Header("next") String next);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/like")
    Observable<ApiResult<Object>> momentLike(@Field("obj_id") String objId);

    /**
     * 我的贴贴
     *
     */
    @POST("/api/v2/moment/my")
    Observable<ApiResult<MomentListEntity>> momentMy(@Header("next") String next);

    @POST("/api/v1/moment/backgroundMusic")
    Observable<ApiResult<MusicListEntity>> backgroundMusic();
    /**
     * 到人数
     *
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/likeUsers")
    Observable<ApiResult<SimpleUserListEntity>> momentLikeUsers(@Field("limit") int limit, @Field("obj_id") int objId, @Header("next") String next);

    /**
     * wordsRecommend and wordsList are both empty POSTs but parse into different types,
     * WordsEntity and WordsBean.
     */
    @POST("/api/v1/words/recommend")
    Observable<ApiResult<WordsEntity>> wordsRecommend();

    @POST("/api/v1/words/list")
    Observable<ApiResult<WordsBean>> wordsList();

    /**
     * wordsAdd sends the text itself, while wordsDelete below names the entry by its obj_id
     * string.
     */
    @FormUrlEncoded
    @POST("/api/v1/words/add")
    Observable<ApiResult<Object>> wordsAdd(@Field("content") String content);

    @FormUrlEncoded
    @POST("/api/v1/words/delete")
    Observable<ApiResult<Object>> wordsDelete(@Field("obj_id") String objId);

    /**
     * 发贴
     *
     */
    @POST("/api/v1/moment/add")
    Observable<ApiResult<Object>> momentAdd(@Body RequestMomentAdd requestMomentAdd);


    /**
     * Takes the id as a form field and the cursor as a header; ApiDefaults.momentUserWithDefaults
     * can call it with a null cursor.
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/user")
    Observable<ApiResult<MomentListEntity>> momentUser(@Field("obj_id") String obj_id, @Header("next") String next);

    /**
     * 删除我的或我贴贴的贴
     *
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/delete")
    Observable<ApiResult<Object>> deleteMoment(@Field("obj_id") String obj_id);


    /**
     * 发表评论
     *
     */
    @POST("/api/v1/comment/add")
    Observable<ApiResult<CommentSuccessEntity>> commentAdd(@Body MomentCommentEntity momentCommentEntity);


    /**
     * 获取评论列表
     *
     */
    @FormUrlEncoded
    @POST("/api/v1/comment/list")
    Observable<ApiResult<MomentCommentsListEntity>> momentCommentList(@Field("target_id") long target_id, @Field("limit") int limit, @Header("next") String next);

    /**
     * 获取回复的评论列表
     *
     */
    @FormUrlEncoded
    @POST("/api/v1/comment/replies")
    Observable<ApiResult<ReplyCommentsListEntity>> momentReplies(@Field("obj_id") long obj_id, @Field("limit") int limit, @Header("next") String next);


    /**
     * 圈子-通知
     *
     */
    @POST("/api/v1/interaction/list")
    Observable<ApiResult<InterActionEntity>> interActionList(@Header("next") String next);

    // 圈子界面的喜欢列表
    @FormUrlEncoded
    @POST("/api/v1/friend/likeList")
    Observable<ApiResult<SimpleUserListEntity>> likeList(@Field("limit") int limit, @Header("next") String next);

    // 圈子界面的喜欢我列表
    @FormUrlEncoded
    @POST("/api/v1/friend/likeMeList")
    Observable<ApiResult<SimpleUserListEntity>> likeMeList(@Field("limit") int limit, @Header("next") String next);

    // 拉黑用户
    @FormUrlEncoded
    @POST("/api/v1/friend/block")
    Observable<ApiResult<Object>> blockUser(@Field("user_id") String userId);

    // 取消拉黑
    @FormUrlEncoded
    @POST("/api/v1/friend/unblock")
    Observable<ApiResult<Object>> unBlockUser(@Field("user_id") String userId);

    // 圈子界面的黑名单列表
    @FormUrlEncoded
    @POST("/api/v1/friend/blackList")
    Observable<ApiResult<SimpleUserListEntity>> blackList(@Field("limit") int limit, @Header("next") String next);

    // 谁看过我
    @FormUrlEncoded
    @POST("/api/v1/friend/visitList")
    Observable<ApiResult<VisitUserListEntity>> visitList(@Field("limit") int limit, @Header("next") String next);

    // 我看过的人
    @FormUrlEncoded
    @POST("/api/v1/friend/myViewUserList")
    Observable<ApiResult<VisitUserListEntity>> myViewUserList(@Field("limit") int limit, @Header("next") String next);

    /**
     * Has the same limit-plus-cursor shape as the other friend lists, with the reply parsed into
     * SayHiUserListEntity.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/sayHiList")
    Observable<ApiResult<SayHiUserListEntity>> sayHiList(@Field("limit") int limit, @Header("next") String next);

    /**
     * viewBasic and friendView below both post user_id to v3 friend paths and parse into
     * SingleUserModel, differing only in path.
     */
    @FormUrlEncoded
    @POST("/api/v3/friend/viewBasic")
    Observable<ApiResult<SingleUserModel>> viewBasic(@Field("user_id") String uid);

    @FormUrlEncoded
    @POST("/api/v3/friend/view")
    Observable<ApiResult<SingleUserModel>> friendView(@Field("user_id") String uid);

    @FormUrlEncoded
    @POST("/api/v1/friend/viewMedia")
    Observable<ApiResult<Object>> friendViewMedia(@Field("media_id") String mediaId);

    /**
     * 订单
     *
     */
    @POST("/api/v1/order/diamondProducts")
    Observable<ApiResult<RechargeListEntity>> diamondProducts();

    @POST("/api/v1/gift/list")
    Observable<ApiResult<GiftListEntity>> giftList();

    @POST("/api/v1/gift/send")
    Observable<ApiResult<Object>> giftSend(@Body SendGiftEntity updateUserEntity);

    /**
     * type and limit are passed through as int form fields with no check here.
     */
    @FormUrlEncoded
    @POST("/api/v1/gift/records")
    Observable<ApiResult<SimpleGiftListEntity>> giftRecords(@Field("type") int type, @Field("limit") int limit, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v2/misc/confirmNotify")
    Observable<ApiResult<Object>> confirmNotify(@Field("notify_id") String notifyId);

    /**
     * All three order fields are strings, and the reply parses into OrderResponseEntity.
     */
    @FormUrlEncoded
    @POST("/api/v1/order/create")
    Observable<ApiResult<OrderResponseEntity>> orderCreate(@Field("product_id") String productId, @Field("product_type") String productType, @Field("pay_channel") String payChannel);

    @POST("/api/v1/device/active")
    @FormUrlEncoded
    Observable<ApiResult<Object>> deviceActive(@Field("device") String device, @Field("imei") String imei, @Field("android_id") String androidId, @Field("mac") String mac, @Field("oaid") String oaid);

    @POST("/api/v1/user/addAlbum")
    @FormUrlEncoded
    Observable<ApiResult<Object>> addAlbum(@Field("url") String url, @Field("url_type") int urlType);

    @POST("/api/v1/user/deleteVoiceIntro")
    Observable<ApiResult<Object>> deleteVoiceIntro();

    @POST("/api/v1/user/delAlbum")
    @FormUrlEncoded
    Observable<ApiResult<Object>> delAlbum(@Field("media_id") String mediaId);

    @POST("/api/v1/misc/feedback")
    Observable<ApiResult<Object>> feedback(@Body RequestFeedBack requestFeedBack);

    /**
     * The payload has no entity class and is parsed into Gson's LinkedTreeMap, so callers read
     * values by string key.
     */
    @POST("/api/v1/misc/getCertFeedBack")
    Observable<ApiResult<LinkedTreeMap<String, Object>>> getCertFeedBack();

    @POST("/api/v1/friend/talkList")
    Observable<ApiResult<TalkEntity>> talkList();

    @POST("/api/v1/share/inviteUrl")
    Observable<ApiResult<Object>> inviteUrl();

    @POST("/api/v1/friend/lastVisit")
    Observable<ApiResult<VisitEntity>> lastVisit();

    @POST("/api/v1/misc/getSharedLink")
    Observable<ApiResult<ShareEntity>> getSharedLink();

    @POST("/api/v1/activity/signInDetail")
    Observable<ApiResult<SignInEntity>> signInDetail();

    @POST("/api/v1/activity/signIn")
    Observable<ApiResult<SignInSuccessEntity>> signIn();
    @POST("/api/v1/order/products")
    Observable<ApiResult<RechargeListEntity>> orderProducts();

    /**
     * estimateList takes only a cursor header and no limit field, so it sends no form body.
     */
    @POST("/api/v1/friend/estimateList")
    Observable<ApiResult<EstimateListEntity>> estimateList(@Header("next") String next);

    /**
     * img_data carries the image content as a form string, and the result parses into
     * FaceVerifyEntity; getDetectInfo below queries by order_no and nonce.
     */
    @POST("/api/v2/misc/detectAuth")
    @FormUrlEncoded
    Observable<ApiResult<FaceVerifyEntity>> detectAuth(@Field("img_data") String imgData);

    @FormUrlEncoded
    @POST("/api/v2/misc/getDetectInfo")
    Observable<ApiResult<Object>> getDetectInfo(@Field("order_no") String orderNo, @Field("nonce") String nonce);

    @FormUrlEncoded
    @POST("/api/v1/user/syncGetuiCid")
    Observable<ApiResult<Object>> syncGetuiCid(@Field("cid") String cid);

    /**
     * Reads the same untyped map reply as getCertFeedBack.
     */
    @POST("/api/v1/qiniu/getUploadToken")
    Observable<ApiResult<LinkedTreeMap<String, Object>>> getUploadToken();

    /**
     * This is the only endpoint here whose payload is typed as a plain String.
     */
    @FormUrlEncoded
    @POST("/api/v1/publicShare/getKey")
    Observable<ApiResult<String>> getKey(@Field("key") String key);

    /**
     * The four scores go out as separate int fields, and no range is checked before sending.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/estimate")
    Observable<ApiResult<EstimateEntity>> estimate(@Field("user_id") String user_id, @Field("body_score") int bodyScore, @Field("face_score") int faceScore, @Field("humour_score") int humourScore, @Field("patient_score") int patientScore);

    @Streaming
    @GET
    public Observable<ResponseBody> download(@Url String url);

    /**
     * The caller supplies the full URL, and the reply JSON is mapped into LocationResult, which
     * keeps only its loc field.
     */
    @GET
    Observable<LocationResult> requestLocation(@Url String googleMapApi);

    // Helpers for calls that leave the optional "next" header out
    static final class ApiDefaults {
        /**
         * The int is a bitmask in which bit value 1 marks the cursor as omitted, so str becomes
         * null before momentMy is called. For example, mask 1 with str "abc" calls momentMy(null),
         * while mask 0 keeps "abc".
         */
        public static /* synthetic */ Observable momentMyWithDefaults(Api api, String str, int i, Object obj) {
            // A non-null last argument aborts with UnsupportedOperationException before any
            // request is built.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: momentMy");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            return api.momentMy(str);
        }

        /**
         * Here the cursor is the second value, so bit value 2 controls it, bit 1 is ignored, and
         * the id always passes through. For example, mask 3 with ("42", "c") calls
         * momentUser("42", null).
         */
        public static /* synthetic */ Observable momentUserWithDefaults(Api api, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: momentUser");
            }
            if ((i & 2) != 0) {
                str2 = null;
            }
            return api.momentUser(str, str2);
        }
    }

    // Holds the two service instances built by ApiClient
    final class ApiHolder {
        /**
         * Created first during class initialization; Api.Companion points at this single instance.
         */
        public static final ApiHolder instance = new ApiHolder();
        /**
         * Both services are built once, when ApiHolder is first initialized, and every caller
         * shares them; an exception thrown inside ApiClient here surfaces as an
         * ExceptionInInitializerError on first use.
         */
        private static final Api mainApi = ApiClient.INSTANCE.createService(Api.class);
        /**
         * The second service comes from createIpService, and callers reach it through getAltApi
         * instead of getApi.
         */
        private static final Api altApi = ApiClient.INSTANCE.createIpService(Api.class);

        /**
         * The private constructor keeps instance as the only ApiHolder.
         */
        private ApiHolder() {
        }

        public final Api getApi() {
            return mainApi;
        }

        public final Api getAltApi() {
            return altApi;
        }
    }
}
