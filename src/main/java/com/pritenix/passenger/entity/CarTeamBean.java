package com.pritenix.passenger.entity;

/**
 * 车队. Only declared by RegisterActivity; no member is read.
 */
public class CarTeamBean extends JsonBean {
}
