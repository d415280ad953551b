/*
 * Builds the URLs and JSON bodies for the passenger app's backend endpoints, then sends them as
 * asynchronous GET, POST or multipart upload requests through the shared OkHttp wrapper from
 * OkHttpManager. Most endpoint methods follow the same steps: they build a path with
 * buildActionUrl, serialize their parameters with Gson, log the URL, and pass the request to
 * sendGet or sendPost with the caller's callback wrapped by resHandlerMid. On success the wrapper
 * stores any refreshed access and refresh tokens in the user record kept by SPManager. On a 401
 * failure it clears the login, unless Constants.IS_TEST is set, and only then forwards to the
 * caller. sendGet, sendPost and the two upload methods read that same stored record for their
 * Authorization and X-Authorization headers, so each request carries the tokens saved by the last
 * response that held both.
 */
package com.pritenix.passenger.http;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.AddressAddBean;
import com.pritenix.passenger.entity.AdviceBean;
import com.pritenix.passenger.entity.CallCarBean;
import com.pritenix.passenger.entity.CompaintBean;
import com.pritenix.passenger.entity.EvaluateBean;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.LostReportBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.security.SM2.SM2Util;
import com.pritenix.passenger.utils.security.utils.Util;

import java.io.File;

/**
 * Callers reach this class through getInstance; endpoint paths are public constants next to the
 * method that uses them.
 */
public class ApiHttp {

    /**
     * volatile so that the double-checked locking in getInstance cannot give another thread a
     * reference to a partly constructed instance.
     */
    private static volatile ApiHttp api;
    /**
     * Refers to the wrapper built by the latest resHandlerMid call; each call replaces it, so
     * requests rely on the reference that call returns rather than on this field.
     */
    private static JsonResponseHandler resHandlerMid;
    // 未登录时也允许请求的接口
    private String[] excludeArrays = {
        "api/small/wechatAuth/loginC",
        "api/small/wechatAuth/register",
        "api/cloud/sms/doSendSms",
        "api/small/wechatUser/upPassWord",
        "api/platform/appVersion/queryRecentlyAppVersion",
        "api/sysTenant/list",
        "api/platform/purchaseOrder/getEstimatePrice",
        "api/platform/car/locCarMonitorList",
        "api/platform/coupon/meUnclaimedList",
        "api/city/activate/list",
    };

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from creating two instances.
     */
    public static ApiHttp getInstance() {
        if (api == null) {
            synchronized (ApiHttp.class) {
                if (api == null) {
                    api = new ApiHttp();
                }
            }
        }
        return api;
    }

    private JsonObject buildJsonBase(JsonObject jsonParams) {
        JsonObject json = new JsonObject();
        json.addProperty("sign", "sign123");
        json.addProperty("timeStamp", DateUtil.getTimeStamp());
        json.add("params", jsonParams);
        return json;
    }

    /**
     * 用于构建业务接口地址目录
     *
     * @param action 目录
     */
    public static String buildActionUrl(String action) {
        // Mock mode is checked first and overrides BUILD_TYPE; for dev the default host is passed
        // through Constants.devHost, which decides the host that is actually used.
        if (Constants.IS_MOCK) {
            return "http://mock-api.com/MOCK_PROJECT_ID.mock/" + action;
        } else if (Constants.BUILD_TYPE.equals("dev")) {
            return Constants.devHost("http://203.0.113.10:7101/") + action;

        } else if (Constants.BUILD_TYPE.equals("tes")) {
            return "https://saas.test-host.example:7416/" + action;

        } else if (Constants.BUILD_TYPE.equals("pro")) {
            return "https://www.prod-host.example:7416/" + action;
        }
        // For any other BUILD_TYPE the whole URL is empty, not just the host, because action is
        // not appended; queryOrderStatusListPage checks for this before sending.
        return "";
    }

    /**
     * Picks the host the same way as buildActionUrl; the two methods differ only in the test and
     * production hosts.
     */
    public static String buildPayUrl(String action) {
        if (Constants.IS_MOCK) {
            return "http://mock-api.com/MOCK_PROJECT_ID.mock/" + action;
        } else if (Constants.BUILD_TYPE.equals("dev")) {
            return Constants.devHost("http://203.0.113.10:7101/") + action;
        } else if (Constants.BUILD_TYPE.equals("tes")) {
            return "https://saas.test-host.example:7415/" + action;
        } else if (Constants.BUILD_TYPE.equals("pro")) {
            return "https://saas.prod-host.example:7415/" + action;
        }
        return "";
    }


    /**
     * 用户登录
     */
    public static final String API_LOGIN = "api/small/wechatAuth/loginC";


    /**
     * 用户登录--密码或验证码
     * body:
     * {
     *      "phone": "string",
     *      "passWord": "string",
     *      "code": "string",
     *      "tenantId": long
     * }
     */
    public void login(String tag, String phone, String passWord, String code, JsonResponseHandler callback) {
        // Password and code are both optional, and an empty one is left out of the body, so a
        // caller passes whichever credential the user entered and leaves the other empty.
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("phone", phone);
        if(!TextUtils.isEmpty(passWord)){
            jsonParams.addProperty("passWord", passWord);
        }
        if(!TextUtils.isEmpty(code)){
            jsonParams.addProperty("code", code);
        }
        // The tenant id is a fixed literal, the same one used by register, upPassWord, doSendSms
        // and several query strings below.
        jsonParams.addProperty("tenantId", 1300000000001L);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_LOGIN);
        LogUtil.i("url:" + url);

        // The login path is on the exclude list, so when no user record is stored yet, sendPost
        // only logs that fact and sends the request with empty auth headers.
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 注册新账号
     */
    public static final String API_REGISTER = "api/small/wechatAuth/register";

    /**
     * 注册
     */
    public void register(String tag, long tenantId, String phone, String passWord, JsonResponseHandler callback) {
        // The body carries phone, password and the fixed tenant id; the request goes through the
        // same wrapper, so any tokens in a successful response are stored if a user record already
        // exists.
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("phone", phone);
        jsonParams.addProperty("passWord", passWord);
        jsonParams.addProperty("tenantId", 1300000000001L);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_REGISTER);
        LogUtil.i("url:" + url);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * POST:修改密码
     * body:
     * {
     *    "id": 0,
     *    "oldPassWord": "string",
     *    "newPassWord": "string"
     * }
     */
    public static final String API_EDIT_PASSWORD = "api/small/wechatUser/refPassWord";

    /**
     * Needs a logged-in user: the path is not on the exclude list, and the id identifies whose
     * password changes.
     */
    public void refPassWord(String tag, long id, String oldPassWord, String newPassWord, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("oldPassWord", oldPassWord);
        jsonParams.addProperty("newPassWord", newPassWord);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_EDIT_PASSWORD);
        LogUtil.i("url:" + url);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }



    /**
     * POST:重置密码
     * body:
     * {
     *    "phone": "string",
     *    "code": "string",
     *    "oldPassWord": "string",
     *    "newPassWord": "string",
     *    "tenantId": long
     * }
     */
    public static final String API_UP_PASSWORD = "api/small/wechatUser/upPassWord";

    /**
     * Resets by SMS code: oldPassWord is always sent as an empty string, and the path is on the
     * exclude list so it can run without a stored login.
     */
    public void upPassWord(String tag, String phone, String code, String newPassWord, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("phone", phone);
        jsonParams.addProperty("code", code);
        jsonParams.addProperty("oldPassWord", "");
        jsonParams.addProperty("newPassWord", newPassWord);
        jsonParams.addProperty("tenantId", 1300000000001L);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_UP_PASSWORD);
        LogUtil.i("url:" + url);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 发送短信验证码
     */
    public static final String API_DO_SENDSMS = "api/cloud/sms/doSendSms";

    /**
     * 发送短信验证码
     */
    public void doSendSms(String tag, String phone, String type, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        // id goes out as an empty string, while type is passed through as the caller gives it,
        // which decides which SMS the server sends.
        jsonParams.addProperty("id", "");
        jsonParams.addProperty("type", type);
        jsonParams.addProperty("phone", phone);
        jsonParams.addProperty("tenantId", 1300000000001L);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_DO_SENDSMS);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 司机上下班打卡
     */
    public static final String API_ADDARRANGE = "api/drive/schedul/addArrange";

    /**
     * 用于司机上下班打卡
     */
    public void addArrange(String tag, int type, long schedulSetupId, double longitude, double latitude, JsonResponseHandler callback) {
        // The clock-in type and schedule id are flat fields, while the coordinates are nested in a
        // latLng object.
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("type", type);
        jsonParams.addProperty("schedulSetupId", schedulSetupId);

        JsonObject jsonLoc = new JsonObject();
        jsonLoc.addProperty("longitude", longitude);
        jsonLoc.addProperty("latitude", latitude);
        jsonParams.add("latLng", jsonLoc);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_ADDARRANGE);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * GET
     * 查询个人信息
     */
    public static final String API_USER_INFO = "api/small/wechatUser/userInfo";

    /**
     * 查询个人信息
     */
    public void queryUserInfo(String tag, JsonResponseHandler callback) {
        // Sends no query parameters, so it depends on the access token that sendGet takes from the
        // stored user record.
        String url = buildActionUrl(API_USER_INFO);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }


    /**
     * 获取预估金额
     */
    public static final String API_ESTIMATE_PRICE_GET = "api/platform/purchaseOrder/getEstimatePrice";
    public void getEstimatePrice(String tag, double distance, String areaCode, JsonResponseHandler callback) {
        // Query values are appended as given, without URL encoding, so areaCode must not contain
        // characters such as & or spaces; distance prints as Java formats a double, so 3.5 becomes
        // distance=3.5.
        String url = buildActionUrl(API_ESTIMATE_PRICE_GET + "?distance=" + distance + "&areaCode=" + areaCode);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }



    /**
     * 退出登录
     */
    public static final String API_LOGOUT = "api/drive/driveAuth/logOut";

    public void logout(String tag, String account, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("account", account);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_LOGOUT);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * POST:注销用户账户
     * body:
     * {
     *   "id": 0
     * }
     */
    public static final String API_REVOKED_ACCOUNT = "api/small/wechatUser/delete";

    /**
     * Deletes the account with the given id; the response still passes through resHandlerMid, so a
     * 401 here clears the stored login like any other request.
     */
    public void revokedAccount(String tag, long id, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_REVOKED_ACCOUNT);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 失物招领--分页查询
     */
    public static final String API_LOSE_ITEMS_PAGE = "api/platform/loseItems/page";

    public void queryLoseItemsPage(String tag, int page, JsonResponseHandler callback) {
        // Always asks for unsolved items only, ten per page; page is passed through unchanged.
        String url = buildActionUrl(API_LOSE_ITEMS_PAGE + "?isSolve=false&Page=" + page + "&PageSize=10");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 功能推荐分页
     */
    public static final String API_RECOMMENDATION_PAGE = "api/platform/recommendation/getPage";
    public void queryRecommendationPage(String tag, int page, JsonResponseHandler callback) {
        // Ten recommendations per page; page is passed through unchanged.
        String url = buildActionUrl(API_RECOMMENDATION_PAGE + "?Page=" + page + "&PageSize=10");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 黑名单列表--分页查询
     */
    public static final String API_DRIVERCOMPLAINT_PAGE = "api/platform/driverComplaint/page";
    public void queryDriverComplaintPage(String tag, int page, JsonResponseHandler callback) {
        // complaitType=0 limits the list to the entries that addDriverComplaint creates, because
        // that method sends the same type.
        String url = buildActionUrl(API_DRIVERCOMPLAINT_PAGE + "?Page=" + page + "&PageSize=10&complaitType=0");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 从黑名单列表中删除
     */
    public static final String API_DRIVERCOMPLAINT_DELETE = "api/platform/driverComplaint/delete";
    /**
     * Removes one blacklist entry, identified by its id and the phone number sent with it.
     */
    public void driverComplaintDelete(String tag, long id, String phone, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("phone", phone);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_DRIVERCOMPLAINT_DELETE);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 查询乘客投诉列表
     */
    public static final String API_COMPLAINT_PAGE = "api/platform/complaint/page";
    public void queryComplaintPage(String tag, int compStatus, int page, JsonResponseHandler callback) {
        String url;
        // compStatus -1 means no status filter: compStatus -1 with page 2 gives
        // ?Page=2&PageSize=10, while compStatus 1 gives ?CompStatus=1&Page=2&PageSize=10.
        if(compStatus == -1){
            url = buildActionUrl(API_COMPLAINT_PAGE + "?Page=" + page + "&PageSize=10");
        }else{
            url = buildActionUrl(API_COMPLAINT_PAGE + "?CompStatus=" + compStatus + "&Page=" + page + "&PageSize=10");
        }
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }


    /**
     * 公告分页查询我收到的
     */
    public static final String API_NOTICE_PAGE_RECEIVED = "api/sysNotice/pageReceived";

    /**
     * Lists the notices the current user received, ten per page.
     */
    public void queryNoticePage(String tag, int page, JsonResponseHandler callback) {
        String url = buildActionUrl(API_NOTICE_PAGE_RECEIVED + "?Page=" + page + "&PageSize=10");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 公告已读
     */
    public static final String API_NOTICE_SETREAD = "api/sysNotice/setRead";

    /**
     * Marks a notice read with an empty reply message by calling the four-argument form.
     */
    public void setRead(String tag, long id, JsonResponseHandler callback) {
        setRead(tag, id ,"", callback);
    }
    public void setRead(String tag, long id, String replyMsg, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("replyMsg", replyMsg);
        // The reply coordinates are added only when SPManager has a stored location; otherwise the
        // body holds just id and replyMsg.
        LocationInfoBean locationInfoBean = SPManager.getInstance().getLocationInfoBean();
        if(locationInfoBean != null){
            jsonParams.addProperty("replyLng", locationInfoBean.getLng());
            jsonParams.addProperty("replyLat", locationInfoBean.getLat());
        }
        String json = jsonParams.toString();
        String url = buildActionUrl(API_NOTICE_SETREAD);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 失物招领--添加
     */
    public static final String API_LOSE_ADD_UPDATE = "api/platform/loseItems/addOrUpdate";

    /**
     * The body is whatever LostReportBean.toJson returns; bean must be non-null, because toJson is
     * called on it for both the log line and the body.
     */
    public void lostAddOrUpdate(String tag, LostReportBean bean, JsonResponseHandler callback) {
        String url = buildActionUrl(API_LOSE_ADD_UPDATE);
        LogUtil.i("url:" + url + "\njson:" + bean.toJson());
        this.sendPost(tag, url, bean.toJson(), resHandlerMid(callback));
    }

    /**
     * 乘客端投诉--添加
     */
    public static final String API_COMPLAINT_ADD = "api/platform/complaint/add";

    /**
     * Sends the complaint exactly as CompaintBean.toJson builds it; bean must be non-null.
     */
    public void addComplaint(String tag, CompaintBean bean, JsonResponseHandler callback) {
        String url = buildActionUrl(API_COMPLAINT_ADD);
        LogUtil.i("url:" + url + "\njson:" + bean.toJson());
        this.sendPost(tag, url, bean.toJson(), resHandlerMid(callback));
    }

    /**
     * 投诉订单司机
     */
    public static final String API_DRIVERCOMPLAINT_ADD = "api/platform/driverComplaint/add";

    /**
     * Adds the order's driver to the blacklist: complaitType 0 matches the filter in
     * queryDriverComplaintPage, and msg is a fixed label rather than user text.
     */
    public void addDriverComplaint(String tag, long orderId,JsonResponseHandler callback) {
        String url = buildActionUrl(API_DRIVERCOMPLAINT_ADD);
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("complaitType", 0);
        jsonParams.addProperty("orderId", orderId);
        jsonParams.addProperty("msg", "加入黑名单-乘客端");
        String json = jsonParams.toString();
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 查询是否已投诉过该订单
     */
    public static final String API_DRIVERCOMPLAINT_ISCOMPLAINT = "api/platform/driverComplaint/isComplaint";

    public void isBlackComplaint(String tag, long id, String phone, JsonResponseHandler callback) {
        // Id and phone are appended to the query as given, without encoding.
        String url = buildActionUrl(API_DRIVERCOMPLAINT_ISCOMPLAINT+"?Id=" + id+"&phone="+phone);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 发起退款申请
     */
    public static final String API_ORDER_REFUND = "api/platform/orderRefund/add";

    /**
     * The amount is sent as a JSON number taken from the double, so 12.5 goes out as 12.5;
     * refundType is passed through unchanged.
     */
    public void orderRefund(String tag, long id, String refundRemark, double refundAmount, int refundType,JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("refundRemark", refundRemark);
        jsonParams.addProperty("refundAmount", refundAmount);
        jsonParams.addProperty("refundType", refundType);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_ORDER_REFUND);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 对客户投诉内容的处理结果
     */
    public static final String API_CUSTOMER_HANDL = "api/platform/complaint/customerHandl";

    /**
     * Sends the handling result for the complaint with the given id; msg is the free text of that
     * result.
     */
    public void replyComplaintMsg(String tag, long id, String msg,JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("msg", msg);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_CUSTOMER_HANDL);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 投诉--已处理完毕
     */
    public static final String API_COMPLAINT_UPDATE_STATUS = "api/platform/complaint/updateStatus";

    /**
     * compStatus is fixed at 2, so this call can only mark a complaint as handled, never move it
     * to another status.
     */
    public void complaintUpdateStatus(String tag, long id,JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("compStatus", 2);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_COMPLAINT_UPDATE_STATUS);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 功能推荐--创建功能推荐
     */
    public static final String API_RECOMMENDATION_ADD = "api/platform/recommendation/addOrUpdate";
    /**
     * The body is whatever AdviceBean.toJson returns; bean must be non-null.
     */
    public void addRecommendation(String tag, AdviceBean bean, JsonResponseHandler callback){
        String url = buildActionUrl(API_RECOMMENDATION_ADD);
        LogUtil.i("url:" + url+"\njson:"+bean.toJson());
        this.sendPost(tag, url, bean.toJson(), resHandlerMid(callback));
    }

    /**订单记录--列表查询
     */
    public static final String API_ORDER_LIST = "api/platform/purchaseOrder/list";
    /**
     * Filters by order type only; the overload below adds an OrderStatus filter to the same list
     * path.
     */
    public void queryOrderList(String tag, int orderType, JsonResponseHandler callback) {
        String url = buildActionUrl(API_ORDER_LIST + "?OrderType=" + orderType);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }
    public void queryOrderList(String tag, int orderType, int orderStatus, JsonResponseHandler callback) {
        String url = buildActionUrl(API_ORDER_LIST + "?OrderType=" + orderType+"&OrderStatus="+orderStatus);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }
    /**订单记录--分页查询
     */
    public static final String API_ORDER_LIST_PAGE = "api/platform/purchaseOrder/page";
    public void queryOrderListPage(String tag, int orderType, int page, JsonResponseHandler callback) {
        // locType=0 is sent on both order-page overloads and in queryOrderStatusListPage, ten rows
        // per page.
        String url = buildActionUrl(API_ORDER_LIST_PAGE + "?OrderType=" + orderType+ "&locType=0&Page=" + page + "&PageSize=10");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }
    public void queryOrderListPage(String tag, int orderType, int orderStatus, int page, JsonResponseHandler callback) {
        String url = buildActionUrl(API_ORDER_LIST_PAGE + "?OrderType=" + orderType+"&OrderStatus="+orderStatus
                +"&Page="+page+"&PageSize=10"+"&locType=0");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }
    /**乘客优惠券列表
     */
    public static final String API_COUPON_LIST_PAGE = "api/platform/coupon/meCouponRecord";
    /**
     * Paged coupon list, ten per page; status and appId go into the query as given.
     */
    public void queryCouponListPage(String tag, int status, String appId, int page, JsonResponseHandler callback) {
        String url = buildActionUrl(API_COUPON_LIST_PAGE + "?status=" + status+"&appId="+appId+"&Page="+page+"&PageSize=10");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * Fetches the coupons in one request by asking for page 1 with size 1000, so at most 1000 are
     * returned.
     */
    public void queryCouponListPage(String tag, int status, String appId, JsonResponseHandler callback) {
        String url = buildActionUrl(API_COUPON_LIST_PAGE + "?status=" + status+"&appId="+appId+"&Page=1&PageSize=1000");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**乘客优惠券列表
     * 所有未领取的优惠券
     */
    public static final String API_COUPON_MEUNCLAIMED_LIST = "api/platform/coupon/meUnclaimedList";
    /**
     * The tenant id and the single page of 1000 are fixed; this path is on the exclude list, so it
     * can be called before login.
     */
    public void querymeUnclaimedList(String tag, int status, JsonResponseHandler callback) {
        String url = buildActionUrl(API_COUPON_MEUNCLAIMED_LIST + "?status=" + status+"&tenantId=1300000000001&Page=1&PageSize=1000");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 获取地址列表
     */
    public static final String API_SYSMAPINFO_LIST = "api/sysMapInfo/list";
    /**
     * Both of these methods use the same list path: this one filters by name, the next by phone,
     * with a single page of up to 1000 rows.
     */
    public void querySysMapInfoList(String tag, String name, JsonResponseHandler callback) {
        String url = buildActionUrl(API_SYSMAPINFO_LIST + "?name=" + name);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }
    public void queryAddressList(String tag, String phone, JsonResponseHandler callback) {
        String url = buildActionUrl(API_SYSMAPINFO_LIST + "?Phone=" + phone+"&Page=1&PageSize=1000");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * POST:批量领取乘客优惠券
     * body:
     * {
     *    "ids": [
     *      0
     *    ]
     * }
     */
    public static final String API_RECEIVE_COUPON = "api/platform/coupon/receiveCoupon";

    public void receiveCoupon(String tag, long[] ids, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        // Gson turns the long array into a JSON array, so ids {3, 7} gives {"ids":[3,7]} and an
        // empty array gives {"ids":[]}.
        jsonParams.add("ids", GsonUtil.getInstance().getGson().toJsonTree(ids));
        String json = jsonParams.toString();
        String url = buildActionUrl(API_RECEIVE_COUPON);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**订单记录--按订单状态或支付状态分页查询
     */
    public void queryOrderStatusListPage(String tag, int orderStatus, int payStatus, int page, JsonResponseHandler callback) {
        String url;
        // payStatus -1 means no pay filter and orderStatus -100 means no order filter. With any
        // other payStatus both filters are sent, the order filter only when it is not -100.
        if(payStatus == -1){
            if(orderStatus == -100){
                url = buildActionUrl(API_ORDER_LIST_PAGE+"?Page="+page+"&PageSize=10"+"&locType=0");
            }else{
                url = buildActionUrl(API_ORDER_LIST_PAGE+"?OrderStatus="+orderStatus+"&Page="+page+"&PageSize=10"+"&locType=0");
            }
        }else{
            url = buildActionUrl(API_ORDER_LIST_PAGE+"?PayStatus="+payStatus+(orderStatus == -100 ? "" : "&OrderStatus="+orderStatus)+"&Page="+page+"&PageSize=10"+"&locType=0");
        }
        // This check runs after the branches above and replaces their URL whenever orderStatus is
        // -1, keeping only the pay filter: payStatus 0, orderStatus -1 and page 1 give
        // ?PayStatus=0&Page=1&PageSize=10&locType=0.
        if(orderStatus == -1){
            url = buildActionUrl(API_ORDER_LIST_PAGE+"?PayStatus="+payStatus+"&Page="+page+"&PageSize=10"+"&locType=0");
        }
        LogUtil.i("url:" + url);
        // Skips the request when buildActionUrl returned an empty string for an unknown build
        // type; the caller's callback is then never invoked.
        if(!TextUtils.isEmpty(url)){
            this.sendGet(tag, url, resHandlerMid(callback));
        }
    }
    /**订单查询
     */
    public void queryOrderByNo(String tag, long id, JsonResponseHandler callback) {
        String url;
        // id 0 means no id filter; in both branches only orders with orderStatus 4 are requested,
        // as the first page of 20.
        if(id == 0){
            url = buildActionUrl(API_ORDER_LIST_PAGE+"?orderStatus=4&Page="+1+"&PageSize=20&orderStatus=4");
        }else{
            url = buildActionUrl(API_ORDER_LIST_PAGE+"?Id="+id+"&orderStatus=4&Page="+1+"&PageSize=20");
        }
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }



    /**
     * 获取指定范围内附近空闲车辆位置集合
     * GET
     */
    public static final String API_LOC_CAR_MONITOR_LIST = "api/platform/car/locCarMonitorList";
    public void queryLocCarList(String tag, double lat, double lng, int distance, JsonResponseHandler callback) {
        // Latitude and longitude print as Java formats doubles; the fixed tenant id is appended,
        // and the path is on the exclude list, so nearby cars can be shown before login.
        String url = buildActionUrl(API_LOC_CAR_MONITOR_LIST + "?&Lat=" + lat + "&Lng=" + lng + "&Distance=" + distance+"&tenantId=1300000000001");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 查询智能轮候规则配置
     */
    public static final String API_GET_LIST_BYCATEGORY = "api/sysConfig/getListByCategory";
    public void getListByCategory(String tag, JsonResponseHandler callback) {
        // Same path as getRebookRuleCityGroup; only the groupCode value differs between the two.
        String url = buildActionUrl(API_GET_LIST_BYCATEGORY + "?&groupCode=DISPATCH_GROUP");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 查询改派规则配置
     */
    public void getRebookRuleCityGroup(String tag, JsonResponseHandler callback) {
        // Reads the CITY_GROUP configuration from the same category path used for DISPATCH_GROUP.
        String url = buildActionUrl(API_GET_LIST_BYCATEGORY + "?&groupCode=CITY_GROUP");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }


    /**
     * 根据订单号查询订单信息
     */
    public static final String API_QUERY_ORDERINFO = "api/platform/purchaseOrder/queryOrderInfo/";

    public void queryOrderInfo(String tag, long orderId, JsonResponseHandler callback) {
        // The constant ends with a slash, so orderId becomes a path segment: orderId 42 gives
        // .../queryOrderInfo/42.
        String url = buildActionUrl(API_QUERY_ORDERINFO + orderId);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 根据服务商查询
     */
    public static final String API_SYSTENANT_LIST = "api/sysTenant/list";
    public void sysTenantList(String tag, String tenantName, JsonResponseHandler callback) {
        // Requests the full tenant list with no query; the path is on the exclude list, so it
        // works before login.
        String url = buildActionUrl(API_SYSTENANT_LIST);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }



    /**
     * 通过订单号获取轨迹点信息
     */
    public static final String API_QUERYORDERLOC = "api/platform/purchaseOrder/queryOrderLoc";

    public void queryOrderLoc(String tag, long id, JsonResponseHandler callback) {
        // LocType is fixed at 0, and the order id selects which track points come back.
        String url = buildActionUrl(API_QUERYORDERLOC + "?LocType=0&Id=" + id);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    /**
     * 取消订单
     * body:
     * {
     *    "id":0,
     *    "type":1
     *    "seat":""
     * }
     */
    public static final String API_CANCELORDER = "api/platform/purchaseOrder/cancelOrder";

    public void cancelOrder(String tag, long id, int type, String seat, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        // The caller chooses type here, whereas the three-argument cancelOrder further down always
        // sends type 2 to the same path.
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("type", type);
        jsonParams.addProperty("seat", seat);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_CANCELORDER);
        LogUtil.i("url:" + url + "\njson:" + json);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 抢单接口
     * body:
     * {
     *    "orderId": long,
     *    "driverId": long,
     *    "flowOrderId": long,
     *    "isAutomatic": true,
     *    "isQiangZhi": false
     * }
     */
    public static final String API_WECHAT_ACCEPT_DRIVER_ORDER = "api/platform/purchaseOrder/wechatAcceptOrder";

    public void acceptDriverOrder(String tag, long orderId, long driverId, long flowOrderId, boolean isAutomatic, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("orderId", orderId);
        jsonParams.addProperty("driverId", driverId);
        jsonParams.addProperty("flowOrderId", flowOrderId);
        jsonParams.addProperty("isAutomatic", isAutomatic);
        // isQiangZhi is always false, and only isAutomatic comes from the caller.
        jsonParams.addProperty("isQiangZhi", false);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_WECHAT_ACCEPT_DRIVER_ORDER);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }


    /**
     * 用 SM2 公钥加密内容，返回十六进制字符串；内容为空时返回空串
     */
    public String signContent(String content) {
        // The key is kept as a hex string and turned into bytes by Util.hexStr2Bytes;
        // content.getBytes() uses the platform default charset, which is UTF-8 on Android.
        String publicKey = "046EE0671342FFE377E558DC339067B19E7E86E1D7B9CE51950BED5BAC80AEC60526073310998077946D5638A58CE0DE2DF79652932A4585726DBC07DFA3C6BAFE";
        String sign = "";
        if (!TextUtils.isEmpty(content)) {
            byte[] sm2Bytes = SM2Util.encrypt(Util.hexStr2Bytes(publicKey), content.getBytes());
            sign = Util.byte2HexStr(sm2Bytes);
        }
        return sign;
    }

    /**
     * POST:订单评价
     * body:
     * {
     *    "id": 0,
     *    "endSeat": "string",
     *    "endName": "string",
     *    "type": 1,
     *    "evaluate": {...}
     * }
     */
    public static final String API_EVALUATE_ORDER = "api/platform/purchaseOrder/evaluateOrder";

    public void evaluateOrder(String tag, long id, String endSeat, String endName, EvaluateBean bean, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("endSeat", endSeat);
        jsonParams.addProperty("endName", endName);
        jsonParams.addProperty("type", 1);
        // type is fixed at 1, and the evaluation goes in as a nested JSON object under evaluate,
        // not as an escaped string.
        jsonParams.add("evaluate",bean.toJsonTree());
        String json = jsonParams.toString();
        String url = buildActionUrl(API_EVALUATE_ORDER);
        LogUtil.i("url:" + url + "\njson:" + json);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }



    /**
     * 微信二维码
     */
    public static final String API_ORDER_WX_QRCODE_URL = "api/platform/purchaseOrder/regenerationNativeByCodeUrl/";

    public void requestWXQrcodeUrl(String tag, long orderId, JsonResponseHandler callback) {
        // The order id is appended as the final path segment, because the constant ends with a
        // slash.
        String url = buildActionUrl(API_ORDER_WX_QRCODE_URL + orderId);
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }


    /**用户信息更新
     */
    public static final String API_USER_INFO_UPDATE = "api/small/wechatUser/update";
    public void userInfoUpdate(String tag, UserBean bean, JsonResponseHandler callback) {
        JsonElement element;
        // The whole UserBean is serialized with the shared Gson instance, so every field that Gson
        // includes goes into the update body, stored tokens among them if Gson includes them.
        element = GsonUtil.getInstance().getGson().toJsonTree(bean);

        String json = element.toString();
        String url = buildActionUrl(API_USER_INFO_UPDATE);
        LogUtil.i("url:" + url + "\njson:" + json);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**常用地址添加
     */
    public static final String API_ADDMAP_INFO = "api/sysMapInfo/addMapInfo";
    public void addMapInfo(String tag, AddressAddBean bean, JsonResponseHandler callback) {
        JsonElement element;
        // The address bean is serialized in full with the shared Gson instance and sent as the
        // body.
        element = GsonUtil.getInstance().getGson().toJsonTree(bean);

        String json = element.toString();
        String url = buildActionUrl(API_ADDMAP_INFO);
        LogUtil.i("url:" + url + "\njson:" + json);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 创建订单
     */
    public static final String API_CREATE_ORDER = "api/platform/purchaseOrder/createOrder";

    public void createOrder(String tag, CallCarBean bean, JsonResponseHandler callback) {
        JsonElement element;
        // The order request is the serialized CallCarBean; this method adds no fields of its own.
        element = GsonUtil.getInstance().getGson().toJsonTree(bean);

        String json = element.toString();
        String url = buildActionUrl(API_CREATE_ORDER);
        LogUtil.i("url:" + url + "\njson:" + json);

        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 取消订单
     * body:
     * {
     *    "id": 0,
     *    "seat": "string",
     *    "type": 2
     * }
     */
    public static final String API_CANCEL_ORDER = "api/platform/purchaseOrder/cancelOrder";
    /**
     * Same path as the four-argument cancelOrder, with type fixed at 2 and no type parameter.
     */
    public void cancelOrder(String tag, long id, String seat, JsonResponseHandler callback) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("id", id);
        jsonParams.addProperty("seat", seat);
        jsonParams.addProperty("type", 2);
        String json = jsonParams.toString();
        String url = buildActionUrl(API_CANCEL_ORDER);
        LogUtil.i("url:" + url + "\njson:" + json);
        this.sendPost(tag, url, json, resHandlerMid(callback));
    }

    /**
     * 获取版本更新接口
     */
    public static final String API_APP_UPDATE = "api/platform/appVersion/queryRecentlyAppVersion";
    public void checkAppUpdate(String tag, JsonResponseHandler callback){
        // appType=2 and the tenant id are fixed; the path is on the exclude list, so update checks
        // can run before login.
        String url = buildActionUrl(API_APP_UPDATE+"?appType=2&TenantId=1300000000001");
        LogUtil.i("url:" + url);
        this.sendGet(tag, url, resHandlerMid(callback));
    }

    public static final String API_COMM_ADDRESS_PAGE = "api/small/commAddress/getPage";

    /***
     * 富文本
     */
    public static final String API_AGREEMENT_HTML = "api/agreement/contentHtml";

    /**
     * 上传音频
     */
    public static final String API_UPLOAD_ORDER_VIDEO_FILE = "api/cloud/cloudFile/uploadOrderVideoFile";
    /**
     * updateFile sends video/mp4 files to this cloud path and every other file type to
     * API_UPLOADFILE.
     */
    public static final String API_CLOUD_UPLOADFILE = "api/cloud/cloudFile/uploadFile";
    public static final String API_UPLOADFILE = "api/sysFile/uploadFile";


    /**
     * 中转类
     */
    public synchronized JsonResponseHandler resHandlerMid(JsonResponseHandler callback) {
        // Builds a new wrapper on each call, so every request keeps its own caller callback even
        // though the static field holds only the latest one.
        resHandlerMid = new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                // Runs before the caller's onSuccess, so any follow-up request the caller sends
                // from its handler already uses the refreshed tokens.
                saveNewToken(response);
                if (callback != null) {
                    // The caller's onSuccess may throw CloneNotSupportedException; it is caught
                    // and printed here so that the wrapper does not rethrow it.
                    try {
                        callback.onSuccess(statusCode, response);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Runs first, so on a 401 the stored login is already cleared (outside test mode)
                // when the caller's onFailure runs.
                parseExceptionCode(statusCode, error_msg);
                if (callback != null) {
                    callback.onFailure(statusCode, error_msg);
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Progress is forwarded unchanged; this wrapper does nothing else with it.
                if (callback != null) {
                    callback.onProgress(currentBytes, totalBytes);
                }
            }
        };
        return resHandlerMid;
    }

    private void saveNewToken(HttpBaseBean response) {
        if(response != null){
            String accessToken = response.getAccessToken();
            String refreshToken = response.getRefreshToken();
            UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
            // Saves only when both tokens are non-empty and a user record exists, so a response
            // with one token or none leaves the stored pair as it was, and the two are always
            // updated together.
            if(userInfoBean != null && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)){
                LogUtil.e("Token更新");
                userInfoBean.setAccessToken(accessToken);
                userInfoBean.setRefreshToken(refreshToken);
                SPManager.getInstance().saveUserInfoBean(userInfoBean);
            }
        }
    }


    //异常的错误码单独处理
    private void parseExceptionCode(int statusCode, String error) {
        // Only 401 is handled here; other codes, including the -1 from the connectivity check,
        // reach the caller without side effects.
        if (statusCode == 401) {
            LogUtil.e("token过期 code:"+statusCode+" error:"+error+" loginAct exist:"+ActManager.getInstance().isExistActivity(LoginActivity.class));
            // In test mode the stored login is kept, but the warning toast below is still shown.
            if(!Constants.IS_TEST){
                SPManager.getInstance().clearLoginInfoToLogin();
            }
            ToastUtil.warning("token过期 code:"+statusCode+" error:"+error);
        }

    }

    /**
     * get
     */
    public void sendGet(String tag, String url, JsonResponseHandler callback) {
        try {
            boolean isCon = NetUtils.isNetWorkConnected(MyApplication.getContext());
            // With no network the callback gets -1 and a message, and nothing is sent; callback
            // must be non-null, which the wrapper from resHandlerMid always is.
            if (!isCon) {
                callback.onFailure(-1, "网络连接不可用");
                return;
            }
            // Both headers default to empty strings and get the Bearer prefix only when a user
            // record is stored; without one the request still goes out, and the exclude list only
            // decides whether a re-login message is logged.
            String token = "";
            String refreshToken = "";
            UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                token = "Bearer " + userInfoBean.getAccessToken();
                refreshToken = "Bearer " + userInfoBean.getRefreshToken();
            }else{
                boolean isApiexclude = checkApiexclude(url);
                LogUtil.i("url:"+url+" 过滤Api isApiexclude:"+isApiexclude);
                if(!isApiexclude){
                    LogUtil.i("登录失效,请重新登录 sendGet");
                }
            }
            GetBuilder builder = OkHttpManager.getInstance().getMyOkhttp()
                    .get()
                    .url(url)
                    .tag(tag)
                    .addHeader("Content-Type", "application/json-patch+json")
                    .addHeader("Authorization", token);
            // The refresh token goes in X-Authorization on every request, alongside the access
            // token in Authorization.
            builder.addHeader("X-Authorization", refreshToken);
            // enqueue is asynchronous, so this method returns before any callback runs.
            builder.enqueue(callback);
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing are printed only; the callback is not
            // notified.
            e.printStackTrace();
        }

    }

    /**
     * post
     */
    public void sendPost(String tag, String url, String json, JsonResponseHandler callback) {
        // Follows the same steps as sendGet, except that the JSON string becomes the body and
        // Content-Type is JSON with UTF-8.
        try {
            boolean isCon = NetUtils.isNetWorkConnected(MyApplication.getContext());
            if (!isCon) {
                callback.onFailure(-1, "网络连接不可用");
                return;
            }
            String token = "";
            String refreshToken = "";
            UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                token = "Bearer " + userInfoBean.getAccessToken();
                refreshToken = "Bearer " + userInfoBean.getRefreshToken();
            }else{
                boolean isApiexclude = checkApiexclude(url);
                LogUtil.i("可不带token的请求 url:"+url+" isApiexclude:"+isApiexclude);
                if(!isApiexclude){
                    LogUtil.i("登录失效,请重新登录 sendPost");
                }
            }
            PostBuilder builder = OkHttpManager.getInstance().getMyOkhttp()
                    .post()
                    .tag(tag)
                    .url(url)
                    .jsonParams(json)
                    .addHeader("Content-Type", "application/json;charset=utf-8")
                    .addHeader("Authorization", token);
            builder.addHeader("X-Authorization", refreshToken);
            builder.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传文件
     */
    public void updateFile(String tag, String partMe, File file, String fileType, IResponseHandler callback) {
        String url;
        // fileType chooses the path: video/mp4 goes to the cloud upload, text/plain to the sysFile
        // upload with path=driverLog/ plus the date from DateUtil, and anything else to the
        // sysFile upload without a path; fileType must be non-null.
        if(fileType.equals("video/mp4")){
            url = buildActionUrl(API_CLOUD_UPLOADFILE);
        }else if(fileType.equals("text/plain")){
            url = buildActionUrl(API_UPLOADFILE+"?path=driverLog/" + DateUtil.getSDFTimeYMd2());
        }else{
            url = buildActionUrl(API_UPLOADFILE);
        }
        LogUtil.i("url:"+url);
        String token = "";
        String refreshToken = "";
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            token = "Bearer " + userInfoBean.getAccessToken();
            refreshToken = "Bearer " + userInfoBean.getRefreshToken();
        }else{
            boolean isApiexclude = checkApiexclude(url);
            LogUtil.i("url:"+url+" isApiexclude:"+isApiexclude);
            if(!isApiexclude){
                LogUtil.i("登录失效,请重新登录 updateFile");
            }
        }
        LogUtil.i("addHeader type:" + fileType);
        // Unlike sendGet and sendPost, there is no connectivity check and no try/catch here, and
        // the callback is passed through as given rather than wrapped by resHandlerMid, so no
        // tokens are saved and a 401 does not clear the login.
        UploadBuilder builder = OkHttpManager.getInstance().getMyOkhttp()
                .upload()
                .url(url)
                .addHeader("accept", "text/plain")
                .addHeader("Authorization", token);
        builder.addHeader("X-Authorization", refreshToken);
        builder.addHeader("Content-Type","multipart/form-data");
        builder.addHeader("request-from","Android");
        // The type header repeats the MIME type for the server, while the file itself travels as
        // the multipart part named file.
        builder.addHeader("type", fileType);
        builder.addFile("file", file);
        builder.tag(tag);
        builder.enqueue(callback);
    }


    /**
     * 上传订单录音，类型 audio/mp3
     */
    public void updateRecordFile(String tag, String orderId, String startTime, String endTime, File file, IResponseHandler callback) {
        // startTime, endTime and orderId go into the query string as given, without encoding.
        String url = buildActionUrl(API_UPLOAD_ORDER_VIDEO_FILE+"?startTime="+startTime+"&endTime="+endTime+"&orderId="+orderId);
        LogUtil.i("url:"+url);
        String token = "";
        String refreshToken = "";
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            token = "Bearer " + userInfoBean.getAccessToken();
            refreshToken = "Bearer " + userInfoBean.getRefreshToken();
        }else{
            boolean isApiexclude = checkApiexclude(url);
            LogUtil.i("url:"+url+" isApiexclude:"+isApiexclude);
            if(!isApiexclude){
                LogUtil.i("登录失效,请重新登录 updateRecordFile");
            }
        }
        // Builds its headers the same way as updateFile, with the caller's callback passed
        // directly rather than through resHandlerMid.
        UploadBuilder builder = OkHttpManager.getInstance().getMyOkhttp()
                .upload()
                .url(url)
                .addHeader("accept", "text/plain")
                .addHeader("Authorization", token);
        builder.addHeader("X-Authorization", refreshToken);
        builder.addHeader("Content-Type","multipart/form-data");
        builder.addHeader("request-from","Android");
        // The type header is always audio/mp3, whatever the actual format of the file.
        builder.addHeader("type", "audio/mp3");
        builder.addFile("file", file);
        builder.tag(tag);
        builder.enqueue(callback);
    }




    /**
     * Substring match: a URL containing any listed path counts, so a URL with query arguments,
     * such as the estimate-price GET, still matches. The result only affects logging in the
     * request methods. url must be non-null.
     */
    private boolean checkApiexclude(String url){
        if(excludeArrays != null && excludeArrays.length > 0){
            for(String ds: excludeArrays){
                if(url.contains(ds)){
                    return true;
                }
            }
        }
        return false;
    }

}
