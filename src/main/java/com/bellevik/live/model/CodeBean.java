/*
 * Mutable pair of a code string and an author user id, set together by the constructor and
 * afterwards one at a time through setters.
 */
package com.bellevik.live.model;

public class CodeBean {
    private String code;
    private String authorUserId;

    public CodeBean(String code, String authorUserId) {
        this.code = code;
        this.authorUserId = authorUserId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }
}
