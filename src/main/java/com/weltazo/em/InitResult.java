/*
 * Four initialization outcomes; the constants carry no data or behavior.
 */
package com.weltazo.em;

/**
 * 初始化结果
 */
public enum InitResult {
    NO, IS_INIT, SUCCESS, FAIL
}
