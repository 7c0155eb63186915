package com.garvinix.imsearch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Key/value row of the main database (WOMEN_JOBS, MAN_JOBS, HOT_CITY, WX_APP_ID...).
 */
@Entity
public class SysConfig {
    @Id
    private String key;
    private String value;

    @Generated
    public SysConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Generated
    public SysConfig() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
