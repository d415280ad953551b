package com.pritenix.passenger.entity;

/**
 * One system parameter (api/sysConfig/getListByCategory): code and its value as text.
 */
public class SystemParamsBean extends JsonBean {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
