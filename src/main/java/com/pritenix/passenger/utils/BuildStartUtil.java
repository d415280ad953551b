package com.pritenix.passenger.utils;

import com.pritenix.passenger.entity.OrderBean;

/**
 * The location status word ("start") sent with each fix, and its decoding.
 * Bits, highest first, as Integer.toString(start, 2) writes them:
 * <pre>
 * char 0    bit 8  always 1, so the binary text is always nine digits long
 * char 1    bit 7  1 = south latitude
 * char 2    bit 6  1 = west longitude
 * char 3    bit 5  1 = usable fix (location type 1, 2 or 5)
 * char 4    bit 4  1 = satellite fix (location type 1)
 * char 5-8  bit 3-0 order state, one flag each: 1000 carrying, 0100 free (no order),
 *                   0010 driver on the way to the pick-up, 0001 ordered and waiting for a driver
 * </pre>
 * HomeFragment reads chars 5 to 8 of a car's word and parses them with parseOrderState.
 */
public class BuildStartUtil {
    private static final int BIT_MARK = 1 << 8;
    private static final int BIT_SOUTH = 1 << 7;
    private static final int BIT_WEST = 1 << 6;
    private static final int BIT_LOCATED = 1 << 5;
    private static final int BIT_GPS = 1 << 4;

    public static final int ORDER_CARRYING = 0b1000;
    public static final int ORDER_FREE = 0b0100;
    public static final int ORDER_PICKING = 0b0010;
    public static final int ORDER_WAITING = 0b0001;

    /**
     * Builds the word from the fix and the order held by SPManager.
     *
     * @param locationType AMapLocation.getLocationType()
     */
    public static int buildStartParams(double lat, double lng, int locationType) {
        int start = BIT_MARK;
        if (lat < 0) {
            start |= BIT_SOUTH;
        }
        if (lng < 0) {
            start |= BIT_WEST;
        }
        if (locationType == 1 || locationType == 2 || locationType == 5) {
            start |= BIT_LOCATED;
        }
        if (locationType == 1) {
            start |= BIT_GPS;
        }
        start |= getOrderStateBits(SPManager.getInstance().getOrderBean());
        return start;
    }

    private static int getOrderStateBits(OrderBean orderBean) {
        if (orderBean == null || orderBean.getOrderStatus() == null) {
            return ORDER_FREE;
        }
        switch (orderBean.getOrderStatus()) {
            case OrderBean.STATE_ORDERED:
                // A roadside order is made with the passenger already in the car.
                return orderBean.isTypeRoad() ? ORDER_CARRYING : ORDER_WAITING;
            case OrderBean.STATE_BOOKED:
            case OrderBean.STATE_GRABBED:
                return ORDER_WAITING;
            case OrderBean.STATE_RECEIVED:
            case OrderBean.STATE_GO_PICK:
            case OrderBean.STATE_PICK_UP_POINT:
                return ORDER_PICKING;
            case OrderBean.STATE_PICKED:
                return ORDER_CARRYING;
            default:
                return ORDER_FREE;
        }
    }

    /**
     * @param locationType AMapLocation.getLocationType()
     */
    public static String getLocationTypeName(int locationType) {
        switch (locationType) {
            case 0:
                return "定位失败";
            case 1:
                return "GPS定位";
            case 2:
                return "前次定位";
            case 4:
                return "缓存定位";
            case 5:
                return "Wifi定位";
            case 6:
                return "基站定位";
            case 8:
                return "离线定位";
            case 9:
                return "最后位置缓存";
            case 11:
                return "模糊定位";
            default:
                return "未知定位类型(" + locationType + ")";
        }
    }

    /**
     * @param state the four order-state chars of the word, e.g. "0100"
     * @return the names of the set flags, joined with ","
     */
    public static String parseOrderState(String state) {
        if (state == null || !state.matches("[01]{4}")) {
            return "未知状态(" + state + ")";
        }
        int bits = Integer.parseInt(state, 2);
        StringBuilder builder = new StringBuilder();
        appendIfSet(builder, bits, ORDER_CARRYING, "载客");
        appendIfSet(builder, bits, ORDER_FREE, "空车");
        appendIfSet(builder, bits, ORDER_PICKING, "接驾");
        appendIfSet(builder, bits, ORDER_WAITING, "待接单");
        if (builder.length() == 0) {
            return "无状态";
        }
        return builder.toString();
    }

    private static void appendIfSet(StringBuilder builder, int bits, int flag, String name) {
        if ((bits & flag) != 0) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(name);
        }
    }
}
