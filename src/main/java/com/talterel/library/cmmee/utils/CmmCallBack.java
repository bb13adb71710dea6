/*
 * Single-method callback that hands one result of type T back to its caller.
 */
package com.talterel.library.cmmee.utils;

public interface CmmCallBack<T> {
    void cmmCallBack(T callbackObj);
}
