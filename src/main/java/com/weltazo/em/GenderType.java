/*
 * Reported by ordinal, so the order UNKNOWN, MALE, FEMALE must stay fixed.
 */
package com.weltazo.em;

/**
 * 性别，上报其序号
 */
public enum GenderType {
    UNKNOWN, MALE, FEMALE
}
