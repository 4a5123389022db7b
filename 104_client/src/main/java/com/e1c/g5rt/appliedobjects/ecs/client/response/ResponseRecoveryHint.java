/*
 * Holds a list of strings, a time and a cookie mapped from JSON, ignoring unknown properties so
 * extra server fields don't break mapping. data starts as an empty list, and both the constructor
 * and setData skip null, so neither can make getData return null.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseRecoveryHint {
    List<String> data = Collections.emptyList();
    Date currentTime;
    String cookie;

    ResponseRecoveryHint() {
    }

    /**
     * currentDate is stored as currentTime; a null data argument keeps the empty default.
     */
    public ResponseRecoveryHint(List<String> data, Date currentDate, String cookie) {
        if (data != null) {
            this.data = data;
        }
        this.currentTime = currentDate;
        this.cookie = cookie;
    }

    public void setData(List<String> data) {
        if (data != null) {
            this.data = data;
        }
    }

    public void setCurrentTime(Date date) {
        this.currentTime = date;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public List<String> getData() {
        return data;
    }

    public String getCookie() {
        return cookie;
    }

    public Date getCurrentTime() {
        return currentTime;
    }
}
