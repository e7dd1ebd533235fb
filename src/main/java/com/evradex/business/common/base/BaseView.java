/*
 * Callback that presenters reach through checkResult when a response needs a fresh login.
 */
package com.evradex.business.common.base;

public interface BaseView {
    void goLogin();
}
