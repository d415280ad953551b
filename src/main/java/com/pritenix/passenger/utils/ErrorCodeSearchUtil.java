/*
 * Turns a numeric error code into a Chinese message for display, using one switch. Codes without a
 * case give an empty string, never null. The cases are not in numeric order, which does not affect
 * lookup. Each code can appear only once, because duplicate case labels do not compile.
 */
package com.pritenix.passenger.utils;

/**
 * 描 述：错误码查询
 */
public class ErrorCodeSearchUtil {
    public static String getErrorCodeInfo(int code) {
        String tip;
        switch (code) {
            // 1001 to 1013 are signature, key and permission failures.
            case 1001:
                tip = "开发者签名未通过";
                break;
            case 1002:
                tip = "用户Key不正确或过期";
                break;
            case 1003:
                tip = "没有权限使用相应的接口";
                break;
            case 1008:
                tip = "MD5安全码未通过验证";
                break;
            case 1009:
                tip = "请求Key与绑定平台不符";
                break;
            case 1012:
                tip = "权限不足,服务请求被拒绝";
                break;
            case 1013:
                tip = "该Key被删除";
                break;
            // 2000 to 2003, and 2100 to 2204 further down, are cloud search, user id and
            // nearby-upload errors.
            case 2000:
                tip = "Tableid格式不正确";
                break;
            case 2001:
                tip = "数据ID不存在";
                break;
            case 2002:
                tip = "云检索服务器维护中";
                break;
            case 2200:
                tip = "请检查代码逻辑是否如此";
                break;
            case 2201:
                tip = "USERID非法";
                break;
            case 2100:
                tip = "找不到对应的userid信息";
                break;
            case 2101:
                tip = "App Key未开通“附近”功能";
                break;
            // 1100 to 1103 are server engine errors and server timeouts.
            case 1100:
                tip = "引擎服务响应错误";
                break;
            case 1101:
                tip = "引擎返回数据异常";
                break;
            case 1102:
                tip = "高德服务端请求链接超时";
                break;
            case 1103:
                tip = "读取服务结果返回超时";
                break;
            // 1900 to 1903 are errors raised locally in the SDK rather than by the server.
            case 1900:
                tip = "未知错误,SDK本地错误码";
                break;
            case 1901:
                tip = "参数无效,请检查参数设定是否正确";
                break;
            case 1902:
                tip = "IO 操作异常-IOException";
                break;
            case 1903:
                tip = "空指针异常 ";
                break;
            // 1200 to 1202, and 1203 further down, are request parameter and protocol errors.
            case 1200:
                tip = "请求参数非法";
                break;
            case 1201:
                tip = "请求条件中,缺少必填参数";
                break;
            case 1202:
                tip = "服务请求协议非法";
                break;
            // 1800 to 1806 are network, URL, socket and parsing failures; the network cases ask
            // the user to check the connection.
            case 1803:
                tip = "url异常,为java抛出的异常,SDK出现概率极低";
                break;
            case 1802:
                tip = "socket 连接超时,请先检查网络状况是否良好";
                break;
            case 1801:
                tip = "协议解析错误";
                break;
            case 1800:
                tip = "服务端新增错误";
                break;
            case 1804:
                tip = "未知主机 请检查网络连接是否畅通";
                break;
            case 1806:
                tip = "http或socket连接失败,请检查网络状况以及网络的稳定性";
                break;
            case 1203:
                tip = "服务端未知错误";
                break;
            // 4000 and 4001 are short-link sharing failures.
            case 4000:
                tip = "短串分享认证失败";
                break;
            case 4001:
                tip = "短串请求失败";
                break;
            case 2202:
                tip = "NearbyInfo对象为空";
                break;
            // 2203 reports single uploads made less than seven seconds apart.
            case 2203:
                tip = "两次单次上传的间隔低于7秒";
                break;
            case 2204:
                tip = "Point为空,或与前次上传的相同";
                break;
            // 3000 to 3003 are route planning failures, from points outside mainland China to
            // roads that cannot be connected.
            case 3000:
                tip = "规划点（包括起点、终点、途经点）不在中国陆地范围内";
                break;
            case 2003:
                tip = "Key对应的tableID不存在";
                break;
            case 3002:
                tip = "路线计算失败,通常是由于道路连通关系导致";
                break;
            case 3001:
                tip = "规划点（包括起点、终点、途经点）附近搜不到路";
                break;
            case 3003:
                tip = "步行算路起点、终点距离过长导致算路失败";
                break;
            // Unknown codes, including 0 and negatives, fall through to here. Callers get an empty
            // string, meaning there is no message.
            default:
                tip = "";
                break;
        }
        return tip;
    }
}
