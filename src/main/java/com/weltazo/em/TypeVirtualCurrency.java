/*
 * Real currencies that prices are given in; purchase events store one.
 */
package com.weltazo.em;

/**
 * 价格的真实货币
 */
public enum TypeVirtualCurrency {
    CNY, USD, EUR
}
