package com.fenvolin.payment.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvolin.payment.model.PayResultInfo;
import com.qualator.hack.Hack;

public class GetPaymentStateRequest$GetPaymentStateBean
implements Parcelable
{
  public static final Parcelable.Creator<GetPaymentStateRequest$GetPaymentStateBean> CREATOR = new GetPaymentStateBeanCreator();
  /**
   * Starts non-null so the parser can fill its fields right after construction.
   */
  public PayResultInfo payResult = new PayResultInfo();
  public String ticket;
  
  // Never true; only keeps a reference to Hack in this class.
  static
  {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public GetPaymentStateRequest$GetPaymentStateBean() {}
  
  /**
   * Reads in the same order writeToParcel writes: ticket, then payResult. Changing one order
   * without the other misreads the parcel.
   */
  protected GetPaymentStateRequest$GetPaymentStateBean(Parcel parcel)
  {
    this.ticket = parcel.readString();
    this.payResult = ((PayResultInfo)parcel.readParcelable(PayResultInfo.class.getClassLoader()));
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.ticket);
    parcel.writeParcelable(this.payResult, flags);
  }
}
