package com.garvinix.imsearch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the city picker. cityCode "0" stands for "no city"; pinyin is filled in locally
 * (SplashActivity) and its first letter sorts and groups the list.
 */
@Entity
public class City {
    @Id
    private String cityCode;
    private String cityName;
    private String pinyin;

    @Generated
    public City(String cityCode, String cityName, String pinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    @Generated
    public City() {
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
