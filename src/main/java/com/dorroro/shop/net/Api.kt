/*
 * Retrofit service interface that describes the app's HTTP calls to its backend. Nearly every call
 * is a GET to one ASPX script, and the operation is chosen by the fixed method query in the path.
 * Calls that need a session take key and userid defaults from KitSystem, and typeVer defaults to
 * 1. Kotlin evaluates these defaults on each call, so the current token and user are read when the
 * request is built. Each call returns an RxJava Observable, so the Retrofit instance needs an
 * RxJava call adapter.
 */
package com.dorroro.shop.net

import com.evronia.kit.KitSystem
import com.common.BaseApplication
import com.common.bean.BaseBean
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
import com.dorroro.shop.utils.IMEIUtil
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit merges each function's query parameters with the query string already in the annotation
 * path. For example, checkUser() becomes
 * api/APP2.0.aspx?method=checkLogin&key=…&userid=…&typeVer=1.
 */
interface Api {

    //检测用户是否失效
    @GET("api/APP2.0.aspx?method=checkLogin")
    fun checkUser(@Query("key") key: String = KitSystem.token(),
                  @Query("userid") userid: String = KitSystem.uid(),
                  @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<UserBean>>

    /**
     * This overload sends whatever the caller puts in the map, so key, userid and typeVer are not
     * added unless the map holds them. Its body is parsed straight into UserBean rather than
     * BaseBean<UserBean>, so the server reply must match that shape.
     */
    @GET("api/APP2.0.aspx?method=checkLogin")
    fun checkUser(@QueryMap  map:HashMap<String,Any>):Observable<UserBean>


    //扫码登录
    @GET
    fun qrCodeLogin(@Url qrCode: String, @Query("typeVer") typeVer: Int = 1,
                    @Query("IMEI") imei: String):Observable<BaseBean<UserBean>>

    //登录
    @GET("api/APP2.0.aspx?method=login")
    fun signIn(@Query("IMEI") imei: String = IMEIUtil.getIMEI(BaseApplication.INSTANT),
               @Query("username") userName: String,
               @Query("pwd") pwd: String, @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<UserBean>>

    //退出登录
    @GET("api/APP2.0.aspx?method=LoginOut")
    fun loginOut(@Query("key") key: String = KitSystem.token(),
                 @Query("userid") userid: String = KitSystem.uid(),
                 @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<LoginOutBean>>

    //获取个人信息
    @GET("api/APP2.0.aspx?method=GetPersonalInfo")
    fun getPersonalInfo(@Query("key") key: String = KitSystem.token(),
                        @Query("userid") userid: String = KitSystem.uid(),
                        @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<UserBean>>

    //检查更新
    @GET("api/GetAppVar.aspx?method=GetAppVar")
    fun uploadVersion(@Query("typeVer") typeVer: Int = 1): Observable<BaseBean<UpdateVersionBean>>

    /**
     * Takes no key or userid arguments, so anything that identifies the user has to be among the
     * caller-built parts. Every part in the list is added to the multipart body in order.
     */
    @Multipart
    @POST("api/APP2.0.aspx?method=HeadPic")
    fun uploadHeadFile(@Part partList: List<MultipartBody.Part>): Observable<BaseBean<HeadIconBean>>

    //修改密码
    @GET("api/APP2.0.aspx?method=PersonalPwd")
    fun personalPwd(@Query("PassOld") passOld: String, @Query("PassNew1") passNew1: String,
                    @Query("PassNew2") passNew2: String, @Query("key") key: String = KitSystem.token(),
                    @Query("userid") userid: String = KitSystem.uid(), @Query("typeVer") typeVer: Int = 1):
            Observable<BaseBean<CommonBean>>

    //修改个人信息
    @GET("api/APP2.0.aspx?method=PersonalInfo")
    fun updateInfoPhone(@Query("Mobile") mobile: String, @Query("key") key: String = KitSystem.token(),
                        @Query("userid") userid: String = KitSystem.uid(), @Query("typeVer") typeVer: Int = 1):
            Observable<BaseBean<CommonBean>>

    /**
     * Uses the same PersonalInfo method as the phone and email updates and differs only in the
     * field name. Each call therefore updates a single profile field.
     */
    @GET("api/APP2.0.aspx?method=PersonalInfo")
    fun updateInfoJobTel(@Query("jobTel") jobTel: String, @Query("key") key: String = KitSystem.token(),
                         @Query("userid") userid: String = KitSystem.uid(), @Query("typeVer") typeVer: Int = 1):
            Observable<BaseBean<CommonBean>>

    /**
     * The email address is sent in the query string of a GET, like the other profile fields.
     */
    @GET("api/APP2.0.aspx?method=PersonalInfo")
    fun updateInfoEmail(@Query("Email") email: String, @Query("key") key: String = KitSystem.token(),
                        @Query("userid") userid: String = KitSystem.uid(), @Query("typeVer") typeVer: Int = 1):
            Observable<BaseBean<CommonBean>>

    /**
     * Needs only session parameters and no paging.
     */
    @GET("api/APP2.0.aspx?method=newstap")
    fun queryNewsTitle(@Query("key") key: String = KitSystem.token(),
                       @Query("userid") userid: String = KitSystem.uid(), @Query("typeVer") typeVer: Int = 1):
            Observable<BaseBean<NewsTitleBean>>

    /**
     * Page, PageSize and ClassId are passed through unchanged. Paging arithmetic and the range of
     * valid pages are left to the caller and the server.
     */
    @GET("api/APP2.0.aspx?method=newslist")
    fun queryNewsList(@Query("Page") page: Int, @Query("PageSize") pageSize: Int, @Query("ClassId") classId: String,
                      @Query("key") key: String = KitSystem.token(),
                      @Query("userid") userid: String = KitSystem.uid(), @Query("typeVer") typeVer: Int = 1):
            Observable<BaseBean<NewsItemBean>>

    /**
     * The news id goes in the id query. The reply is read as NewsDetailUrlBean, not as a list
     * item.
     */
    @GET("api/APP2.0.aspx?method=NewsShow")
    fun queryNewsDetail(@Query("id") newsId: String,
                        @Query("key") key: String = KitSystem.token(),
                        @Query("userid") userid: String = KitSystem.uid(),
                        @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<NewsDetailUrlBean>>

    /**
     * QueryStr defaults to an empty string, so the parameter is still sent, with no value, when
     * the caller gives no filter.
     */
    @GET("api/APP2.0.aspx?method=MailList")
    fun queryEmailList(@Query("Page") page: Int, @Query("PageSize") pageSize: Int, @Query("QueryStr") queryStr: String = "",
                       @Query("key") key: String = KitSystem.token(),
                       @Query("userid") userid: String = KitSystem.uid(),
                       @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<EmailListBean>>

    /**
     * Has the same parameters as queryEmailList; only the server method, MailSendList, differs.
     */
    @GET("api/APP2.0.aspx?method=MailSendList")
    fun querySendEmailList(@Query("Page") page: Int, @Query("PageSize") pageSize: Int, @Query("QueryStr") queryStr: String = "",
                           @Query("key") key: String = KitSystem.token(),
                           @Query("userid") userid: String = KitSystem.uid(),
                           @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<EmailListBean>>

    /**
     * The mail is selected by its id.
     */
    @GET("api/APP2.0.aspx?method=MailShow")
    fun showEmailInfo(@Query("id") mailId: String,
                      @Query("key") key: String = KitSystem.token(),
                      @Query("userid") userid: String = KitSystem.uid(),
                      @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<EmailDetailBean>>

    /**
     * Takes only session parameters; the reply is parsed as ShopAppBean.
     */
    @GET("api/APP2.0.aspx?method=Application")
    fun requestApp(@Query("key") key: String = KitSystem.token(),
                   @Query("userid") userid: String = KitSystem.uid(),
                   @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<ShopAppBean>>

    /**
     * All ids travel in one ids string, so the caller must join several ids before the call.
     * Received mail uses MailDel.
     */
    @GET("api/APP2.0.aspx?method=MailDel")
    fun queryDelEmail(@Query("ids") ids: String,
                      @Query("key") key: String = KitSystem.token(),
                      @Query("userid") userid: String = KitSystem.uid(),
                      @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<CommonBean>>

    /**
     * Sent mail is deleted through a different server method, maildelete, with the same ids
     * format.
     */
    @GET("api/APP2.0.aspx?method=maildelete")
    fun queryDelSendEmail(@Query("ids") ids: String,
                          @Query("key") key: String = KitSystem.token(),
                          @Query("userid") userid: String = KitSystem.uid(),
                          @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<CommonBean>>

    /**
     * Same server method as clockAtteListLog, but without CurrDay.
     */
    @GET("api/APP2.0.aspx?method=attesignlist")
    fun clockAtteList(
                      @Query("key") key: String = KitSystem.token(),
                      @Query("userid") userid: String = KitSystem.uid(),
                      @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<ClockListBean>>

    /**
     * Adds the integer CurrDay to the attesignlist request; otherwise it matches clockAtteList.
     */
    @GET("api/APP2.0.aspx?method=attesignlist")
    fun clockAtteListLog(@Query("CurrDay") currDay: Int,
                      @Query("key") key: String = KitSystem.token(),
                      @Query("userid") userid: String = KitSystem.uid(),
                      @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<ClockListBean>>

    /**
     * SignId picks the sign-in record whose address is returned.
     */
    @GET("api/APP2.0.aspx?method=SignAddressNew")
    fun clockSignAddress(@Query("SignId") signId: String,
                         @Query("key") key: String = KitSystem.token(),
                         @Query("userid") userid: String = KitSystem.uid(),
                         @Query("typeVer") typeVer: Int = 1): Observable<BaseBean<ClockAddressBean>>

    /**
     * Sends only typeVer, with no key or userid, and reads ParamSet as SystemSetBean.
     */
    @GET("api/APP2.0.aspx?method=ParamSet")
    fun clockSysUpload(@Query("typeVer") typeVer: Int = 1): Observable<BaseBean<SystemSetBean>>

    //邮件回复
    @GET("api/APP2.0.aspx?method=MailReply")
    fun emailReply(@Query("FilesId") FilesId:String,@Query("ToUserId") ToUserId:String,
                   @Query("Content") Content:String, @Query("key") key:String= KitSystem.token(),
                   @Query("userid") userid:String= KitSystem.uid(),@Query("typeVer") typeVer:Int=1):
            Observable<BaseBean<CommonBean>>

    /**
     * Takes only session parameters; the result comes back in a CommonBean.
     */
    @GET("api/APP2.0.aspx?method=NewNum")
    fun getNewNum(   @Query("key") key:String= KitSystem.token(),
                     @Query("userid") userid:String= KitSystem.uid(),@Query("typeVer") typeVer:Int=1):
            Observable<BaseBean<CommonBean>>

    /**
     * Calls the same ParamSet method as clockSysUpload, but adds session parameters and parses the
     * reply as OpenFileBean.
     */
    @GET("api/APP2.0.aspx?method=ParamSet")
    fun openFile( @Query("key") key:String= KitSystem.token(),
                  @Query("userid") userid:String= KitSystem.uid(),@Query("typeVer") typeVer:Int=1):
            Observable<BaseBean<OpenFileBean>>

    @Multipart
    @POST("api/APP2.0.aspx?method=attesign")
    fun signClock(@Part("Longitude") longitude: Double?, @Part("latitude") latitude: Double?, @Part partList:
    List<MultipartBody.Part>):Observable<BaseBean<CommonBean>>
}
