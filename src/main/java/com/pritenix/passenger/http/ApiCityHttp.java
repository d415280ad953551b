/*
 * Builds request URLs and JSON bodies for the intercity bus backend and sends them through the
 * inherited sendGet and sendPost helpers, wrapping each caller's handler with resHandlerMid first.
 * GET queries carry their parameters concatenated onto the path before buildActionUrl resolves it.
 * Passenger edits, orders and cancellations instead post a JSON string built from a Gson
 * JsonObject or from a bean's toJson. Each method logs the final URL, and for posts the JSON too,
 * through LogUtil, and forwards the caller's tag with the request. getInstance lazily creates one
 * shared instance.
 */
package com.pritenix.passenger.http;

import com.google.gson.JsonObject;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.entity.city.CityCreateOrderBean;
import com.pritenix.passenger.entity.city.PassengerInfoBean;
import com.pritenix.passenger.utils.LogUtil;

public class ApiCityHttp extends ApiHttp {

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance.
     */
    private volatile static ApiCityHttp api;
    private static JsonResponseHandler resHandlerMid;

    //自助开城城市列表
    public static final String API_CITY_NAME_LIST = "api/city/activate/list";
    //queryLine 获取所有已开通的城际公交
    //Date 开行日期
    //StartActivateId long 出发地id
    //EndActivateId long 目的地id
    public static final String API_CITY_QUERY_LINE = "api/city/line/queryLine";
    //API_QUERY_LINE_STOP	查询当前城际公交下的所有途经站点
    //Date	参数：某天开行 Date 日期
    //LineId long 线路id
    //direction int 方向
    public static final String API_QUERY_LINE_STOP = "api/city/line/queryLineStop";
    //API_QUERY_LINE_STOP_SPOT_AMOUNT	查询当前城际公交下的所有途经站点的金额
    //LineId long
    //startStopSpotId long
    //endStopSpotId long
    //type 票类型
    public static final String API_QUERY_LINE_STOPSPOT_AMOUNT = "api/city/lineFare/lineStopSpot";
    //获取余票
    //LineId                    long
    //StartStopSpotId           long
    //EndStopSpotId             long
    //DepartureTime
    //Date
    //Direction
    //type
    public static final String API_QUERY_LINE_TICKET_NUM = "api/city/line/queryTicketNum";
    //注册接口
    //参数
    //passWord	str	密码
    //phone	str	手机号
    //tenantId
    public static final String API_REGISTER = "api/small/wechatAuth/register";
    //查询乘车人
    public static final String API_QUERY_PASSENGER_LIST = "api/city/passenger/list";
    //添加乘车人
    public static final String API_PASSENGER_ADD = "api/city/passenger/add";
    //编辑乘车人
    public static final String API_PASSENGER_UPDATE = "api/city/passenger/update";
    //删除乘车人
    //  param
    //id 乘车人id
    public static final String API_PASSENGER_DELETE = "api/city/passenger/delete";
    //改签下单
    public static final String API_REBOOK_ORDER = "api/city/order/rebookOrder";
    //下单
    public static final String API_CREATE_ORDER = "api/city/order/createOrder";
    //改签下单成功确认支付
    public static final String API_CONFIRM_REBOOK_ORDER = "api/city/order/confirmRebookOrder";
    //改签失败
    public static final String API_CANCEL_REBOOK_ORDER = "api/city/order/reBookCancelPayOrder";
    //取消支付
    public static final String API_CITY_CANCEL_PAYORDER = "api/city/order/cancelPayOrder";
    //取消改签支付
    public static final String API_CITY_CANCEL_REBOOK_PAYORDER = "api/city/order/reBookCancelPayOrder";
    //查询订单记录
    //入参
    //Page PageSize  int
    public static final String API_QUERY_CITY_ORDER_PAGE = "api/city/order/page";

    /**
     * The field is checked once without the lock as a fast path and again inside it, so two
     * threads racing on the first call still create only one instance.
     */
    public static ApiCityHttp getInstance() {
        if (api == null) {
            synchronized (ApiCityHttp.class) {
                if (api == null) {
                    api = new ApiCityHttp();
                }
            }
        }
        return api;
    }


    //tenantId 参数不使用，固定提交租户 1300000000001
    @Override
    public void register(String tag, long tenantId, String phone, String passWord,
                         JsonResponseHandler resHandler) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("passWord", passWord);
        jsonObject.addProperty("tenantId", 1300000000001L);
        String jsonStr = jsonObject.toString();
        String url = buildActionUrl(API_REGISTER);
        LogUtil.i("url:" + url);
        // Phone and password travel in the POST body, not the query string, and the result reaches
        // the caller only through the wrapped handler.
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    public void queryCityNameList(String tag, JsonResponseHandler resHandler) {
        // The same fixed tenant id that register posts is written into the query string here, so
        // the city list and registration always use one tenant.
        String url = buildActionUrl(API_CITY_NAME_LIST + "?tenantId=1300000000001");
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void queryCityLines(String tag, String date, long StartActivateId, long EndActivateId,
                               JsonResponseHandler resHandler) {
        // Values are appended verbatim by string concatenation, e.g. StartActivateId 3 and
        // EndActivateId 7 give "queryLine?Date=<date>&StartActivateId=3&EndActivateId=7", so date
        // must already be in the form the server expects.
        String url = buildActionUrl(API_CITY_QUERY_LINE + "?Date=" + date +
                "&StartActivateId=" + StartActivateId + "&EndActivateId=" + EndActivateId);
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void queryLineStop(String tag, String date, long LineId, int direction,
                              JsonResponseHandler resHandler) {
        // LocType=0 is always appended after the caller's line, date and direction, so this method
        // never requests any other LocType.
        String url = buildActionUrl(API_QUERY_LINE_STOP + "?Date=" + date + "&LineId=" + LineId
                + "&direction=" + direction + "&LocType=0");
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void querySpotAmount(String tag, long LineId, long startStopSpotId, long endStopSpotId,
                                int type, JsonResponseHandler resHandler) {
        // LineId 5, stops 11 to 14 and type 1 give
        // "?LineId=5&startStopSpotId=11&endStopSpotId=14&type=1". The stop parameter names here
        // start lower case, while queryTicketNum sends capitalised StartStopSpotId and
        // EndStopSpotId.
        String url = buildActionUrl(API_QUERY_LINE_STOPSPOT_AMOUNT + "?LineId=" + LineId +
                "&startStopSpotId=" + startStopSpotId + "&endStopSpotId=" + endStopSpotId
                + "&type=" + type);
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void queryTicketNum(String tag, CityCreateOrderBean bean, int type,
                               JsonResponseHandler resHandler) {
        // Line, stops, date, departure time and direction all come from the order bean that
        // createRebookOrder later posts, with only type passed separately. bean must not be null
        // because its getters are called directly.
        String url = buildActionUrl(API_QUERY_LINE_TICKET_NUM + "?LineId=" + bean.getLineId()
                + "&StartStopSpotId=" + bean.getStartStopId() + "&EndStopSpotId=" + bean.getEndStopId()
                + "&Date=" + bean.getDate() + "&DepartureTime=" + bean.getDepartureTime()
                + "&Direction=" + bean.getDirection() + "&type=" + type);
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void queryPassengerList(String tag, JsonResponseHandler resHandler) {
        String url = buildActionUrl(API_QUERY_PASSENGER_LIST);
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void addPassenger(String tag, PassengerInfoBean bean, JsonResponseHandler resHandler) {
        // The whole body comes from bean.toJson. updatePassenger below differs only in the
        // endpoint it posts to.
        String jsonStr = bean.toJson();
        String url = buildActionUrl(API_PASSENGER_ADD);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    public void updatePassenger(String tag, PassengerInfoBean bean, JsonResponseHandler resHandler) {
        String jsonStr = bean.toJson();
        String url = buildActionUrl(API_PASSENGER_UPDATE);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    public void deletePassenger(String tag, long id, JsonResponseHandler resHandler) {
        // The body is just {"id": id}, so id 42 posts {"id":42}. confirmRebookOrder and
        // cancelRebookOrder build the same shape.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String jsonStr = jsonObject.toString();
        String url = buildActionUrl(API_PASSENGER_DELETE);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    /**
     * Serves both new orders and rebooks, despite its name.
     */
    public void createRebookOrder(String tag, CityCreateOrderBean bean,
                                  JsonResponseHandler resHandler) {
        String jsonStr = bean.toJson();
        // The same serialised bean goes to either endpoint, and only bean.isRebook decides which
        // one.
        String url = buildActionUrl(bean.isRebook() ? API_REBOOK_ORDER : API_CREATE_ORDER);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    public void confirmRebookOrder(String tag, long id, JsonResponseHandler resHandler) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String jsonStr = jsonObject.toString();
        String url = buildActionUrl(API_CONFIRM_REBOOK_ORDER);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    public void cancelRebookOrder(String tag, long id, JsonResponseHandler resHandler) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        String jsonStr = jsonObject.toString();
        // API_CANCEL_REBOOK_ORDER holds the same path as API_CITY_CANCEL_REBOOK_PAYORDER, so this
        // call and cancelPayOrder with isRebook true reach one endpoint. Only this one omits the
        // isRebook field from the body.
        String url = buildActionUrl(API_CANCEL_REBOOK_ORDER);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    public void cancelPayOrder(String tag, long id, boolean isRebook, JsonResponseHandler resHandler) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        // The flag is sent in the body as well as choosing the URL below, so the server receives
        // it on either path.
        jsonObject.addProperty("isRebook", isRebook);
        String jsonStr = jsonObject.toString();
        String url = buildActionUrl(API_CITY_CANCEL_PAYORDER);
        // Replaces the URL built just above when isRebook is true. With false the plain cancel
        // path stays.
        if (isRebook) url = buildActionUrl(API_CITY_CANCEL_REBOOK_PAYORDER);
        LogUtil.i("url:" + url + "\njson:" + jsonStr);
        sendPost(tag, url, jsonStr, resHandlerMid(resHandler));
    }

    //第一个是查所有订单  第二个是查等待支付的订单
    public void queryCityOrderPage(String tag, int page, JsonResponseHandler resHandler) {
        // PageSize is fixed at 10, so page 3 requests "?Page=3&PageSize=10". Where numbering
        // starts is left to the caller and the server.
        String url = buildActionUrl(API_QUERY_CITY_ORDER_PAGE + "?Page=" + page + "&PageSize=" + 10);
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

    public void queryWaitPayCityOrderPage(String tag, int payType, int page, JsonResponseHandler resHandler) {
        // Paging matches queryCityOrderPage, with PayStatus added from payType, e.g. page 1 and
        // payType 0 give "?Page=1&PageSize=10&PayStatus=0".
        String url = buildActionUrl(API_QUERY_CITY_ORDER_PAGE + "?Page=" + page + "&PageSize=" + 10 + "&PayStatus=" + payType);
        LogUtil.i("url:" + url);
        sendGet(tag, url, resHandlerMid(resHandler));
    }

}
