/*
 * Serializable DTO over BaseRequest whose four package-private fields are read and written through
 * accessors that box and unbox primitives.
 */
package com.jalnelix.vap.api.cart.model;

import com.jalnelix.vap.android.BaseRequest;
import com.qualator.hack.Hack;

import java.io.Serializable;

public class AddCartProxyRespDTO extends BaseRequest implements Serializable {
	String pvid;
	int total;
	int is_full;
	long id;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public String getPvid() {
		return pvid;
	}
	public void setPvid(String pvid) {
		this.pvid = pvid;
	}
	public Integer getTotal() {
		return total;
	}
	/**
	 * A null argument throws NullPointerException when unboxed into the int field; setIs_full and
	 * setId behave the same way.
	 */
	public void setTotal(Integer total) {
		this.total = total;
	}
	public int getIs_full() {
		return is_full;
	}
	public void setIs_full(Integer is_full) {
		this.is_full = is_full;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
}
