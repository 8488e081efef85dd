/*
 * Handles a collect response: if isOk, it shows a confirmation through AdLogger and, when result
 * is present, inserts a VideoCollectionEntry holding its vod_id and type_pid through
 * VideoDatabase.collectionDao.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.obdara.hledo.data.database.local.table.VideoCollectionEntry
import com.obdara.hledo.data.entry.sight.CollectionSightLookVideoEntry
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.VideoDatabase
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 视界观看界面  收藏请求
 */
class SightLookCollectObserver : SingleObserver<BaseInitResponse<CollectionSightLookVideoEntry>> {
    override fun onSuccess(response: BaseInitResponse<CollectionSightLookVideoEntry>) {
        // 判断是否收藏成功
        if (response.isOk) {
            // The message is shown before the result check, so it also appears when result is
            // null.
            AdLogger.show("已收藏，可在我的页面快速找到")
            if (response.result != null) {
                val entry = VideoCollectionEntry()

                response.result?.let {
                    entry.id = it.vod_id

                    entry.type_pid = it.type_pid

                    VideoDatabase.collectionDao().insert(entry)
                }
            }

        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Errors are ignored here, and a response that is not ok does nothing either.
     */
    override fun onError(e: Throwable) {
    }
}
