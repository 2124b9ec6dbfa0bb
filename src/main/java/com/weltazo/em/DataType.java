/*
 * Chooses how statistics are collected: as a game or as an app.
 */
package com.weltazo.em;

/**
 * 数据统计的方式
 */
public enum DataType {
    GAME, APP
}
