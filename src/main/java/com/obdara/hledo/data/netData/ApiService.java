/*
 * Declares the backend's HTTP endpoints for Retrofit, and RetrofitUtil.getService() builds the one
 * implementation. No method takes a token parameter, because that client adds the token header to
 * every request. Each method returns an RxJava2 Single that emits the body parsed into
 * BaseInitResponse<T>, or fails with an HttpException on a non-2xx reply. Reads are GETs whose
 * parameters come from a @QueryMap or a single @Query. Writes are form-encoded POSTs whose fields
 * come from a @FieldMap, each value sent as its toString(). Paths have no leading slash, so they
 * resolve under the base URL's path rather than replacing it.
 */
package com.obdara.hledo.data.netData;

import com.obdara.hledo.data.entry.adenter.AdInfoEntry;
import com.obdara.hledo.data.entry.adenter.RewardCountEntry;
import com.obdara.hledo.data.entry.entry.EntryLoginEntity;
import com.obdara.hledo.data.entry.my.MySelfUserInfoEntry;
import com.obdara.hledo.data.entry.my.report.FbReportUploadFileEntry;
import com.obdara.hledo.data.entry.partner.PartnerEntry;
import com.obdara.hledo.data.entry.partner.PartnerRecordEntry;
import com.obdara.hledo.data.entry.scout.ScoutAroundExtendEntry;
import com.obdara.hledo.data.entry.sight.CommentSightLookSuccessEntry;
import com.obdara.hledo.data.entry.sight.SightLookBarrageListEntry;
import com.obdara.hledo.data.entry.sight.SightLookCommentEntry;
import com.obdara.hledo.data.entry.sight.SightLookShareDataEntry;
import com.obdara.hledo.data.entry.top.BattenTopTitleEntry;
import com.obdara.hledo.data.entry.top.HotSearchEntry;
import com.obdara.hledo.data.entry.top.SeniorityEntry;
import com.obdara.hledo.data.entry.vd.VideoDetailBean;
import com.obdara.hledo.data.entry.vd.VideoDetailEntity;
import com.whtlh.cchnn.httpCommon.BaseInitResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The backend's endpoints (Java, so that Kotlin reads getX() both as a call and as property x). */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/user/login")
    Single<BaseInitResponse<EntryLoginEntity>> login(@FieldMap Map<String, Object> map);

    /**
     * getPartner and getInviteRel both GET api/partner/info and parse the same PartnerEntry, so
     * the two names reach the same data.
     */
    @GET("api/partner/info")
    Single<BaseInitResponse<PartnerEntry>> getPartner();

    @GET("api/partner/info")
    Single<BaseInitResponse<PartnerEntry>> getInviteRel();

    @GET("api/partner/records")
    Single<BaseInitResponse<PartnerRecordEntry>> getPartnerRecords();

    @GET("api/ad/start")
    Single<BaseInitResponse<AdInfoEntry>> getDkEnterAdInfo();

    /**
     * getSouYeTitle and getHomeTitles make the same request to api/home/titles. The map's entries
     * become query parameters, and an empty map sends none.
     */
    @GET("api/home/titles")
    Single<BaseInitResponse<List<BattenTopTitleEntry>>> getSouYeTitle(@QueryMap Map<String, Object> params);

    @GET("api/home/titles")
    Single<BaseInitResponse<List<BattenTopTitleEntry>>> getHomeTitles(@QueryMap Map<String, Object> params);

    @GET("api/home/hot_search")
    Single<BaseInitResponse<List<HotSearchEntry>>> getHotSearch();

    @GET("api/user/info")
    Single<BaseInitResponse<MySelfUserInfoEntry>> getUserInfo();

    @GET("api/rank/tabs")
    Single<BaseInitResponse<List<SeniorityEntry>>> getRankTabs();

    /**
     * The id is appended as a query parameter: for example, getRankList(3) requests
     * api/rank/list?id=3 under the base URL.
     */
    @GET("api/rank/list")
    Single<BaseInitResponse<List<SeniorityEntry>>> getRankList(@Query("id") int id);

    @FormUrlEncoded
    @POST("api/user/invite")
    Single<BaseInitResponse<Object>> reportInvite(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/ad/report")
    Single<BaseInitResponse<Object>> reportAdEvent(@FieldMap Map<String, Object> map);

    /**
     * This POST has no parameters, so Retrofit sends an empty body. The reply is typed as a
     * RewardCountEntry, like getRewardConfig's.
     */
    @POST("api/ad/reward")
    Single<BaseInitResponse<RewardCountEntry>> requestReward();

    @GET("api/ad/reward_config")
    Single<BaseInitResponse<RewardCountEntry>> getRewardConfig();

    // feedback and search
    @Multipart
    @POST("api/feedback/upload")
    Single<BaseInitResponse<FbReportUploadFileEntry>> uploadFile(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("api/feedback/submit")
    Single<BaseInitResponse<String>> submitReport(@FieldMap Map<String, Object> map);

    @GET("api/search/extend")
    Single<BaseInitResponse<List<ScoutAroundExtendEntry>>> getSearchExtend(@QueryMap Map<String, Object> map);

    // video screen
    @GET("api/sys/conf")
    Single<BaseInitResponse<String>> getSysConf(@QueryMap Map<String, Object> map);

    /**
     * getDetailInfo and getCollectionItemInfo make the same GET to api/video/detail and both parse
     * a VideoDetailEntity. Which video comes back depends only on the map passed.
     */
    @GET("api/video/detail")
    Single<BaseInitResponse<VideoDetailEntity>> getDetailInfo(@QueryMap Map<String, Object> map);

    @GET("api/video/detail")
    Single<BaseInitResponse<VideoDetailEntity>> getCollectionItemInfo(@QueryMap Map<String, Object> map);

    /**
     * Returns a single episode as a VideoDetailBean, not a whole VideoDetailEntity.
     */
    @GET("api/video/collection_info")
    Single<BaseInitResponse<VideoDetailBean>> getCollectionInfo(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/video/lelink")
    Single<BaseInitResponse<String>> videoLeLink(@FieldMap Map<String, Object> map);

    /**
     * Posts to api/video/stay_time. The short-video screen's reportStayTime posts to
     * api/short/stay_time instead.
     */
    @FormUrlEncoded
    @POST("api/video/stay_time")
    Single<BaseInitResponse<String>> videoStayTime(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/video/parse_report")
    Single<BaseInitResponse<Object>> reportSourceParse(@FieldMap Map<String, Object> map);

    // video screen: comments, barrage, share, collect, feedback, verify
    @GET("api/video/share")
    Single<BaseInitResponse<SightLookShareDataEntry>> videoInfoShare(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/video/collect")
    Single<BaseInitResponse<String>> videoCollection(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/video/feedback")
    Single<BaseInitResponse<String>> sightFeedbackSubmit(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/barrage/add")
    Single<BaseInitResponse<String>> addBarrage(@FieldMap Map<String, Object> map);

    @GET("api/barrage/list")
    Single<BaseInitResponse<List<SightLookBarrageListEntry>>> getBarrageList(@QueryMap Map<String, Object> map);

    /**
     * sendVerifyMessage here and sendVerifyCode further down post to the same
     * api/user/verify_code.
     */
    @FormUrlEncoded
    @POST("api/user/verify_code")
    Single<BaseInitResponse<String>> sendVerifyMessage(@FieldMap Map<String, Object> map);

    @GET("api/comment/list")
    Single<BaseInitResponse<SightLookCommentEntry>> getCommentList(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/comment/add")
    Single<BaseInitResponse<CommentSightLookSuccessEntry>> addComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/comment/delete")
    Single<BaseInitResponse<String>> deleteComment(@FieldMap Map<String, Object> map);
    // the short-video screen
    @GET("api/short/detail")
    Single<BaseInitResponse<VideoDetailEntity>> getVideoDetail(@QueryMap Map<String, Object> params);


    /**
     * Same GET api/sys/conf as getSysConf, with the reply's data also typed as a String.
     */
    @GET("api/sys/conf")
    Single<BaseInitResponse<String>> getConfig(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/short/stay_time")
    Single<BaseInitResponse<String>> reportStayTime(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/verify_code")
    Single<BaseInitResponse<String>> sendVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/short/feedback")
    Single<BaseInitResponse<String>> submitFeedback(@FieldMap Map<String, Object> params);

    /**
     * Returns the same EntryLoginEntity type as login, so the result of either login path parses
     * into one type.
     */
    @FormUrlEncoded
    @POST("api/user/visitor_login")
    Single<BaseInitResponse<EntryLoginEntity>> visitorLogin(@FieldMap Map<String, Object> params);
}
