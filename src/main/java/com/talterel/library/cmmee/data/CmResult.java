/*
 * Holds a result code and its message, set once in the constructor and only read afterwards
 * through the two getters.
 */
package com.talterel.library.cmmee.data;

public class CmResult {
    private String resCode;
    private String resMsg;

    public CmResult(String resCode, String resMsg) {
        this.resCode = resCode;
        this.resMsg = resMsg;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }
}
