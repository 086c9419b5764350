package com.elvevik.fenvolin.fragment;

import com.jalnelix.vap.android.BaseRequest;
import com.qualator.hack.Hack;

/**
 * Request for the order counts, holding the fragment that issued it.
 */
class OrderInfoRequest extends BaseRequest{
	final MyFragment owner;

	// never runs; only keeps a reference to Hack
	static{
		if(Boolean.FALSE){
			System.out.println(Hack.class);
		}
	}
	
	OrderInfoRequest(MyFragment owner) {
		this.owner=owner;
	}
	

}
