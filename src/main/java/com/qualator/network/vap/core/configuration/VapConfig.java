/*
 * Holds the settings of the request layer and is built only through the nested Builder. The
 * Builder starts from fixed defaults, and its chained setters change single fields. build()
 * resolves any missing collaborators and then copies every Builder field into a new VapConfig,
 * which has getters but no setters. The monitor, DNS and login collaborators come first from
 * VapUtils factories, then from DEFAULT constants, so a built config never holds null for them,
 * and the parameter provider falls back to CommonParams.INSTANCE.
 */
package com.qualator.network.vap.core.configuration;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.monitor.Monitor;
import com.qualator.network.vap.core.configuration.params.CommonParams;
import com.qualator.network.vap.core.configuration.dns.HttpDns;
import com.qualator.network.vap.core.configuration.login.LoginProvider;
import com.qualator.network.vap.util.VapUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class VapConfig {
    private boolean  debug;
    private String   appKey;
    private boolean  https;
    private boolean  sign;
    private boolean  checksum;
    private boolean  gzip;
    private String   version;
    /**
     * Stays null unless the Builder held at least one interceptor, so callers of getInterceptors
     * must handle null rather than an empty list.
     */
    private List<Interceptor>  interceptors = null;
    private boolean  enableHttp2;
    private boolean  useHttpDnsWhenHttps;
    private boolean  useHttpDnsFallback;
    private boolean  enableWebViewIntercept;
    private HttpDns  httpDns;
    private Monitor  utMonitor;
    private LoginProvider loginProvider;
    /**
     * Zero means unset; a config with sign true can never carry zero, because fillDefaults throws
     * first.
     */
    private int            signatureCode;
    /**
     * The three timeouts default to 10 * 1000 = 10000 in the Builder; no unit or range is checked
     * here, so the consumer's reading decides their meaning.
     */
    private long           readTimeout;
    private long           writeTimeout;
    private long           connectTimeout;
    private CommonParams   commonParamsProvider;
    private boolean enableLog;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Only reached from Builder.build after fillDefaults, so loginProvider, utMonitor, httpDns and
     * commonParamsProvider are already non-null when copied.
     */
    private VapConfig(Builder builder) {
        this.debug = builder.debug;
        this.appKey = builder.appKey;
        this.loginProvider = builder.loginProvider;
        this.utMonitor = builder.utMonitor;
        this.gzip = builder.gzip;
        this.sign = builder.sign;
        this.version = builder.version;
        this.checksum = builder.checksum;
        this.httpDns = builder.httpDns;
        this.https = builder.https;
        this.enableWebViewIntercept = builder.enableWebViewIntercept;
        this.useHttpDnsFallback = builder.useHttpDnsFallback;
        this.enableHttp2 = builder.enableHttp2;
        this.useHttpDnsWhenHttps = builder.useHttpDnsWhenHttps;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.commonParamsProvider = builder.commonParamsProvider;
        this.enableLog = builder.enableLog;
        // Copies into a fresh list, so interceptors added to the Builder's list after build() do
        // not reach this config; a null or empty list leaves the field null.
        if (builder.interceptors != null && builder.interceptors.size() != 0) {
            this.interceptors = new ArrayList<>();
            this.interceptors.addAll(builder.interceptors);
        }
        this.signatureCode = builder.signatureCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isHttps() {
        return https;
    }


    public LoginProvider getLoginProvider() {
        return loginProvider;
    }

    public Monitor getUtMonitor() {
        return utMonitor;
    }

    public boolean isChecksum() {
        return checksum;
    }

    public boolean isGzip() {
        return gzip;
    }

    public boolean isSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public HttpDns getHttpDns() {

        return httpDns;
    }

    public boolean isEnableWebViewIntercept() {
        return enableWebViewIntercept;
    }

    public boolean isUseHttpDnsFallback() {
        return useHttpDnsFallback;
    }

    public boolean isEnableHttp2() {
        return enableHttp2;
    }


    public boolean isUseHttpDnsWhenHttps() {
        return useHttpDnsWhenHttps;
    }

    /**
     * Hands out the config's own list, not a copy, so a caller that changes it changes what every
     * later reader of this config sees.
     */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public CommonParams getCommonParamsProvider() {
        return commonParamsProvider;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public int getSignatureCode() {
        return signatureCode;
    }
    /**
     * Defaults are gzip, checksum, https, HTTP/2, HttpDns for https, WebView interception and
     * logging on, with debug, signing and HttpDns fallback off, and all three timeouts at 10000.
     */
    public static class Builder {
        private boolean debug = false;
        private boolean gzip = true;
        private boolean sign = false;
        private String version = "3.0.1";
        private boolean checksum = true;
        private boolean https = true;
        private boolean enableHttp2 = true;
        private boolean useHttpDnsWhenHttps = true;
        private boolean useHttpDnsFallback = false;
        private boolean enableWebViewIntercept = true;
        private long connectTimeout = 10 * 1000;
        private long readTimeout = 10 * 1000;
        private long writeTimeout = 10 * 1000;
        private boolean enableLog = true;

        private List<Interceptor> interceptors;
        private String appKey;
        private HttpDns httpDns;
        private Monitor utMonitor;
        private LoginProvider loginProvider;
        private int signatureCode;
        private CommonParams commonParamsProvider;

        // Never runs; only keeps a reference to Predicate.
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        /**
         * Still assigns the flag even though it is marked deprecated, so existing callers keep
         * working.
         */
        @Deprecated
        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setGzip(boolean gzip) {
            this.gzip = gzip;
            return this;
        }

        public Builder setSign(boolean sign) {
            this.sign = sign;
            return this;
        }

        public Builder setChecksum(boolean checksum) {
            this.checksum = checksum;
            return this;
        }

        public Builder setEnableHttp2(boolean enableHttp2) {
            this.enableHttp2 = enableHttp2;
            return this;
        }

        public Builder setEnableWebViewIntercept(boolean enableWebViewIntercept) {
            this.enableWebViewIntercept = enableWebViewIntercept;
            return this;
        }

        public Builder setUseHttpDnsWhenHttps(boolean useHttpDnsWhenHttps) {
            this.useHttpDnsWhenHttps = useHttpDnsWhenHttps;
            return this;
        }

        /**
         * A zero argument is ignored and keeps the earlier value; for example,
         * setSignatureCode(5).setSignatureCode(0) leaves 5.
         */
        public Builder setSignatureCode(int signatureCode) {
            if (signatureCode != 0) {
                this.signatureCode = signatureCode;
            }
            return this;
        }

        /**
         * fillDefaults writes its resolved collaborators back into this Builder, so a second
         * build() reuses them instead of calling the factories again.
         */
        public VapConfig build() {
            fillDefaults();
            return new VapConfig(this);
        }

        private void fillDefaults() {
            // Runs before any factory call, so build() fails with IllegalArgumentException when
            // setSign(true) was used without a non-zero code, and nothing is created.
            if (sign && signatureCode == 0) {
                throw new IllegalArgumentException("mSignatureCode must be set except 0");
            }
            if (commonParamsProvider == null) {
                commonParamsProvider = CommonParams.INSTANCE;
            }
            if(null == utMonitor){
                // Uses the factory's monitor when it returns one and falls back to Monitor.DEFAULT
                // on null; httpDns and loginProvider below follow the same two-step order.
                Monitor utMonitorDefault = VapUtils.createUtMonitor();
                if(null != utMonitorDefault){
                    this.utMonitor = utMonitorDefault;
                }
                else{
                    this.utMonitor = Monitor.DEFAULT;
                }
            }
            if (null == httpDns) {
                HttpDns httpDnsProvider = VapUtils.createHttpDnsProvider();
                if(null != httpDnsProvider){
                    this.httpDns = httpDnsProvider;
                }
                else{
                    this.httpDns = HttpDns.DEFAULT;
                }
            }
            if(null == loginProvider){
                LoginProvider login = VapUtils.createLoginProvider();
                if(null != login){
                    this.loginProvider = login;
                }
                else{
                    this.loginProvider = LoginProvider.DEFAULT;
                }

            }
        }
    }
}
