/*
 * Backs a login screen: two bound text fields hold the account and password, and binding commands
 * send taps either to login submission or to actions that close the screen or open other screens.
 * submitLogin checks both fields, shows a dialog and sends the trimmed values to the login service
 * with retries and shared Rx transformers. On an ok response it stores the returned profile fields
 * in DownloadCountStore, sets the user state, clears two cached values, posts LoginSuccessEvent
 * and finishes. The dialog is dismissed on both success and error paths, and each subscription is
 * handed to the base view model through addSubscribe.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import com.obdara.hledo.data.entry.entry.EntryLoginEntity
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.activity.EntryZCActivity
import com.obdara.hledo.simpleui.activity.FdReportActivity
import com.obdara.hledo.simpleui.activity.PricavyPolicyActivity
import com.dormelor.sdk.library.RxUtil
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.RetryWithDelay as RetryFunction
import com.dormelor.sdk.library.StringUtil
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.LoginSuccessEvent
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.util.HashMap

class EntryOnViewModel(application: Application) : BaseFootViewModel(application) {

    /*用户名*/
    val account = ObservableField("")

    /*密码*/
    val password = ObservableField("")

    /*返回键*/
    val closeEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * This only fires closeEvent for an observer to act on, whereas homeCommand calls finish()
     * directly.
     */
    val closeCommand = BindingCommand<Any?>(
        {
            closeEvent.call()
        }
    )

    /*返回键*/
    val homeCommand = BindingCommand<Any?>(
        {
            navigateHome()
        }
    )

    /*注册*/
    val registerCommand = BindingCommand<Any?>(
        {
            openRegister()
        }
    )

    /*举报*/
    val reportCommand = BindingCommand<Any?>(
        {
            openReport()
        }
    )

    /*登录*/
    val submitCommand = BindingCommand<Any?>(
        {
            submitLogin()
        }
    )

    /*隐私*/
    val privacyCommand = BindingCommand<Any?>(
        {
            openPrivacyPolicy()
        }
    )

    /*隐私*/
    val userAgreementCommand = BindingCommand<Any?>(
        {
            openUserAgreement()
        }
    )

    fun submitLogin() {
        // Validation runs before showDialog, so an empty field shows a message and returns without
        // ever opening the dialog.
        if (StringUtil.isEmpty(account.get())) {
            AdLogger.show("用户名不能为空")
            return
        }
        if (StringUtil.isEmpty(password.get())) {
            AdLogger.show("密码不能为空")
            return
        }
        showDialog()
        val map: MutableMap<String, Any> = HashMap()
        // The trim predicate strips spaces and control characters at both ends, so " bob\t"
        // becomes "bob"; the password is trimmed the same way.
        map["account"] = account.get()!!.trim { it <= ' ' }
        map["password"] = password.get()!!.trim { it <= ' ' }
        // retryWhen sits before the transformers, so retries resubscribe to the raw login call,
        // and onError runs only once RetryFunction stops retrying.
        RetrofitUtil.getService().login(map)
            .retryWhen(RetryFunction())
            .compose { single -> RxUtil.toSimpleSingle(single) }
            .compose { single -> RxUtil.exceptionTransformers(single) }
            .subscribe(object : SingleObserver<BaseInitResponse<EntryLoginEntity>> {
                override fun onError(e: Throwable) {
                    dismissDialog()
                    AdLogger.show("登陆失败")
                }

                override fun onSuccess(resp: BaseInitResponse<EntryLoginEntity>) {
                    dismissDialog()
                    // A response that is not ok shows the server message. An ok response with a
                    // null result does nothing beyond closing the dialog: it stores nothing and
                    // does not navigate.
                    if (resp.isOk) {
                        val result = resp.result
                        if (result != null) {
                            val userID = result.user_id
                            // user_id is stored only when positive, and the other fields only when
                            // non-empty, so values already stored survive when the server leaves a
                            // field blank.
                            if (userID > 0) {
                                DownloadCountStore.setUserId(userID)
                            }
                            if (!StringUtil.isEmpty(result.account)) {
                                DownloadCountStore.setAccount(result.account)
                            }
                            if (!StringUtil.isEmpty(result.nickname)) {
                                DownloadCountStore.setNickname(result.nickname)
                            }
                            if (!StringUtil.isEmpty(result.head_img)) {
                                DownloadCountStore.setHeadImg(result.head_img)
                            }
                            if (!StringUtil.isEmpty(result.token)) {
                                DownloadCountStore.setToken(result.token)
                            }
                            DownloadCountStore.setUserState(1) //更新本地用户状态
                            // These values are cleared before the event is posted and before
                            // finish() runs.
                            DownloadCountStore.setTempValue("")
                            ApiBaseUtil.setCachedValue("")
                            EventBus.getDefault().post(LoginSuccessEvent())
                            AdLogger.show(resp.message)
                            navigateHome()
                        }
                    } else {
                        AdLogger.show(resp.message)
                    }
                }

                // Registering the disposable lets the base view model manage the request's
                // subscription.
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }
            })
    }


    private fun navigateHome() {
        finish()
    }

    private fun openRegister() {
        startActivity(EntryZCActivity::class.java)
    }

    private fun openPrivacyPolicy() {
        val bundle = Bundle()
        // Privacy and user agreement open the same activity and differ only in the "flag" int, 2
        // here and 1 below.
        bundle.putInt("flag", 2)
        startActivity(PricavyPolicyActivity::class.java, bundle)
    }

    private fun openUserAgreement() {
        val bundle = Bundle()
        bundle.putInt("flag", 1)
        startActivity(PricavyPolicyActivity::class.java, bundle)
    }

    private fun openReport() {
        val bundle = Bundle()
        // The report screen gets flag 3 under the same key.
        bundle.putInt("flag", 3)
        startActivity(FdReportActivity::class.java, bundle)
    }
}
