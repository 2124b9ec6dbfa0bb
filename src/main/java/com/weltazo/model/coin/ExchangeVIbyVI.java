/*
 * Items traded for items, with output and input lists of VirtualItemType. checkParams requires
 * both lists to be non-null and non-empty. The entries inside are not checked, so zero amounts
 * pass.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

import java.util.ArrayList;

/**
 * 虚拟商品兑换虚拟商品事件
 */
public class ExchangeVIbyVI extends PostDateModel {

    public ArrayList<VirtualItemType> virtualItemOutput;
    public ArrayList<VirtualItemType> virtualItemInput;

    public ExchangeVIbyVI(String accountId, ArrayList<VirtualItemType> virtualItemOutput, ArrayList<VirtualItemType> virtualItemInput, long ts) {
        super(accountId, ts);
        this.virtualItemOutput = virtualItemOutput;
        this.virtualItemInput = virtualItemInput;
    }

    public boolean checkParams() {
        return check("virtualItemOutput", virtualItemOutput) && check("virtualItemInput", virtualItemInput);
    }
}
