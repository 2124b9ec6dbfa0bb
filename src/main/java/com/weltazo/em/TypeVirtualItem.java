/*
 * Item kinds, used as the id of items and of consumption events.
 */
package com.weltazo.em;

/**
 * 虚拟商品的种类
 */
public enum TypeVirtualItem {
    CONSUMABLE, EQUIPMENT, MATERIAL
}
