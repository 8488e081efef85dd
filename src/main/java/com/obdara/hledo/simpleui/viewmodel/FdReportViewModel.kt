/*
 * Backs a feedback form screen: it checks the typed text, uploads an optional image and posts the
 * report with the checked tag through the Retrofit service. loadImageFile sets uploading and, on a
 * successful answer, stores the returned file name in imageNames. submitFeedback refuses to send
 * while uploading is set and sends imageNames as the imgs value. loadTags fills items from the
 * stored comma-separated tags, and the checked flags of those items decide the tags value at
 * submit time. Both requests register their Disposable through addSubscribe and report results
 * through AdLogger.show.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

import com.obdara.hledo.data.entry.my.report.FBTypeEntry
import com.obdara.hledo.data.entry.my.report.FbReportUploadFileEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.simpleui.activity.FdReportRecordActivity
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.FbTypeItemViewModel
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.ListUtils
import com.dormelor.sdk.library.RxUtil as RxTransformers
import com.dormelor.sdk.library.StringUtil as StringUtils
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FdReportViewModel(application: Application) : ToolbarCommonViewModel(application) {

    init {
        title.set("意见反馈")
        showBack.set(true)
        rightText.set("反馈记录")
    }

    /**
     * Runs the toolbar's own handling first, then opens the feedback record screen.
     */
    override fun openRecordPage() {
        super.openRecordPage()
        startActivity(FdReportRecordActivity::class.java)
    }


    /**
     * Read by submitFeedback to block sending while an image request is in flight; only
     * setUploading changes it.
     */
    private var uploading: Boolean = false

    fun setUploading(uploading: Boolean) {
        this.uploading = uploading
    }

    /**
     * Sets uploading before the request; it is cleared when the request ends, whatever its answer.
     */
    fun loadImageFile(file: File) {
        setUploading(true)
        // The file becomes a multipart part under the form field name file, with the file's own
        // name as its file name.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        RetrofitUtil.getService()
            .uploadFile(part)
            .compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<FbReportUploadFileEntry>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(t: BaseInitResponse<FbReportUploadFileEntry>) {
                    setUploading(false)
                    // Only an ok answer with a result replaces imageNames, so one image name is
                    // kept at a time and a later upload overwrites an earlier one; a failed or
                    // refused upload leaves the previous name in place.
                    if (t.isOk()) {
                        if (t.result != null) {
                            imageNames = t.result.file_name
                            AdLogger.show("图片上传成功")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    setUploading(false)
                }
            })
    }

    val countText = ObservableField("0/200")

    val content = ObservableField("")

    val anonymous = ObservableField(false)

    val loading = ObservableField(false)

    val hintText = ObservableField<SpannableStringBuilder>()

    val toastEvent = SingleLiveEvent<String>()

    var imageNames: String = ""

    val items = ObservableArrayList<FbTypeItemViewModel>()

    /**
     * Each tag row uses the item_fd_report layout, with its item view model set as the viewModel
     * variable.
     */
    val itemBinding: ItemBinding<FbTypeItemViewModel> = ItemBinding.of<FbTypeItemViewModel> { itemBinding, _, _ ->
        itemBinding.set(BR.viewModel, R.layout.item_fd_report)
    }

    fun submitFeedback() {
        // Checks run in order (empty text, then too short, then a pending upload), so only the
        // first failing one is shown and nothing is sent.
        if (StringUtils.isEmpty(content.get()!!.trim { it <= ' ' })) {
            AdLogger.show("请输入内容")
            return
        }

        // Length counts characters after trimming spaces and control characters at both ends: two
        // spaces, then abcde, then a space trims to five characters and is refused, while abcdef
        // passes.
        if (content.get()!!.trim { it <= ' ' }.length < 6) {
            AdLogger.show("至少输入6个字")
            return
        }

        if (uploading) {
            AdLogger.show("图片正在上传中...")
            return
        }


        var tag = ""
        // If several items are checked, the last one in list order wins; with none checked, tags
        // is sent as an empty string.
        for (i in items.indices) {
            if (items[i].checked.get() == true) {
                tag = items[i].entry.name
            }
        }

        // The dialog opened here is dismissed in both onSuccess and onError.
        showDialog()
        val params = HashMap<String, Any?>()
        params["type"] = 1
        // The untrimmed text is sent, not the trimmed form used by the checks above.
        params["content"] = content.get()
        params["tags"] = tag
        // Empty when no image was uploaded or after resetCommand cleared it.
        params["imgs"] = imageNames
        RetrofitUtil.getService()
            .submitReport(params)
            .compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSuccess(value: BaseInitResponse<String>) {
                    dismissDialog()
                    AdLogger.show(value.message)
                    // A refused report keeps the screen and its text, so it can be sent again.
                    if (value.isOk()) finish()
                }

                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    dismissDialog()
                    AdLogger.show("提交失败")
                }
            })
    }

    val submitCommand = BindingCommand<Any>({
        submitFeedback()
    })

    val finishCommand: BindingCommand<Any> = BindingCommand<Any>({
        finishEvent.call()
    })

    /**
     * Clears the loading flag and forgets the uploaded image name, so the next submit sends an
     * empty imgs value unless another upload succeeds.
     */
    val resetCommand: BindingCommand<Any> = BindingCommand<Any>({
        loading.set(false)
        imageNames = ""
    })

    val emptyCommand: BindingCommand<Any> = BindingCommand<Any>({})

    // Builds the tag items from the stored feedback tags, checking the one at index checkedIndex
    fun loadTags(checkedIndex: Int) {
        var loadTypeList: List<String> = ArrayList()

        // With no stored tags the list stays empty, the block below is skipped and items keeps
        // whatever it held.
        if (!StringUtils.isEmpty(DownloadCountStore.getFeedbackTags())) {
            // Example: a stored "a,b,c,d" with checkedIndex = 2 gives four items with only "c" checked.
            loadTypeList = ListUtils.toArrayList(
                DownloadCountStore.getFeedbackTags().split(",")
            )
        }

        if (loadTypeList.isNotEmpty()) {
            val dtoList = ArrayList<FBTypeEntry>()
            // A checkedIndex outside 0..3 leaves dtoList empty, so items is cleared below and stays empty.
            when (checkedIndex) {
                // Each branch checks only the item at its own position; if there are fewer tags
                // than that, as with checkedIndex 3 and three tags, every item is added unchecked.
                0 -> {
                    for (i in loadTypeList.indices) {
                        if (i == 0) {
                            dtoList.add(FBTypeEntry(loadTypeList[i], true))
                        } else {
                            dtoList.add(FBTypeEntry(loadTypeList[i], false))
                        }
                    }
                }
                1 -> {
                    for (i in loadTypeList.indices) {
                        if (i == 1) {
                            dtoList.add(FBTypeEntry(loadTypeList[i], true))
                        } else {
                            dtoList.add(FBTypeEntry(loadTypeList[i], false))
                        }
                    }
                }
                2 -> {
                    for (i in loadTypeList.indices) {
                        if (i == 2) {
                            dtoList.add(FBTypeEntry(loadTypeList[i], true))
                        } else {
                            dtoList.add(FBTypeEntry(loadTypeList[i], false))
                        }
                    }
                }
                3 -> {
                    for (i in loadTypeList.indices) {
                        if (i == 3) {
                            dtoList.add(FBTypeEntry(loadTypeList[i], true))
                        } else {
                            dtoList.add(FBTypeEntry(loadTypeList[i], false))
                        }
                    }
                }
            }

            // Clearing first replaces any earlier items instead of appending to them; each new
            // item gets this view model, the shared items list and its index.
            items.clear()
            for (i in dtoList.indices) {
                val viewModel = FbTypeItemViewModel(this@FdReportViewModel, dtoList[i], items, i)
                items.add(viewModel)
            }
        }
    }
}
