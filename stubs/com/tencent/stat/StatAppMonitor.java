// Stand-in for Tencent MTA's com.tencent.stat.StatAppMonitor (the MTA SDK is not served by any
// registry): one interface-call measurement, as the app fills it in.
package com.tencent.stat;

public class StatAppMonitor {
    private String interfaceName;
    private long millisecondsConsume;
    private long reqSize;
    private long respSize;
    private int returnCode;
    private int resultType;

    public StatAppMonitor(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setMillisecondsConsume(long millisecondsConsume) {
        this.millisecondsConsume = millisecondsConsume;
    }

    public void setReqSize(long reqSize) {
        this.reqSize = reqSize;
    }

    public void setRespSize(long respSize) {
        this.respSize = respSize;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
