/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager.
 */
package com.tencent.imsdk.v2;

public class V2TIMLocationElem {
    String desc;
    double longitude;
    double latitude;

    public String getDesc() {
        return desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
