package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

import java.util.List;

public class ReqCancelItem extends BaseRequest {

  private static final long serialVersionUID = -6852030051586132555L;

  private String machineID;
  
 
  
  private  List<String> itemIds;

  /**
   * @return the machineID
   */
  public String getMachineID() {
   return machineID;
  }

  /**
   * @param machineID the machineID to set
   */
  public void setMachineID(String machineID) {
   this.machineID = machineID;
  }

  /**
   * @return the itemIds
   */
  public List<String> getItemIds() {
   return itemIds;
  }

  /**
   * @param itemIds the itemIds to set
   */
  public void setItemIds(List<String> itemIds) {
   // Same shape as ReqAddItem; the list is kept by reference and is null until set, or may be
   // empty.
   this.itemIds = itemIds;
  }



}
