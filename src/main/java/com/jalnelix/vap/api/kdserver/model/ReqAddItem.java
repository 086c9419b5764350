package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class ReqAddItem extends BaseRequest implements Serializable {

  private static final long serialVersionUID = -6915127110918958346L;

  private List<String> itemIds;

  /**
   * Sent alongside the ids and not validated here.
   */
  private String machineID;
  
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
   // Stores the list as given; null, empty and duplicate ids are not checked here.
   this.itemIds = itemIds;
  }

 
}
