/*
 * Asks the payment server for the result of a payment: the URL is the configured request prefix
 * followed by checkPayResult.do, and isAuthRequired returns true. parseResult passes the response
 * JSON to parseBean, which reads the result object and its nested payResult object into a
 * GetPaymentStateBean holding a ticket and a PayResultInfo. The bean implements Parcelable,
 * writing and reading its two fields in the same order so it can travel in a Parcel.
 */
package com.fenvolin.payment.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvolin.payment.WebViewConfigProvider;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.util.JsonUtils;
import com.qualator.hack.Hack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回支付状态
 */
public class GetPaymentStateRequest extends BaseRequest2 {
    // Never true; only keeps a reference to Hack in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Object parseResult(JSONObject response) throws JSONException {
        return parseBean(response);
    }


    public GetPaymentStateRequest(Context context, Map params, RequestCallback callback) {
        super(context, params, callback);
    }

    @Override
    protected String getUrl() {
        return WebViewConfigProvider.requestPrefixUrl + "checkPayResult.do";
    }

    @Override
    protected boolean isAuthRequired() {
        return true;
    }

    protected GetPaymentStateBean parseBean(JSONObject jsonObject) throws JSONException {
        // Works on a copy rebuilt from the response's text, so the caller's JSONObject is left as
        // it is.
        jsonObject = new JSONObject(jsonObject.toString());

        JSONObject resultJson = JsonUtils.getJSONObject(jsonObject, "result");
        JSONObject payResultJson = JsonUtils.getJSONObject(resultJson, "payResult");

        GetPaymentStateBean result = new GetPaymentStateBean();
        result.ticket = JsonUtils.optString(resultJson, "ticket");
        result.payResult.setPayStatusCode(JsonUtils.optString(payResultJson, "payStatusCode"));
        result.payResult.errorCode = JsonUtils.getIntValue(payResultJson, "errorCode");
        result.payResult.errorDesc = JsonUtils.optString(payResultJson, "errorDesc");
        result.payResult.merchantNotifyUrl = JsonUtils.optString(payResultJson, "merchartNotifyUrl");
        return result;
    }

    public static class GetPaymentStateBean
    implements Parcelable
    {
      public static final Parcelable.Creator<GetPaymentStateBean> CREATOR = new GetPaymentStateBeanCreator();
      /**
       * Created eagerly so parseBean can set its fields without a null check; the Parcel
       * constructor replaces it with whatever was written.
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
  
      public GetPaymentStateBean() {}
  
      protected GetPaymentStateBean(Parcel parcel)
      {
        // Reads in the same order writeToParcel writes, ticket first and then payResult; swapping
        // either side would misread the Parcel.
        this.ticket = parcel.readString();
        // Uses PayResultInfo's class loader so the Parcel can find that class when unmarshalling.
        this.payResult = ((PayResultInfo)parcel.readParcelable(PayResultInfo.class.getClassLoader()));
      }
  
      @Override
      public int describeContents()
      {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
      }
  
      @Override
      public void writeToParcel(Parcel parcel, int flags)
      {
        parcel.writeString(this.ticket);
        parcel.writeParcelable(this.payResult, flags);
      }

      static class GetPaymentStateBeanCreator implements Parcelable.Creator<GetPaymentStateBean>
      {
        @Override
        public GetPaymentStateBean createFromParcel(Parcel parcel)
        {
          return new GetPaymentStateBean(parcel);
        }

        @Override
        public GetPaymentStateBean[] newArray(int size)
        {
          return new GetPaymentStateBean[size];
        }
      }
    }
}
