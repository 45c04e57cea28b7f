/*
 * Wraps the app's server calls for login, profile, news, attendance clock-in, mail and version
 * checks in one view model. Each request is obtained from RepositoryManager's Api service, passed
 * through ResponseTransformer and subscribed with a MainResponseObserver. Most methods hand the
 * result straight to an observer the caller supplies. Login, profile, avatar and password calls
 * handle the result here instead: they save data to UserManger and publish outcomes through the
 * MutableLiveData fields. Both sign-in paths end in loginSuccess, which stores and announces the
 * session, and a successful logout ends in loginOutSuccess, which clears it and opens LoginUI.
 */
package com.dorroro.shop.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evronia.kit.KitIntent
import com.evronia.kit.KitLog
import com.evronia.kit.KitSystem
import com.common.base.BaseViewModel
import com.common.bean.BaseBean
import com.common.net.RepositoryManager
import com.common.net.ResponseTransformer
import com.common.net.exception.ApiException
import com.common.utils.LiveDataBus
import com.common.utils.toastShow
import com.dorroro.shop.bean.ClockAddressBean
import com.dorroro.shop.bean.ClockListBean
import com.dorroro.shop.bean.CommonBean
import com.dorroro.shop.bean.EmailDetailBean
import com.dorroro.shop.bean.EmailListBean
import com.dorroro.shop.bean.HeadIconBean
import com.dorroro.shop.bean.LoginOutBean
import com.dorroro.shop.bean.NewsDetailUrlBean
import com.dorroro.shop.bean.NewsItemBean
import com.dorroro.shop.bean.NewsTitleBean
import com.dorroro.shop.bean.OpenFileBean
import com.dorroro.shop.bean.ShopAppBean
import com.dorroro.shop.bean.SystemSetBean
import com.dorroro.shop.bean.UpdateVersionBean
import com.dorroro.shop.bean.UserBean
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.net.Api
import com.dorroro.shop.net.MainResponseObserver
import com.dorroro.shop.ui.LoginUI
import com.dorroro.shop.utils.ImageUtil
import okhttp3.MultipartBody

/**
 * The context goes to BaseViewModel and is read back in loginOutSuccess to start LoginUI.
 */
class MainViewModel(context: Context) : BaseViewModel(context) {

    /**
     * Receives the signed-in user from loginSuccess, which posts it only for a non-null user.
     */
    var login = MutableLiveData<UserBean>()
    /**
     * Carries the heatSrc value returned by a successful avatar upload.
     */
    var headUpdateSuccess = MutableLiveData<String>()
    /**
     * Posted true when the first user check succeeds and false when it fails, so observers learn
     * whether the stored session still works.
     */
    var checkUserStatus = MutableLiveData<Boolean>()
    /**
     * Posted true after a profile fetch succeeds, even when the response had no data and the
     * stored info was left unchanged.
     */
    var updateUserInfoSuccess = MutableLiveData<Boolean>()
    var updatePasswordSuccess = MutableLiveData<Boolean>()
    var clockAddressBean = MutableLiveData<ClockAddressBean>()

    //首次校验用户状态
    fun checkUser() {
        // The returned map is built fresh and not passed to the request below.
        getRequestBody()
        RepositoryManager.obtainService(Api::class.java).checkUser()
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<UserBean>>() {
                override fun onSuccess(response: BaseBean<UserBean>) {
                    // A successful check triggers a profile refresh with false as the loading
                    // flag, so the refresh runs quietly behind the start-up flow.
                    KitLog.e(response.message)
                    getPersonalInfo(false)
                    checkUserStatus.postValue(true)
                }

                // This override does not call super.onFail, unlike getPersonalInfo and
                // personalPwd, so only the LiveData reports the failure.
                override fun onFail(e: ApiException) {
                    checkUserStatus.postValue(false)
                }
            })
    }

    //登录
    fun signIn(userName: String, pwd: String) {
        RepositoryManager.obtainService(Api::class.java).signIn(userName = userName, pwd = pwd)
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<UserBean>>(this, true) {
                override fun onSuccess(response: BaseBean<UserBean>) {
                    // With null data, nothing is saved, no toast is shown and login is not posted,
                    // so a caller waiting on login gets no signal.
                    response.data?.let {
                        "登录成功".toastShow()
                        // Username, password and EnteCode are saved before loginSuccess stores the
                        // token and user info.
                        UserManger.password(pwd)
                        UserManger.userName(userName)
                        UserManger.enteCode(it.EnteCode)
                        loginSuccess(response.data)
                    }
                }
            })
    }

    /**
     * The flag is passed through as the observer's second argument; checkUser calls this with
     * false and other callers get true by default.
     */
    fun getPersonalInfo(isShowLoading: Boolean = true) {
        RepositoryManager.obtainService(Api::class.java).getPersonalInfo()
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<UserBean>>(this, isShowLoading) {
                override fun onSuccess(response: BaseBean<UserBean>) {
                    response.data?.let {
                        // The stored user info is replaced only when data is present.
                        UserManger.userInfo(it)
                    }
                    updateUserInfoSuccess.postValue(true)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    updateUserInfoSuccess.postValue(false)
                }
            })
    }

    //获取应用列表
    fun requestApp(callback: MainResponseObserver<BaseBean<ShopAppBean>>) {
        // This method and the other callback-taking request methods below only build and subscribe
        // the call. Success and failure go to the caller's observer, and this class keeps nothing.
        RepositoryManager.obtainService(Api::class.java).requestApp()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    //查询新闻标题
    fun queryNewsTitle(callback: MainResponseObserver<BaseBean<NewsTitleBean>>) {
        RepositoryManager.obtainService(Api::class.java).queryNewsTitle()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    //获取 新闻列表
    fun queryNewsList(
        page: Int,
        pageSize: Int,
        classId: String,
        callback: MainResponseObserver<BaseBean<NewsItemBean>>
    ) {
        RepositoryManager.obtainService(Api::class.java).queryNewsList(page, pageSize, classId).compose(ResponseTransformer())
            .subscribe(callback)
    }

    //获取 新闻详情地址
    fun queryDetail(newsId: String, callback: MainResponseObserver<BaseBean<NewsDetailUrlBean>>) {
        RepositoryManager.obtainService(Api::class.java).queryNewsDetail(newsId).compose(ResponseTransformer()).subscribe(callback)
    }

    //开屏页开关状态
    fun openFile( callback: MainResponseObserver<BaseBean<OpenFileBean>>){
        RepositoryManager.obtainService(Api::class.java).openFile()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    //上传头像
    fun uploadHeadIcon(picFile: String) {
        RepositoryManager.obtainService(Api::class.java)
            .uploadHeadFile(ImageUtil.updateHeadFile(picFile))
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<HeadIconBean>>(this, true) {
                override fun onSuccess(response: BaseBean<HeadIconBean>) {
                    response.data.Message.toastShow()
                    headUpdateSuccess.postValue(response.data.heatSrc)
                }

            })
    }

    //修改密码
    fun personalPwd(oldPass: String, password: String, cPassword: String) {
        RepositoryManager.obtainService(Api::class.java)
            .personalPwd(oldPass, password, cPassword)
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<CommonBean>>(this, true) {
                override fun onSuccess(response: BaseBean<CommonBean>) {
                    // The login screen fills in the new password next time.
                    UserManger.password(password)
                    updatePasswordSuccess.postValue(true)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    updatePasswordSuccess.postValue(false)
                }
            })
    }

    ///修改信息
    fun updateInfo(
        type: String,
        value: String,
        callback: MainResponseObserver<BaseBean<CommonBean>>
    ) {
        // "1" updates the phone, "2" the job telephone and "3" the email. Any other type sends no
        // request, so the callback is never invoked.
        when (type) {
            "1" -> {
                RepositoryManager.obtainService(Api::class.java).updateInfoPhone(value)
                    .compose(ResponseTransformer())
                    .subscribe(callback)
            }

            "2" -> {
                RepositoryManager.obtainService(Api::class.java).updateInfoJobTel(value)
                    .compose(ResponseTransformer())
                    .subscribe(callback)
            }

            "3" -> {
                RepositoryManager.obtainService(Api::class.java).updateInfoEmail(value)
                    .compose(ResponseTransformer())
                    .subscribe(callback)
            }
        }
    }

    ///默认考勤点
    fun clockSignAddress(callback: MainResponseObserver<BaseBean<ClockAddressBean>>) {
        // SignId comes from the user info saved by loginSuccess or getPersonalInfo, so one of
        // those must have run first.
        val userInfo = UserManger.userInfo()
        RepositoryManager.obtainService(Api::class.java).clockSignAddress(userInfo.SignId)
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    //签到记录
    fun clockAtteList(callback: MainResponseObserver<BaseBean<ClockListBean>>) {
        RepositoryManager.obtainService(Api::class.java).clockAtteList()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    ///签到日志
    fun clockAtteListLog(currDay: Int, callback: MainResponseObserver<BaseBean<ClockListBean>>) {
        RepositoryManager.obtainService(Api::class.java).clockAtteListLog(currDay)
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    ///签到
    fun signClock(
        longitude: Double?,
        latitude: Double?,
        partList: List<MultipartBody.Part>,
        callback: MainResponseObserver<BaseBean<CommonBean>>
    ) {
        // Longitude and latitude may be null and are forwarded unchanged with the multipart parts.
        RepositoryManager.obtainService(Api::class.java).signClock(longitude, latitude, partList)
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    ///退出登陆
    fun loginOut() {
        RepositoryManager.obtainService(Api::class.java).loginOut()
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<LoginOutBean>>() {
                override fun onSuccess(response: BaseBean<LoginOutBean>) {
                    // Only a successful logout response clears the local session; on failure the
                    // user stays signed in.
                    loginOutSuccess()
                }
            })
    }

    ///考勤系统参数
    fun clockSysUpload(callback: MainResponseObserver<BaseBean<SystemSetBean>>) {
        RepositoryManager.obtainService(Api::class.java).clockSysUpload()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    ///版本信息
    fun uploadVersion(callback: MainResponseObserver<BaseBean<UpdateVersionBean>>) {
        RepositoryManager.obtainService(Api::class.java).uploadVersion()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    ///扫码登录
    fun qrCodeLogin(url: String, imei: String) {
        val list = url.split("/")
        val serverUrl = list.take(3).joinToString("/")
        RepositoryManager.obtainService(Api::class.java).qrCodeLogin(url, imei = imei)
            .compose(ResponseTransformer())
            .subscribe(object : MainResponseObserver<BaseBean<UserBean>>(this, true) {
                override fun onSuccess(response: BaseBean<UserBean>) {
                    // The code's server becomes the address only once its login succeeded, so a
                    // code that is no login link leaves the address as it was.
                    UserManger.baseUrl(serverUrl)
                    // loginSuccess runs after the address is set, so a non-empty SiteUrl in the
                    // response overrides serverUrl.
                    UserManger.enteCode(response.data?.EnteCode)
                    loginSuccess(response.data)
                }
            })
    }

    //获取新消息
    fun getNewNum(callback: MainResponseObserver<BaseBean<CommonBean>>) {
        RepositoryManager.obtainService(Api::class.java).getNewNum()
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    /**
     * 查询邮件、标签
     *
     * @param page
     * @param QueryStr
     * @param type 1 查询收件, 其他查询已发送
     * @param callback
     */
    fun emailList(
        page: Int,
        QueryStr: String,
        type: String,
        callback: MainResponseObserver<BaseBean<EmailListBean>>
    ) {
        // The page size is fixed at 10. Type "1" queries the inbox, and any other value queries
        // sent mail.
        if (type == "1") {
            RepositoryManager.obtainService(Api::class.java).queryEmailList(page, 10, QueryStr)
                .compose(ResponseTransformer())
                .subscribe(callback)
        } else {
            RepositoryManager.obtainService(Api::class.java).querySendEmailList(page, 10, QueryStr)
                .compose(ResponseTransformer())
                .subscribe(callback)
        }
    }

    /**
     * 删除邮件、标签
     * @param ids
     * @param type : 1 是删除收件箱
     */
    fun emailDel(ids: String, type: String, callback: MainResponseObserver<BaseBean<CommonBean>>) {
        // Type "1" deletes from the inbox, and any other value deletes from sent mail.
        if (type == "1") {
            RepositoryManager.obtainService(Api::class.java).queryDelEmail(ids)
                .compose(ResponseTransformer())
                .subscribe(callback)
        } else {
            RepositoryManager.obtainService(Api::class.java).queryDelSendEmail(ids)
                .compose(ResponseTransformer())
                .subscribe(callback)
        }
    }

    ///邮件、标签详情
    fun showEmailInfo(mailId: String, callback: MainResponseObserver<BaseBean<EmailDetailBean>>) {
        RepositoryManager.obtainService(Api::class.java).showEmailInfo(mailId)
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    /**
     * 回复
     *
     * @param FilesId
     * @param ToUserId
     * @param Content
     * @param callback
     */
    fun emailReply(FilesId: String, ToUserId: String, Content: String, callback: MainResponseObserver<BaseBean<CommonBean>>) {
        RepositoryManager.obtainService(Api::class.java).emailReply(FilesId, ToUserId, Content)
            .compose(ResponseTransformer())
            .subscribe(callback)
    }

    //登入成功
    fun loginSuccess(user: UserBean?) {
        // A null user is ignored, so neither the bus event nor login is posted.
        if (null != user) {
            // The server's Key becomes the session token.
            UserManger.token(user.Key)
            UserManger.userId(user.UserId)
            UserManger.userInfo(user)
            // An empty SiteUrl keeps whatever base address is already stored, such as the one set
            // by qrCodeLogin.
            if (user.SiteUrl.isNotEmpty()) {
                UserManger.baseUrl(user.SiteUrl)
            }
            // The bus event under "sys:login_success" goes out before login is posted, and both
            // use postValue, so observers receive them later on the main thread.
            LiveDataBus.get().with("sys:login_success", Boolean::class.java).postValue(true)
            login.postValue(user)
        }
    }

    //注销
    fun loginOutSuccess() {
        // The token is cleared before signOut, and the login screen opens last.
        KitSystem.token(null)
        KitSystem.signOut()
        KitIntent.get(context).activity(LoginUI::class.java)
    }

    /**
     * With isKey true, the map holds the token under "key", the user id under "userid" and 1 under
     * "typeVer". With false it comes back empty. A new map is returned on each call.
     */
    fun getRequestBody(isKey: Boolean = true): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap()
        if (isKey) {
            params["key"] = KitSystem.token()
            params["userid"] = KitSystem.uid()
            params["typeVer"] = 1
        }
        return params

    }
}
