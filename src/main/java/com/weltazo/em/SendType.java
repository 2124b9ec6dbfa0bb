/*
 * Stored by name in the sendType column; renaming a constant breaks existing rows.
 */
package com.weltazo.em;

/**
 * 数据发送状态
 */
public enum SendType {
    WAIT, SUCCESSS, FAIL
}
