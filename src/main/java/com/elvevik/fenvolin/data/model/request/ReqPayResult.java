/*
 * Single-field request model holding a main contract id string, which stays null until
 * setMainContractId is called.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public class ReqPayResult implements IModel{

    private String mainContractId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getMainContractId() {
        return mainContractId;
    }

    public void setMainContractId(String mainContractId) {
        this.mainContractId = mainContractId;
    }

}
