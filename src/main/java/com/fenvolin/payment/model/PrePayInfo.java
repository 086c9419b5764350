/*
 * Holds the prePay.do answer and carries it between pages as a Parcelable. RiskInfo and the three
 * pay-type holders are not Parcelable themselves, so writeToParcel flattens them into the parcel
 * and the Parcel constructor rebuilds them in the same order; only payResult goes in as a nested
 * Parcelable.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of prePay.do: risk check, pay state and, for a third-party pay type, what that pay needs.
 */
public class PrePayInfo implements Parcelable {
    public RiskInfo riskInfo;
    public PayResultInfo payResult;
    public String notifyToken;
    public WXPayInfo wxPayInfo;
    public AliPayInfo aliPayInfo;
    public H5PayInfo h5PayInfo;

    /** The fields of a WeChat PayReq. */
    public static class WXPayInfo {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }

    /** The order string handed to the Alipay SDK. */
    public static class AliPayInfo {
        public String payUrl;
    }

    /** The cashier or bind-card page. */
    public static class H5PayInfo {
        public String url;
    }

    public PrePayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte precedes riskInfo's three fields, so a null riskInfo comes back null
        // rather than as an empty object.
        dest.writeByte(riskInfo != null ? (byte) 1 : (byte) 0);
        if (riskInfo != null) {
            dest.writeInt(riskInfo.riskLevel);
            dest.writeString(riskInfo.description);
            dest.writeString(riskInfo.telphone);
        }
        // writeParcelable also records null, and reading needs PayResultInfo's class loader to
        // find its CREATOR.
        dest.writeParcelable(payResult, flags);
        dest.writeString(notifyToken);
        dest.writeByte(wxPayInfo != null ? (byte) 1 : (byte) 0);
        if (wxPayInfo != null) {
            // The seven WeChat fields go as one array whose index order, appId at 0 to sign at 6,
            // the reader relies on.
            dest.writeStringArray(new String[]{wxPayInfo.appId, wxPayInfo.partnerId, wxPayInfo.prepayId,
                    wxPayInfo.packageValue, wxPayInfo.nonceStr, wxPayInfo.timeStamp, wxPayInfo.sign});
        }
        // Alipay and H5 info travel as their single string, and null stands for absent: an
        // AliPayInfo whose payUrl is null is read back as no aliPayInfo at all.
        dest.writeString(aliPayInfo != null ? aliPayInfo.payUrl : null);
        dest.writeString(h5PayInfo != null ? h5PayInfo.url : null);
    }

    protected PrePayInfo(Parcel in) {
        // Reads strictly in the write order: risk block, payResult, notifyToken, WeChat block,
        // then the two url strings.
        if (in.readByte() != 0) {
            riskInfo = new RiskInfo();
            riskInfo.riskLevel = in.readInt();
            riskInfo.description = in.readString();
            riskInfo.telphone = in.readString();
        }
        payResult = in.readParcelable(PayResultInfo.class.getClassLoader());
        notifyToken = in.readString();
        if (in.readByte() != 0) {
            String[] wx = in.createStringArray();
            wxPayInfo = new WXPayInfo();
            wxPayInfo.appId = wx[0];
            wxPayInfo.partnerId = wx[1];
            wxPayInfo.prepayId = wx[2];
            wxPayInfo.packageValue = wx[3];
            wxPayInfo.nonceStr = wx[4];
            wxPayInfo.timeStamp = wx[5];
            wxPayInfo.sign = wx[6];
        }
        String payUrl = in.readString();
        if (payUrl != null) {
            aliPayInfo = new AliPayInfo();
            aliPayInfo.payUrl = payUrl;
        }
        String url = in.readString();
        if (url != null) {
            h5PayInfo = new H5PayInfo();
            h5PayInfo.url = url;
        }
    }

    public static final Creator<PrePayInfo> CREATOR = new Creator<PrePayInfo>() {
        @Override
        public PrePayInfo createFromParcel(Parcel source) {
            return new PrePayInfo(source);
        }

        @Override
        public PrePayInfo[] newArray(int size) {
            return new PrePayInfo[size];
        }
    };
}
