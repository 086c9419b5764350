/*
 * BaseRequest subclass that carries a list of shop ids and a machine id. Both pass through setters
 * and getters unchanged, and the list is stored by reference, not copied.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class ReqAddShop extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 2576893063930024763L;

	private List<String> shopIds;

	private String machineID;
	
	public List<String> getShopIds() {
		return shopIds;
	}

	public void setShopIds(List<String> shopIds) {
		this.shopIds = shopIds;
	}

	public String getMachineID() {
		return machineID;
	}

	public void setMachineID(String machineID) {
		this.machineID = machineID;
	}

	
}
