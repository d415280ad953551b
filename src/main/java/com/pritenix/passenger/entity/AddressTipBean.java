package com.pritenix.passenger.entity;

import com.amap.api.services.help.Tip;

/**
 * A saved address shown among the AMap input tips. Callers fill it through Tip's own setters and
 * mark it with type code "-101".
 */
public class AddressTipBean extends Tip {
}
