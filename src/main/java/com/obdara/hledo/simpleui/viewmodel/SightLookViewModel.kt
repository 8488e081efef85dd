/*
 * Backs the video playback screen. It holds observable state for the title, info line, score,
 * episode label, comment count and collection icon, plus item lists for episodes, variety
 * episodes, collections and comments, and one-shot events the screen observes. Network calls go
 * through RetrofitUtil's service wrapped in RxUtil transformers, and their observers write results
 * into these fields or fire events, so the view reacts instead of being called back. Selection
 * methods compare selectedTypeId with currentVideoId to decide whether an episode choice stays on
 * this screen or restarts it. Disposables kept for collection info, item info and barrage requests
 * let a new request cancel the one still running.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdara.hledo.data.database.local.table.VideoDownloadEntity
import com.obdara.hledo.data.entry.UserInfoEntry
import com.obdara.hledo.data.entry.sight.CommentSightLookListEntry
import com.obdara.hledo.data.entry.sight.CommentSightLookSuccessEntry
import com.obdara.hledo.data.entry.sight.DownloadSightLookAddSuccessEntry
import com.obdara.hledo.data.entry.sight.SightLookBarrageListEntry
import com.obdara.hledo.data.entry.sight.SightLookCommentEntry
import com.obdara.hledo.data.entry.sight.SightLookShareDataEntry
import com.obdara.hledo.data.entry.sight.SightLookUrlEntry
import com.obdara.hledo.data.entry.vd.ExtraListEntry
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.activity.SightLookActivity
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.NetworkUtils as AppUtils
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.CheckInfo as CheckPageInfo
import com.dormelor.sdk.library.CollectionDbHelper
import com.dormelor.sdk.library.DetailResult as CollectionInfoResult
import com.dormelor.sdk.library.ExtraListItemViewModel
import com.dormelor.sdk.library.GsonUtil
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.OkHttpUtil
import com.dormelor.sdk.library.RetryWithDelay
import com.dormelor.sdk.library.RxUtil
import com.dormelor.sdk.library.SightLookCommentItemViewModel
import com.dormelor.sdk.library.SightLookVarietySetNumItemViewModel
import com.dormelor.sdk.library.SightLookVideoSetNumItemViewModel
import com.dormelor.sdk.library.DownloadCountStore as SpUtils
import com.dormelor.sdk.library.StringUtil
import com.dormelor.sdk.library.TimeFormatter
import com.dormelor.sdk.library.UrlParseResult
import com.dormelor.sdk.library.UserSession as UserUtils
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.google.gson.reflect.TypeToken
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Response

class SightLookViewModel : BaseFootViewModel {

    /**
     * Handle of the latest getSightCollectionInfo request. A new call disposes it while it is
     * still running, so only the newest answer reaches collectionInfoEvent.
     */
    var collectionDisposable: Disposable? = null
    /**
     * Copied from upload_user_id each time loadSightDetailInfo shows a detail.
     */
    var uploadUserId: Int = 0
    /**
     * Handle of the latest loadSightCollectionItemInfo request, disposed before a new one starts.
     */
    var itemInfoDisposable: Disposable? = null
    /**
     * Comment count shown in commentCountText and commentTitle. It takes the server total on every
     * OK page, goes up by one in addLocalComment and down by one on a local delete.
     */
    private var commentTotal: Int = 0
    /**
     * Id of the collection item chosen in collectionList. Whenever it differs from selectedTypeId,
     * episode taps restart the screen instead of switching in place.
     */
    var currentVideoId: Int = 0
    /**
     * Handle of the latest barrage list request, disposed before a new one is sent.
     */
    private var barrageDisposable: Disposable? = null
    /**
     * Paging cursor for comments: the id of the last comment loaded. Zero means the next request
     * asks for the first page.
     */
    private var lastDiscussId: Int = 0
    /**
     * Collection id that this screen's episode lists belong to. selectCollection, selectEpisode,
     * selectVarietyEpisode and updateEpisodeSelection all compare it with currentVideoId.
     */
    var selectedTypeId: Int = 0
    var retryCount: Int = 2
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the view model. postDownloadVideo queues work on it.
     */
    var handler: Handler? = Handler()

    constructor(application: Application) : super(application)

    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Starts true, so barrage display is on until the screen changes it.
     */
    val showBarrage: ObservableField<Boolean> = ObservableField(true)
    val uploaderName: ObservableField<String> = ObservableField()
    val uploaderAvatar: ObservableField<String> = ObservableField()
    val videoTitle: ObservableField<String> = ObservableField("")
    val videoInfo: ObservableField<String> = ObservableField("")
    val doubanScore: ObservableField<String> = ObservableField("")
    val episodeText: ObservableField<String> = ObservableField("")
    /**
     * showError, showNetworkError, showCheckPage, showVipPage and showLoading together pick what
     * covers the player area. loadSightDetailInfo, getSightPublicStringSysConf and retryCommand
     * switch between them.
     */
    val showError: ObservableField<Boolean> = ObservableField(false)
    val showNetworkError: ObservableField<Boolean> = ObservableField(false)
    val showCheckPage: ObservableField<Boolean> = ObservableField(false)
    val showVipPage: ObservableField<Boolean> = ObservableField(false)
    val phoneText: ObservableField<String> = ObservableField("")
    val codeText: ObservableField<String> = ObservableField("")
    val showVerifyDialog: ObservableField<Boolean> = ObservableField(false)
    val showVerifyCode: ObservableField<Boolean> = ObservableField(false)
    val showFeedback: ObservableField<Boolean> = ObservableField(false)
    /**
     * Index of the chosen episode in videoSetList or varietyList. It is set by a tap and by the
     * list builders that take a selected index.
     */
    val selectedEpisodeIndex: ObservableField<Int> = ObservableField(0)
    val selectedCollectionIndex: ObservableField<Int> = ObservableField(0)
    /**
     * Holds the count in full-width parentheses, for example "（12）".
     */
    val commentCountText: ObservableField<String> = ObservableField()
    /**
     * Starts as the bare title. Once the count is known and above zero, the count is put in front
     * of it.
     */
    val commentTitle: ObservableField<String> = ObservableField("评论")
    /**
     * Drawable picked by loadSightDetailInfo from whether CollectionDbHelper lists the video id as
     * collected.
     */
    val collectionIcon: ObservableField<Drawable> = ObservableField()
    val isCollected: ObservableField<Boolean> = ObservableField(false)
    val showEpisodePopup: ObservableField<Boolean> = ObservableField(false)
    /**
     * Starts true, so the loading state shows until a detail answer or an error replaces it.
     */
    val showLoading: ObservableField<Boolean> = ObservableField(true)
    val speedIndex: ObservableField<Int> = ObservableField(0)
    val showSpeedPanel: ObservableField<Boolean> = ObservableField(false)
    val definitionIndex: ObservableField<Int> = ObservableField(0)
    val showDefinitionPanel: ObservableField<Boolean> = ObservableField(false)
    val barrageSizeIndex: ObservableField<Int> = ObservableField(0)

    /**
     * Fired when the detail request or the p2p config request ends in error after its retries.
     */
    val loadErrorEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val loginRequiredEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Carries CheckPageInfo built from the check page url, vid and request type. Detail answers
     * always use request type 0, while collection answers pass the caller's request type on the
     * next event.
     */
    val detailCheckPageEvent: SingleLiveEvent<CheckPageInfo> = SingleLiveEvent()
    val collectionCheckPageEvent: SingleLiveEvent<CheckPageInfo> = SingleLiveEvent()
    /**
     * Result of the udp_url and reload_count chain. It is 1 when any step fails or answers not-OK,
     * and 2 only when both steps succeed.
     */
    val configStateEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Episode index chosen by a tap on this screen. episodePositionEvent, by contrast, reports
     * positions set while building or syncing a list.
     */
    val episodeSelectEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    val backEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val fullScreenEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val barrageSwitchEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val barrageSettingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val isCommentEmpty: ObservableField<Boolean> = ObservableField(false)
    /**
     * Fired when an OK comment page comes back with no items.
     */
    val noMoreCommentEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val commentLoadedEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val downloadEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val feedbackEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val speedEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val commentClearEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val episodeMoreEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val shareEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val collectionMoreEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val varietyMoreEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val closePopupEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val commentInputEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Full detail of the video, sent once it passes the check-page and VIP tests.
     */
    val videoDetailEvent: SingleLiveEvent<VideoDetailEntity> = SingleLiveEvent()
    /**
     * Item info loaded for a collection the user switched to. It is fired before the episode label
     * is updated.
     */
    val collectionItemEvent: SingleLiveEvent<VideoDetailEntity> = SingleLiveEvent()
    /**
     * Fired when the tapped collection is the one identified by selectedTypeId, so no item info is
     * requested.
     */
    val sameCollectionEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val episodePositionEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    val collectionPositionEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    val shareDataEvent: SingleLiveEvent<SightLookShareDataEntry> = SingleLiveEvent()
    /**
     * Receives an empty list on error or on a not-OK answer. An OK answer with no items emits
     * nothing, so observers keep what they had.
     */
    val barrageListEvent: SingleLiveEvent<List<SightLookBarrageListEntry>> = SingleLiveEvent()
    /**
     * Echoes the sent text once the server accepts a barrage.
     */
    val barrageAddEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val collectClickEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val p2pConfigLoadedEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Carries the collection detail, or null on error, together with the request type the caller
     * passed.
     */
    val collectionInfoEvent: SingleLiveEvent<CollectionInfoResult> = SingleLiveEvent()
    val definitionEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Each list below is paired with an ItemBinding that names the layout for its rows and the
     * binding variable each item view model is put into.
     */
    val commentList: ObservableArrayList<SightLookCommentItemViewModel> = ObservableArrayList()
    val commentItemBinding: ItemBinding<SightLookCommentItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_sight_look_comment)
    val videoSetList: ObservableArrayList<SightLookVideoSetNumItemViewModel> = ObservableArrayList()
    val videoSetItemBinding: ItemBinding<SightLookVideoSetNumItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_sight_look_video_set_num)
    val varietyList: ObservableArrayList<SightLookVarietySetNumItemViewModel> = ObservableArrayList()
    val varietyItemBinding: ItemBinding<SightLookVarietySetNumItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_sight_look_variety_set_num)
    val collectionList: ObservableArrayList<ExtraListItemViewModel> = ObservableArrayList()
    val collectionItemBinding: ItemBinding<ExtraListItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_sight_look_collection)

    /**
     * Each command only forwards a tap to an event, and the screen that observes the event acts on
     * it.
     */
    val backCommand: BindingCommand<*> = BindingCommand<Any> { backEvent.call() }
    /**
     * When offline, it only logs. When online and logged in, it does nothing. When online and
     * logged out, it clears every overlay flag, restores the loading state and fires
     * loginRequiredEvent.
     */
    val retryCommand: BindingCommand<*> = BindingCommand<Any> {
        if (!AppUtils.isNetworkAvailable(getApplication<Application>())) {
            AdLogger.log(
                "网络不可用，请检查网络"
            )
            return@BindingCommand
        }
        if (!UserUtils.isLoggedIn()) {
            showError.set(false)
            showNetworkError.set(false)
            showCheckPage.set(false)
            showVipPage.set(false)
            showLoading.set(true)
            loginRequiredEvent.call()
        }
    }
    /**
     * These three set true instead of calling call(), so their observers receive a Boolean value.
     */
    val barrageSettingCommand: BindingCommand<*> = BindingCommand<Any> { barrageSettingEvent.value = true }
    val barrageSwitchCommand: BindingCommand<*> = BindingCommand<Any> { barrageSwitchEvent.value = true }
    val fullScreenCommand: BindingCommand<*> = BindingCommand<Any> { fullScreenEvent.value = true }
    val collectCommand: BindingCommand<*> = BindingCommand<Any> { collectClickEvent.call() }
    val shareCommand: BindingCommand<*> = BindingCommand<Any> { shareEvent.call() }
    val collectionMoreCommand: BindingCommand<*> = BindingCommand<Any> { collectionMoreEvent.call() }
    val varietyMoreCommand: BindingCommand<*> = BindingCommand<Any> { varietyMoreEvent.call() }
    val closePopupCommand: BindingCommand<*> = BindingCommand<Any> { closePopupEvent.call() }
    /**
     * Also clears showEpisodePopup before the close event, so the bound popup hides even before
     * the screen reacts.
     */
    val hidePopupCommand: BindingCommand<*> = BindingCommand<Any> {
        showEpisodePopup.set(false)
        closePopupEvent.call()
    }
    val downloadCommand: BindingCommand<*> = BindingCommand<Any> { downloadEvent.call() }
    val commentInputCommand: BindingCommand<*> = BindingCommand<Any> { commentInputEvent.call() }
    val definitionCommand: BindingCommand<*> = BindingCommand<Any> { definitionEvent.call() }
    val episodeMoreCommand: BindingCommand<*> = BindingCommand<Any> { episodeMoreEvent.call() }
    val feedbackCommand: BindingCommand<*> = BindingCommand<Any> { feedbackEvent.call() }
    val speedCommand: BindingCommand<*> = BindingCommand<Any> { speedEvent.call() }
    /**
     * Panel events carry true to open a panel and false to close it, and they are sent with
     * postValue.
     */
    val commentPanelEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val closeCommentCommand: BindingCommand<*> = BindingCommand<Any> { commentPanelEvent.postValue(false) }
    val openCommentCommand: BindingCommand<*> = BindingCommand<Any> { commentPanelEvent.postValue(true) }
    val episodePanelEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val closeEpisodeCommand: BindingCommand<*> = BindingCommand<Any> { episodePanelEvent.postValue(false) }
    val openEpisodeCommand: BindingCommand<*> = BindingCommand<Any> { episodePanelEvent.postValue(true) }
    /**
     * Result of parseVideoUrl. It carries the parsed entry, or null on any failure, and the index
     * of the parser that was tried.
     */
    val urlParseEvent: SingleLiveEvent<UrlParseResult> = SingleLiveEvent()

    /**
     * Rebuilds collectionList from entryList. It writes each entry's list position into the entry,
     * passes i to every item view model and marks only index i selected. collectionPositionEvent
     * is set to i once per entry inside the loop, so an empty list just clears the list and fires
     * nothing. Example: three entries and i = 1 give selected flags false, true, false.
     */
    fun setCollectionList(entryList: List<ExtraListEntry>, i: Int) {

        collectionList.clear()
        val size = entryList.size
        for (i2 in 0..<size) {
            entryList.get(i2).setPosition(i2)
            val itemViewModel =
                ExtraListItemViewModel(this@SightLookViewModel, entryList.get(i2), i)

            if (i == i2) {
                itemViewModel.selected.set(true)
            } else {
                itemViewModel.selected.set(false)
            }
            collectionList.add(itemViewModel)
            collectionPositionEvent.setValue(i)
        }
    }

    /**
     * Handles a tap on collection i, which must be a valid index. currentVideoId becomes the
     * tapped item's id. The loop clears every other item's flag. If item i was not yet selected,
     * it is selected and then either sameCollectionEvent fires or that collection's item info is
     * loaded. If item i was already selected, the loop returns on reaching it, so flags of items
     * after i are left as they were.
     */
    fun selectCollection(i: Int) {
        // Going back to the selectedTypeId collection needs no request, so only a switch to
        // another collection is refused while offline.
        if (selectedTypeId != collectionList.get(i).entry.id
            && !AppUtils.isNetworkAvailable(MyApplication.instance)
        ) {
            AdLogger.log(
                "网络不可用，请检查网络"
            )
            return
        }

        // Set before the loop and before any load, so later episode taps compare against the newly
        // tapped collection.
        currentVideoId = collectionList.get(i).entry.id

        val size = collectionList.size
        for (j in 0..<size) {
            if (i == j) {
                if (!collectionList.get(j).selected.get()!!) {
                    collectionList.get(j).selected.set(true)
                    selectedCollectionIndex.set(i)

                    // The selectedTypeId collection's episodes are already on screen, so the event
                    // replaces a reload.
                    if (selectedTypeId == collectionList.get(j).entry.id) {
                        sameCollectionEvent.call()
                        continue
                    }
                    loadSightCollectionItemInfo(collectionList.get(j).entry.id)
                    continue
                }
            }
            // Reached only when item i was already selected, and it ends the pass early.
            if (i == j) {
                return
            }
            collectionList.get(j).selected.set(false)
        }
    }

    /**
     * Handles a tap on episode i. When currentVideoId differs from selectedTypeId, it passes
     * SightLookActivity with a bundle holding id = currentVideoId and position = i to
     * startActivity, then calls finish. Otherwise it marks episode i selected, records
     * selectedEpisodeIndex and fires episodeSelectEvent. A tap on the episode that is already
     * selected returns without firing, leaving items after it unchanged.
     */
    fun selectEpisode(i: Int) {
        if (selectedTypeId != currentVideoId) {
            val bundle = Bundle()
            bundle.putInt("id", currentVideoId)
            bundle.putInt("position", i)
            startActivity(SightLookActivity::class.java, bundle)
            finish()
            return
        }
        val size = videoSetList.size
        for (i1 in 0..<size) {
            if (i == i1) {
                if (!videoSetList.get(i1).selected.get()!!) {
                    videoSetList.get(i1).selected.set(true)
                    selectedEpisodeIndex.set(i)
                    episodeSelectEvent.setValue(i)
                    continue
                }
            }
            if (i == i1) {
                return
            }
            videoSetList.get(i1).selected.set(false)
        }
    }

    /**
     * Same flow as selectEpisode, applied to varietyList. The restart bundle uses the same id and
     * position keys.
     */
    fun selectVarietyEpisode(i: Int) {
        if (selectedTypeId != currentVideoId) {
            val bundle = Bundle()
            bundle.putInt("id", currentVideoId)
            bundle.putInt("position", i)
            startActivity(SightLookActivity::class.java, bundle)
            finish()
            return
        }
        val size = varietyList.size
        for (i1 in 0..<size) {
            if (i == i1) {
                if (!varietyList.get(i1).selected.get()!!) {
                    selectedEpisodeIndex.set(i)
                    varietyList.get(i1).selected.set(true)
                    episodeSelectEvent.setValue(i)
                    continue
                }
            }
            if (i == i1) {
                return
            }
            varietyList.get(i1).selected.set(false)
        }
    }

    /**
     * Selects collection i and sets currentVideoId with no network check, no load and no event. An
     * empty list is ignored, while a non-empty list needs i to be in range.
     */
    fun selectCollectionPosition(i: Int) {
        if (collectionList.size > 0) {
            currentVideoId = collectionList.get(i).entry.id
            val size = collectionList.size
            for (i1 in 0..<size) {
                if (i == i1) {
                    collectionList.get(i1).selected.set(true)
                } else {
                    collectionList.get(i1).selected.set(false)
                }
            }
        }
    }

    /**
     * Moves the episode highlight to position without firing episodeSelectEvent. It acts only
     * while the current collection is the selectedTypeId one. typePid 3 uses varietyList; typePid
     * 1, 2, 4 and 31 use videoSetList; any other value returns. Example: typePid 4, position 2 and
     * five episodes give flags false, false, true, false, false and then episodePositionEvent 2.
     * An empty list changes nothing and fires nothing.
     */
    fun updateEpisodeSelection(typePid: Int, position: Int) {
        if (selectedTypeId != currentVideoId) {
            return
        }
        // typePid 1 and 2 skip this block entirely and fall through to videoSetList below.
        if (typePid != 1 && typePid != 2) {
            if (typePid == 3) {
                if (varietyList.size > 0) {
                    val size = varietyList.size
                    for (i2 in 0..<size) {
                        if (position == i2) {
                            varietyList.get(i2).selected.set(true)
                        } else {
                            varietyList.get(i2).selected.set(false)
                        }
                    }
                    episodePositionEvent.setValue(position)
                }
                return
            }
            if (typePid != 4 && typePid != 31) {
                return
            }
        }
        if (videoSetList.size > 0) {
            val size = videoSetList.size
            for (i2 in 0..<size) {
                if (position == i2) {
                    videoSetList.get(i2).selected.set(true)
                } else {
                    videoSetList.get(i2).selected.set(false)
                }
            }
            episodePositionEvent.setValue(position)
        }
    }

    /**
     * Episode counterpart of setCollectionList. selectedEpisodeIndex is set to i even when
     * entryList is empty, while episodePositionEvent fires only when there are entries.
     */
    fun setVideoSetListSelected(entryList: List<VideoDetailBean>, i: Int) {
        selectedEpisodeIndex.set(i)
        videoSetList.clear()
        val size = entryList.size
        for (i2 in 0..<size) {
            entryList.get(i2).setPosition(i2)
            val itemViewModel =
                SightLookVideoSetNumItemViewModel(this@SightLookViewModel, entryList.get(i2), i)
            if (i == i2) {
                itemViewModel.selected.set(true)
            } else {
                itemViewModel.selected.set(false)
            }
            videoSetList.add(itemViewModel)
            episodePositionEvent.setValue(i)
        }
    }

    /**
     * Rebuilds the episode list with nothing selected and no event. i is still passed to every
     * item view model.
     */
    fun setVideoSetItems(entryList: List<VideoDetailBean>, i: Int) {
        videoSetList.clear()
        val size = entryList.size
        for (i2 in 0..<size) {
            entryList.get(i2).setPosition(i2)
            val itemViewModel =
                SightLookVideoSetNumItemViewModel(this@SightLookViewModel, entryList.get(i2), i)
            itemViewModel.selected.set(false)
            videoSetList.add(itemViewModel)
        }
    }

    /**
     * Rebuilds the variety list with nothing selected and no event, giving each item an empty
     * string as its fourth argument.
     */
    fun setVarietyList(entryList: List<VideoDetailBean>, i: Int) {
        varietyList.clear()
        val size = entryList.size
        for (i2 in 0..<size) {
            entryList.get(i2).setPosition(i2)
            val itemViewModel =
                SightLookVarietySetNumItemViewModel(this@SightLookViewModel, entryList.get(i2), i, "")

            itemViewModel.selected.set(false)
            varietyList.add(itemViewModel)
        }
    }

    /**
     * Rebuilds the variety list with index i selected, passing s to every item. Like
     * setVideoSetListSelected, it records selectedEpisodeIndex and sets episodePositionEvent to i
     * once per entry.
     */
    fun setVarietyListWith(entryList: List<VideoDetailBean>, i: Int, s: String) {
        selectedEpisodeIndex.set(i)
        varietyList.clear()
        val size = entryList.size

        for (i2 in 0..<size) {
            entryList.get(i2).setPosition(i2)
            val itemViewModel =
                SightLookVarietySetNumItemViewModel(this@SightLookViewModel, entryList.get(i2), i, s)

            if (i == i2) {
                itemViewModel.selected.set(true)
            } else {
                itemViewModel.selected.set(false)
            }
            varietyList.add(itemViewModel)
            episodePositionEvent.setValue(i)

        }
    }

    /**
     * Appends a page of comments. Each new item's position is its index in the whole list.
     * Example: 20 items already shown plus 10 new ones get positions 20 to 29.
     */
    fun addCommentList(commentList: List<CommentSightLookListEntry>) {
        val size = this.commentList.size
        val size1 = commentList.size
        for (i in 0..<size1) {
            this.commentList.add(SightLookCommentItemViewModel(this, commentList[i], i + size))
        }
    }

    /**
     * Only i == 1 does anything. The method builds a comment from the typed text, the current time
     * and the stored user id, nickname and avatar, plus the id, pid and reply count the server
     * returned. It inserts the comment at the top and renumbers every item so positions match
     * indexes again. Example: with a total of 4 the text becomes "（5）" and the title gets the 5 in
     * front.
     */
    fun addLocalComment(s: String?, i: Int, successEntry: CommentSightLookSuccessEntry) {
        if (i == 1) {
            // The first comment on an empty list turns off the empty state.
            if (commentList.size == 0) {
                isCommentEmpty.set(false)
            }
            commentTotal++
            commentCountText.set("（$commentTotal）")
            commentTitle.set("${commentTotal}评论")
            val entry = CommentSightLookListEntry()
            entry.setContent(s)
            entry.setCreate_at(TimeFormatter.getCurrentTime())
            entry.setUser_id(SpUtils.getUserId())
            entry.setDiscuss_count(successEntry.discuss_count)
            entry.setId(successEntry.id)
            entry.setPid(successEntry.pid)
            val userInfo = UserInfoEntry()
            userInfo.setHead_img(SpUtils.getHeadImg())
            userInfo.setNickname(SpUtils.getNickname())
            userInfo.setUser_id(SpUtils.getUserId())
            entry.setUser_info(userInfo)
            commentList.add(0, SightLookCommentItemViewModel(this, entry, 0))
            val size = commentList.size
            for (i1 in 0..<size) {
                commentList[i1].setPosition(i1)
            }
        }
    }

    /**
     * Sends feedback with every callback empty, so the caller learns nothing of the outcome.
     * position is sent under the key score and urlName under imgs.
     */
    fun SightFKSubmit(
        type: Int, tags: String, content: String, vodId: Int, collection: Int,
        position: String, urlName: String
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = type
        map["content"] = content
        map["tags"] = tags
        map["vod_id"] = vodId
        map["collection"] = collection
        map["score"] = position
        map["imgs"] = urlName
        RetrofitUtil.getService().sightFeedbackSubmit(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Fetches the p2p_config setting, retrying through RetryWithDelay. An OK answer with a result
     * stores it and fires p2pConfigLoadedEvent. A not-OK or empty answer swaps loading for the
     * error overlay. An error after the retries fires loadErrorEvent.
     */
    fun getSightPublicStringSysConf() {
        val map: MutableMap<String, Any> = HashMap()
        map["conf_key"] = "p2p_config"
        RetrofitUtil.getService().getSysConf(map)
            .retryWhen(RetryWithDelay())
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onError(e: Throwable) {
                    loadErrorEvent.call()
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                    if (resp.isOk() && resp.result != null) {
                        SpUtils.setP2pConfig(resp.result)
                        p2pConfigLoadedEvent.call()
                    } else {
                        showLoading.set(false)
                        showError.set(true)
                    }
                }
            })
    }

    /**
     * First step of a two-step chain. A usable udp_url answer starts getSightPublicReloadCount and
     * stores the value under the update_config and ck keys. Any other outcome ends the chain with
     * configStateEvent 1.
     */
    fun getSightPublicStringSysConfCK() {
        val map: MutableMap<String, Any> = HashMap()
        map["conf_key"] = "udp_url"
        RetrofitUtil.getService().getSysConf(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onError(e: Throwable) {
                    configStateEvent.setValue(1)
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                    if (resp.isOk() && resp.result != null) {
                        getSightPublicReloadCount()
                        MyApplication.putSpValue("update_config", "ck", resp.result)
                    } else {
                        configStateEvent.setValue(1)
                    }
                }
            })
    }

    /**
     * Second step of the chain. The result must be a decimal integer string, as toInt requires. It
     * is saved as the reload count, and configStateEvent 2 then marks the whole chain as done.
     */
    fun getSightPublicReloadCount() {
        val map: MutableMap<String, Any> = HashMap()
        map["conf_key"] = "reload_count"
        RetrofitUtil.getService().getSysConf(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onError(e: Throwable) {
                    configStateEvent.setValue(1)
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                    if (resp.isOk() && resp.result != null) {
                        SpUtils.saveReloadCount(resp.result!!.toInt())
                        configStateEvent.setValue(2)
                    } else {
                        configStateEvent.setValue(1)
                    }
                }
            })
    }

    /**
     * time is in milliseconds and is sent as whole seconds, dropping the remainder: 83500 becomes
     * 83. Only an OK answer fires barrageAddEvent, and failures are silent.
     */
    fun addSightBarrage(vodId: Int, collection: Int, issueContent: String, time: Long) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["collection"] = collection
        map["content"] = issueContent
        map["send_time"] = (time / 1000).toInt()
        RetrofitUtil.getService().addBarrage(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSuccess(resp: BaseInitResponse<String>) {
                    if (resp.isOk()) {
                        barrageAddEvent.setValue(issueContent)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * On failure, or when the server refuses to send, the send button is re-enabled and turned
     * blue again. On success, it is left as the caller set it.
     */
    fun sendSightVerifyMessage(context: Context, phone: String, textView: TextView) {
        // The progress dialog is shown before the request, and both onError and onSuccess dismiss
        // it.
        val map: MutableMap<String, Any> = HashMap()
        map["phone"] = phone
        showDialog()
        RetrofitUtil.getService().sendVerifyMessage(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onError(e: Throwable) {
                    dismissDialog()
                    AdLogger.log("验证码发送失败，请重新发送")
                    textView.setEnabled(true)
                    textView.setTextColor(context.resources.getColor(R.color.common_text_blue))
                }

                override fun onSuccess(t: BaseInitResponse<String>) {
                    dismissDialog()
                    if (t.isOk) {
                        AdLogger.log("验证码已发送")
                    } else {
                        AdLogger.log(t.message)
                        textView.setEnabled(true)
                        textView.setTextColor(context.resources.getColor(R.color.common_text_blue))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Loads playback detail for one collection. When it returns with vid 1 and a non-empty check
     * page url, it shows the check page. With vid 2 it shows the VIP page; otherwise the detail
     * goes out on collectionInfoEvent with the caller's requestType. vid 1 with an empty url falls
     * through to the normal result. A not-OK or empty answer emits nothing, and an error emits a
     * null detail.
     */
    fun getSightCollectionInfo(
        vod_token: String, curTime: String, sessionId: String, sig: String,
        nc_token: String, phone: String, code: String, vodId: Int, collectionId: Int,
        requestType: Int
    ) {
        // Only the newest request may answer, because the event consumer cannot tell which request
        // a result belongs to.
        if (collectionDisposable != null && !collectionDisposable!!.isDisposed) {
            collectionDisposable?.dispose()
        }
        val map: MutableMap<String, Any> = HashMap()
        map["vod_token"] = vod_token
        map["cur_time"] = curTime
        map["vod_id"] = vodId
        map["collection_id"] = collectionId
        map["session_id"] = sessionId
        map["sig"] = sig
        map["nc_token"] = nc_token
        map["phone"] = phone
        map["code"] = code
        RetrofitUtil.getService().getCollectionInfo(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<VideoDetailBean>> {
                override fun onError(e: Throwable) {
                    collectionInfoEvent.setValue(CollectionInfoResult(null, requestType))
                }

                override fun onSubscribe(d: Disposable) {
                    collectionDisposable = d
                }

                override fun onSuccess(resp: BaseInitResponse<VideoDetailBean>) {
                    if (resp.isOk() && resp.result != null) {
                        resp.result?.let {
                            if (it.vid == 1) {
                                if (!StringUtil.isEmpty(it.check_page_url)) {
                                    showCheckPage.set(true)
                                    collectionCheckPageEvent.setValue(
                                        CheckPageInfo(it.check_page_url, it.vid, requestType)
                                    )
                                    return
                                }
                            } else if (it.vid == 2) {
                                showVipPage.set(true)
                                collectionCheckPageEvent.setValue(CheckPageInfo("", it.vid, requestType))
                                return
                            }
                            // requestType 4 also sends the add request built from vod_url and ck
                            // before emitting. Every other type only emits.
                            if (requestType == 4) {
                                requestVideoAdd(it)
                                collectionInfoEvent.setValue(CollectionInfoResult(it, requestType))
                            } else {
                                collectionInfoEvent.setValue(CollectionInfoResult(it, requestType))
                            }
                        }
                    }
                }
            })
    }

    /**
     * Cancels any item-info request still running. Every answer dismisses the loading dialog; a
     * failure or an answer with no result does nothing more.
     */
    fun loadSightCollectionItemInfo(vodId: Int) {
        // Disposing first keeps a slow earlier answer from overwriting the event or the label for
        // the newer collection.
        if (itemInfoDisposable != null && !itemInfoDisposable!!.isDisposed) {
            itemInfoDisposable!!.dispose()
        }
        showDialog("加载中...")
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        RetrofitUtil.getService().getCollectionItemInfo(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<VideoDetailEntity>> {
                override fun onError(e: Throwable) {
                    dismissDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    itemInfoDisposable = d
                }

                override fun onSuccess(resp: BaseInitResponse<VideoDetailEntity>) {
                    dismissDialog()
                    if (resp.result != null) {
                        collectionItemEvent.setValue(resp.result)
                        resp.result?.let {
                            // The episode label is set only for type_pid 2, 4 and 31. Example:
                            // vod_isend 1 with vod_total 40 shows "40集全", and otherwise vod_serial
                            // 12 shows "更新至12集".
                            if (it.type_pid == 2 || it.type_pid == 4 || it.type_pid == 31) {
                                if (it.vod_isend == 1) {
                                    episodeText.set("${it.vod_total}集全")
                                } else {
                                    episodeText.set("更新至${it.vod_serial}集")
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Loads the video detail, retrying through RetryWithDelay. A null result or one with id 0
     * swaps loading for the error overlay, and an error after the retries fires loadErrorEvent.
     * Otherwise it routes to the check page or VIP page, or fills in the title, uploader,
     * collected state, score, info line and episode label.
     */
    fun loadSightDetailInfo(
        vodId: Int, sessionId: String, sig: String, nc_token: String, phone: String,
        code: String, refresh: Boolean
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["session_id"] = sessionId
        map["sig"] = sig
        map["nc_token"] = nc_token
        map["phone"] = phone
        map["code"] = code
        // Source type 12 is the only case that adds the vi value to the request.
        if (UserUtils.getSourceType() == 12) {
            map["vi"] = UserUtils.getVi()
        }
        RetrofitUtil.getService().getDetailInfo(map)
            .retryWhen(RetryWithDelay())
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<VideoDetailEntity>> {
                override fun onError(e: Throwable) {
                    loadErrorEvent.call()
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<VideoDetailEntity>) {
                    if (resp.result != null) {
                        if (resp.result?.id != 0) {
                            // Loading and error are cleared before the vid checks, so the check
                            // page and VIP page show on a cleared background.
                            showLoading.set(false)
                            showError.set(false)
                            resp.result?.let {
                                if (it.vid == 1) {
                                    if (!StringUtil.isEmpty(it.check_page_url)) {
                                        showCheckPage.set(true)
                                        detailCheckPageEvent.setValue(CheckPageInfo(it.check_page_url, it.vid, 0))
                                        return
                                    }
                                } else if (it.vid == 2) {
                                    showVipPage.set(true)
                                    detailCheckPageEvent.setValue(CheckPageInfo("", it.vid, 0))
                                    return
                                }
                                showCheckPage.set(false)
                                showVipPage.set(false)
                                videoDetailEvent.setValue(it)
                                // The share data request is sent only when vod_from_id is
                                // non-empty, and its answer arrives later on shareDataEvent.
                                if (!StringUtil.isEmpty(it.vod_from_id)) {
                                    videoSightInfoShare(vodId, it.vod_from_id)
                                }
                                videoTitle.set(it.vod_name)
                                // Empty uploader fields leave the previous name or avatar in place
                                // instead of clearing it.
                                if (!StringUtil.isEmpty(it.upload_user_name)) {
                                    uploaderName.set(it.upload_user_name)
                                }
                                if (!StringUtil.isEmpty(it.upload_user_head_img)) {
                                    uploaderAvatar.set(it.upload_user_head_img)
                                }
                                uploadUserId = it.upload_user_id
                                // The collected state comes from the local collection database,
                                // not from the server answer.
                                if (!CollectionDbHelper.getInstance().isCollected(it.id)) {
                                    isCollected.set(false)
                                    collectionIcon.set(
                                        ContextCompat.getDrawable(
                                            MyApplication.instance,
                                            R.drawable.ic_sight_look_collection
                                        )
                                    )
                                } else {
                                    isCollected.set(true)
                                    collectionIcon.set(
                                        ContextCompat.getDrawable(
                                            MyApplication.instance,
                                            R.drawable.ic_sight_look_collection_select
                                        )
                                    )
                                }
                                if (!StringUtil.isEmpty(it.vod_douban_score)) {
                                    doubanScore.set(it.vod_douban_score + "分")
                                }
                                // The year is added only when the area is non-empty, and the tag
                                // is added after that when it is non-empty. Example: area A, year
                                // 2020 and tag T give "A  2020  T".
                                var vodArea = it.vod_area
                                if (!StringUtil.isEmpty(it.vod_area)) {
                                    vodArea = vodArea + "  " + it.vod_year
                                }
                                val s = if (!StringUtil.isEmpty(it.vod_tag)) vodArea + "  " + it.vod_tag else vodArea
                                videoInfo.set(s)
                                // Types other than 2, 4 and 31 stop here, so their episode label
                                // is left as it was.
                                if (it.type_pid != 2 && it.type_pid != 4 && it.type_pid != 31) {
                                    return
                                }
                                if (it.vod_isend == 1) {
                                    episodeText.set("${it.vod_total}集全")
                                    return
                                }
                                episodeText.set("更新至${it.vod_serial}集")
                            }
                            return
                        }
                    }
                    showLoading.set(false)
                    showError.set(true)
                }
            })
    }

    /**
     * Loads one page of comments, using lastDiscussId as the cursor. isRefresh resets the cursor
     * at once, but the old list is cleared only when the OK answer arrives, so it stays visible
     * until then. An error always empties the list and shows the empty state, whether or not this
     * was a refresh.
     */
    fun loadSightCommentList(isRefresh: Boolean, vodId: Int) {
        if (isRefresh) {
            lastDiscussId = 0
        }
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["last_discuss_id"] = lastDiscussId
        RetrofitUtil.getService().getCommentList(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<SightLookCommentEntry>> {
                override fun onError(e: Throwable) {
                    commentCountText.set("（0）")
                    commentList.clear()
                    isCommentEmpty.set(true)
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<SightLookCommentEntry>) {
                    if (resp.isOk()) {
                        if (isRefresh) {
                            commentList.clear()
                        }
                        isCommentEmpty.set(false)
                        // An OK answer is expected to carry a result, because the !! throws when
                        // it is null.
                        commentTotal = resp.result?.total_discuss_num!!
                        commentCountText.set("（$commentTotal）")
                        if (commentTotal > 0) {
                            commentTitle.set("${commentTotal}评论")
                        } else {
                            commentTitle.set("评论")
                        }
                        // After a non-empty page, the cursor moves to the id of the page's last
                        // comment. An empty page shows the empty state only when it was the first
                        // page, and then signals that there are no more comments.
                        if (!resp.result?.list.isNullOrEmpty()) {
                            resp.result?.list?.let {
                                addCommentList(it)
                                lastDiscussId = it[it.size - 1].id
                            }
                        } else {
                            if (lastDiscussId == 0) {
                                isCommentEmpty.set(true)
                            }
                            noMoreCommentEvent.call()
                        }
                        // Fires after every OK answer, whether the page was empty or not. A not-OK
                        // answer fires nothing.
                        commentLoadedEvent.call()
                    }
                }
            })
    }

    /**
     * Loads barrages for one collection with a fixed start_time of 0 and end_time of 10000. Any
     * earlier request still running is disposed first, so switching collections cannot deliver the
     * old list late.
     */
    fun loadSightBarrageList(vodId: Int, collection: Int) {
        if (barrageDisposable != null && !barrageDisposable!!.isDisposed) {
            barrageDisposable!!.dispose()
        }
        val map: MutableMap<String, Any> = HashMap()
        map["collection"] = collection
        map["vod_id"] = vodId
        map["start_time"] = 0
        map["end_time"] = 10000
        RetrofitUtil.getService().getBarrageList(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<List<SightLookBarrageListEntry>>> {
                override fun onError(e: Throwable) {
                    barrageListEvent.setValue(ArrayList())
                }

                override fun onSubscribe(d: Disposable) {
                    barrageDisposable = d
                }

                override fun onSuccess(resp: BaseInitResponse<List<SightLookBarrageListEntry>>) {
                    if (resp.isOk()) {
                        if (!resp.result.isNullOrEmpty()) {
                            barrageListEvent.setValue(resp.result as List<SightLookBarrageListEntry>)
                        }
                    } else {
                        barrageListEvent.setValue(ArrayList())
                    }
                }
            })
    }

    /**
     * Deletes a comment on the server. With more than one item, it removes the item locally and
     * lowers the count. When the item is the only one left, it fires commentClearEvent instead and
     * leaves the list and count untouched. Both paths need an OK answer with a non-null result,
     * and a not-OK answer only logs a failure.
     */
    fun loadSightCommentDelete(videoItemViewModel: SightLookCommentItemViewModel, i: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["discuss_id"] = videoItemViewModel.entry.id
        RetrofitUtil.getService().deleteComment(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onError(e: Throwable) {
                    AdLogger.log("删除失败")
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                    if (resp.isOk()) {
                        if (resp.result != null) {
                            if (commentList.size > 1) {
                                commentList.remove(videoItemViewModel)
                                commentTotal -= 1
                                commentCountText.set("（$commentTotal）")
                                commentTitle.set("${commentTotal}评论")
                            } else {
                                commentClearEvent.call()
                            }
                            AdLogger.log("删除成功")
                        }
                    } else {
                        AdLogger.log("删除失败")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Posts a comment under vodId with discussId. An OK answer with a result adds it locally at
     * the top through addLocalComment. A not-OK answer is silent, while an error or an empty OK
     * answer logs a failure.
     */
    fun loadSightAddComment(vodId: Int, content: String, discussId: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["content"] = content
        map["discuss_id"] = discussId
        RetrofitUtil.getService().addComment(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<CommentSightLookSuccessEntry>> {
                override fun onError(e: Throwable) {
                    AdLogger.log("发布失败")
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<CommentSightLookSuccessEntry>) {
                    if (resp.isOk()) {
                        if (resp.result != null) {
                            AdLogger.log("发布成功")
                            addLocalComment(content, 1, resp.result!!)
                        } else {
                            AdLogger.log("发布失败")
                        }
                    }
                }
            })
    }

    /**
     * Reports to the server with every callback empty; nothing on screen depends on it.
     */
    fun videoSightLeLink(vodId: Int, collectionId: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["collection_id"] = collectionId
        RetrofitUtil.getService().videoLeLink(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Sends viewing times to the server and ignores the answer, so a failed report is lost.
     */
    fun videoSightStayTime(vodId: Int, collectionId: Int, viewTime: Int, totalTime: Int, vodTime: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["collection_id"] = collectionId
        map["view_time"] = viewTime
        map["total_time"] = totalTime
        map["vod_time"] = vodTime
        RetrofitUtil.getService().videoStayTime(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Called from loadSightDetailInfo. An OK answer with a result is forwarded on shareDataEvent,
     * and failures are silent.
     */
    fun videoSightInfoShare(vodId: Int, vod_from_id: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["vod_from_id"] = vod_from_id
        RetrofitUtil.getService().videoInfoShare(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<SightLookShareDataEntry>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(resp: BaseInitResponse<SightLookShareDataEntry>) {
                    if (resp.isOk() && resp.result != null) {
                        shareDataEvent.setValue(resp.result)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Sends vod id, type_pid and type_id and ignores the answer, so the local collected flag and
     * icon are not changed here.
     */
    fun videoSightCollection(vodId: Int, typePid: Int, typeId: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["vod_id"] = vodId
        map["type_pid"] = typePid
        map["type_id"] = typeId
        RetrofitUtil.getService().videoCollection(map)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Plain GET to the url UserUtils builds from vod_url and ck. Both the response and any failure
     * are ignored.
     */
    fun requestVideoAdd(videoDetailBean: VideoDetailBean) {
        OkHttpUtil.get(
            UserUtils.buildVideoAddUrl(videoDetailBean.vod_url, videoDetailBean.ck),
            object : OkHttpUtil.ResultCallback {
                override fun onFailure(e: IOException) {
                }

                override fun onSuccess(response: Response) {
                }
            })
    }

    /**
     * Posting with a zero delay runs downloadVideo on the handler's looper after the current
     * message. If the handler is null, no download starts.
     */
    fun postDownloadVideo(url: String, entry: VideoDetailEntity, i: Int, verifyEntry: VideoDetailBean) {
        handler?.postDelayed({ downloadVideo(url, entry, i, verifyEntry) }, 0L)
    }

    /**
     * Appends type=2 and the ck value to url, which therefore must already carry a query string. A
     * failure only raises the stored fail count. A success parses the answer, saves a download row
     * and, in download mode 1 after at least one failure, sets the tip flag once.
     */
    fun downloadVideo(url: String, entry: VideoDetailEntity, position: Int, verifyEntry: VideoDetailBean) {
        val s = url + "&type=2&ck=" + verifyEntry.ck
        LogUtil.log("zhangsan", "下载地址为：" + s)
        OkHttpUtil.get(s, object : OkHttpUtil.ResultCallback {
            override fun onFailure(e: IOException) {
                LogUtil.log("zhangsan", "get失败：" + e)
                SpUtils.setDownloadFailCount(SpUtils.getDownloadFailCount() + 1)
            }

            override fun onSuccess(response: Response) {
                try {
                    val json = response.body()!!.string()
                    LogUtil.log("zhangsan", "get成功：" + json + "--")
                    val addSuccessEntry: DownloadSightLookAddSuccessEntry = GsonUtil.fromJson(
                        json,
                        object : TypeToken<DownloadSightLookAddSuccessEntry?>() {}.type
                    )
                    saveDownloadEntity(verifyEntry, entry, addSuccessEntry, position)
                    // The flag check keeps the tip flag from being set again once it is 1.
                    if (SpUtils.getDownloadMode() == 1
                        && SpUtils.getDownloadFailCount() > 0
                        && SpUtils.getDownloadTipFlag() == 0
                    ) {
                        SpUtils.setDownloadTipFlag(1)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The request url is the parser at jx_json_instance[index] followed by the entry at
     * official_json[requestUrlIndex]; both indexes must be in range. A JSON body with code 200
     * yields an entry, and any other body yields null with the raw text. A failure whose message
     * is null produces no callback, so urlParseEvent does not fire for that attempt.
     */
    fun parseVideoUrl(activity: Activity?, videoBean: VideoDetailBean, requestUrlIndex: Int, index: Int) {
        LogUtil.log(
            "zhangsan",
            "请求链接为：" + videoBean.jx_json_instance[index].getUrl()
                    + videoBean.official_json[requestUrlIndex].getUrl()
        )
        // Cancel requests still queued under the "requestV" tag before starting a new one
        for (call in OkHttpUtil.client.dispatcher().queuedCalls()) {
            // Only calls still waiting in the dispatcher queue are cancelled. A call already
            // running under the same tag can still answer.
            if (call.request().tag() == "requestV") {
                call.cancel()
            }
        }
        OkHttpUtil.getTagged(
            videoBean.jx_json_instance[index].getUrl()
                    + videoBean.official_json[requestUrlIndex].getUrl(),
            object : OkHttpUtil.ResultCallback {
                override fun onFailure(e: IOException) {
                    val message = e.message
                    if (message != null) {
                        onParseResult(activity, null, videoBean, index, requestUrlIndex, message)
                    }
                }

                override fun onSuccess(response: Response) {
                    try {
                        val strObj = response.body()!!.string()
                        LogUtil.log("zhangsan", "数据为：" + strObj)
                        if (GsonUtil.isJson(strObj)) {
                            val entry: SightLookUrlEntry = GsonUtil.fromJson(strObj, SightLookUrlEntry::class.java)
                            if (entry.code == 200) {
                                LogUtil.log("zhangsan", "请求成功：")
                                onParseResult(activity, entry, videoBean, index, requestUrlIndex, strObj)
                            } else {
                                onParseResult(activity, null, videoBean, index, requestUrlIndex, strObj)
                            }
                        } else {
                            onParseResult(activity, null, videoBean, index, requestUrlIndex, strObj)
                        }
                    } catch (e: Exception) {
                        val message = e.message
                        if (message != null) {
                            onParseResult(activity, null, videoBean, index, requestUrlIndex, message)
                        }
                    }
                }
            })
    }

    /**
     * Emits the parse result and reports it with code 3 for failure and 4 for success, along with
     * the official url, the parser url, the raw text or error message, vod_id and id. All of this
     * runs inside runOnUiThread, so with a null activity nothing is emitted or reported.
     */
    fun onParseResult(
        activity: Activity?, entry: SightLookUrlEntry?, videoBean: VideoDetailBean,
        index: Int, requestUrlIndex: Int, result: String
    ) {
        activity?.runOnUiThread {
            urlParseEvent.setValue(UrlParseResult(entry, index))
            if (entry == null) {
                ApiBaseUtil.reportSourceParse(
                    3,
                    videoBean.official_json[requestUrlIndex].getUrl(),
                    videoBean.jx_json_instance[index].getUrl(),
                    result, videoBean.vod_id, videoBean.id
                )
            } else {
                ApiBaseUtil.reportSourceParse(
                    4,
                    videoBean.official_json[requestUrlIndex].getUrl(),
                    videoBean.jx_json_instance[index].getUrl(),
                    result, videoBean.vod_id, videoBean.id
                )
            }
        }
    }

    /**
     * Builds and inserts a download row. complete_name is the vod name, a space and the episode
     * title. For p2p items the play url is the p2p url from vod_url with ck appended; otherwise
     * orginal_url is used, while the orginal_url field always receives vod_url. The row starts
     * incomplete with size 0, and its stream id and status come from the server answer.
     */
    fun saveDownloadEntity(
        videoBean: VideoDetailBean, entity: VideoDetailEntity,
        addSuccessEntry: DownloadSightLookAddSuccessEntry, i: Int
    ) {
        val downloadEntity = VideoDownloadEntity()
        downloadEntity.setComplete_name(entity.vod_name + " " + videoBean.title)
        downloadEntity.setId(entity.id)
        downloadEntity.setCoverUrl(entity.vod_pic)
        downloadEntity.setName(entity.vod_name)
        downloadEntity.setLastName(videoBean.title)
        downloadEntity.setVideoType(entity.type_pid)
        downloadEntity.setCollection(videoBean.collection)
        downloadEntity.setCollection_id(videoBean.id)
        downloadEntity.setVod_token(videoBean.vod_token)
        downloadEntity.setCur_time(videoBean.cur_time)
        if (videoBean.is_p2p == 1) {
            downloadEntity.setUrl(UserUtils.getP2pPlayUrl(videoBean.vod_url) + videoBean.ck)
        } else {
            downloadEntity.setUrl(videoBean.orginal_url)
        }
        // A negative position is stored as 0, so -1 becomes 0.
        downloadEntity.setVideo_position(if (i < 0) 0 else i)
        downloadEntity.setComplete(0)
        downloadEntity.setSize(0L)
        downloadEntity.setStreamid(addSuccessEntry.resource)
        downloadEntity.setStatus(addSuccessEntry.status)
        downloadEntity.setOrginal_url(videoBean.vod_url)
        VideoDownloadDbHelper.getInstance().insert(downloadEntity)
    }
}
