package com.obdara.hledo.data.netData

import com.obdara.hledo.data.entry.entry.EntryLoginEntity
import com.obdara.hledo.data.entry.partner.PartnerEntry
import com.obdara.hledo.data.entry.partner.PartnerRecordEntry
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend's endpoints. */
interface ApiService {
    @FormUrlEncoded
    @POST("api/user/login")
    fun login(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Single<BaseInitResponse<EntryLoginEntity>>

    @GET("api/partner/info")
    fun getPartner(): Single<BaseInitResponse<PartnerEntry>>

    @GET("api/partner/info")
    fun getInviteRel(): Single<BaseInitResponse<PartnerEntry>>

    @GET("api/partner/records")
    fun getParentRd(): Single<BaseInitResponse<PartnerRecordEntry>>

    // Feedback and search (step 4)
    @retrofit2.http.Multipart
    @POST("api/feedback/upload")
    fun uploadFile(@retrofit2.http.Part file: okhttp3.MultipartBody.Part): Single<BaseInitResponse<com.obdara.hledo.data.entry.my.report.FbReportUploadFileEntry>>

    @FormUrlEncoded
    @POST("api/feedback/submit")
    fun submitReport(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Single<BaseInitResponse<String>>

    @GET("api/search/extend")
    fun getSearchExtend(@retrofit2.http.QueryMap map: Map<String, @JvmSuppressWildcards Any>): Single<BaseInitResponse<MutableList<com.obdara.hledo.data.entry.scout.ScoutAroundExtendEntry>>>
}
