/*
 * Location event that adds country, province, city, region and lbs text to the base fields. It has
 * no checkParams, so every field may be null. The timestamp comes last in the constructor.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 位置事件
 */
public class LocationMode extends PostDateModel {

    public String country;
    public String province;
    public String city;
    public String region;
    public String lbs;

    public LocationMode(String accountId, String country, String province, String city, String region, String lbs, long ts) {
        super(accountId, ts);
        this.country = country;
        this.province = province;
        this.city = city;
        this.region = region;
        this.lbs = lbs;
    }
}
