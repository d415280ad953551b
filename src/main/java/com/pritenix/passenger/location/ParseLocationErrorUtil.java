/*
 * Maps a location error code to a Chinese message for display. Codes 3 to 15 and 18 to 20 each
 * have their own text, e.g. 12 gives the message asking the user to switch on location. Every
 * other code, including 0, 1, 2, 16 and 17, falls to the default branch.
 */
package com.pritenix.passenger.location;

/**
 * <p>高德地图定位错误码 解析工具类</p>
 *
 *
 */
public class ParseLocationErrorUtil {


    /**
     * 错误信息
     *
     * @param errCode
     */
    public static String paseAmapErrorCode(int errCode) {
        String errMsg;
        switch (errCode) {
            case 10:
                errMsg = "定位客户端启动失败";
                break;
            case 11:
                errMsg = "定位时的基站信息错误,请检查是否安装SIM卡";
                break;
            case 12:
                errMsg = "定位信息未打开,请打开定位开关";
                break;
            case 13:
                errMsg = "定位失败,未获得WIFI,基站信息,且GPS当前不可用";
                break;
            case 14:
                errMsg = "GPS定位失败,当前 GPS 状态差";
                break;
            case 15:
                errMsg = "定位结果被模拟导致定位失败";
                break;
            case 18:
                errMsg = "定位失败,WIFI关闭,且飞行模式";
                break;
            case 19:
                errMsg = "定位失败,手机没插sim卡且WIFI关闭";
                break;
            case 20:
                errMsg = "模糊定位异常,用户设置应用位置权限为“大致位置”时定位异常";
                break;
            case 7:
                errMsg = "KEY鉴权失败";
                break;
            case 8:
                errMsg = "Android exception常规错误";
                break;
            case 9:
                errMsg = "定位初始化时出现异常,请重新启动定位";
                break;
            case 3:
                errMsg = "获取定位参数为空，请检查连接网络";
                break;
            case 4:
                errMsg = "请检查连接网络,网络情况差";
                break;
            case 5:
                errMsg = "请求被恶意劫持,定位结果解析失败";
                break;
            case 6:
                errMsg = "定位服务返回定位失败";
                break;
            // Unknown codes yield an empty string rather than null, so callers can show or
            // concatenate the result without a null check.
            default:
                errMsg = "";
                break;
        }
        return errMsg;
    }


}
