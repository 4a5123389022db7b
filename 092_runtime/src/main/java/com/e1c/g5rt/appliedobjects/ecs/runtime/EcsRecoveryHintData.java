/*
 * Mutable holder of a string list, a time and a cookie; only the list can be replaced after
 * construction, through setData, while the time and cookie stay as constructed.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import java.util.Date;
import java.util.List;

public final class EcsRecoveryHintData {
    private List<String> data;
    private Date currentTime;
    private String cookie;

    public EcsRecoveryHintData(List<String> data, Date currentTime, String cookie) {
        this.data = data;
        this.currentTime = currentTime;
        this.cookie = cookie;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public String getCookie() {
        return cookie;
    }
}
