package com.pritenix.passenger.entity;

/**
 * Row type of RecordingBeanDao, which no database lists; no member is read.
 */
public class RecordingInfoBean extends JsonBean {
}
