/*
 * Singleton that resolves host names over HTTP DNS for the app and returns cached IPs, or a URL
 * with its host swapped for an IP. initWithClient must run first: it sets the application context,
 * cache, provider, reporter and network receiver. Until it sets initialized, many public methods
 * return a neutral value such as null, false or "unknown". getDomain checks the on/off switch,
 * then the white list, then the cache; a miss or an expired entry calls preLoadDomains, which
 * groups eligible hosts into batches of at most five and hands each batch to a DomainFetchTask on
 * AsyncExecutor. Hosts being fetched are kept in pendingQueries so overlapping preloads skip them,
 * and the task writes results into the cache, records the update time and saves the HTTP DNS
 * server's first IP through SpUtil.
 */
package com.qualator.httpdns.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.httpdns.R;
import com.qualator.httpdns.cache.DnsCache;
import com.qualator.httpdns.cache.sp.SharedPreferencesCache;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.Ip;
import com.qualator.httpdns.net.HttpClient;
import com.qualator.httpdns.net.http.UrlConnectionClient;
import com.qualator.httpdns.network.NetworkManager;
import com.qualator.httpdns.provider.DnsProvider;
import com.qualator.httpdns.provider.impl.HttpDnsProvider;
import com.qualator.httpdns.receiver.NetworkStateReceiver;
import com.qualator.httpdns.report.DnsReporter;
import com.qualator.httpdns.report.UtReporter;
import com.qualator.httpdns.util.AsyncExecutor;
import com.qualator.httpdns.util.Logger2;
import com.qualator.httpdns.util.NetworkUtil;
import com.qualator.httpdns.util.SpUtil;
import com.qualator.httpdns.util.StringUtil;
import com.qualator.httpdns.util.UrlUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * DNS解析核心类，开始解析、缓存处理等都交给这里处理 singleton
 */
public class CoreDNS {

    // 任务队列
    private ConcurrentSkipListSet<String> pendingQueries = new ConcurrentSkipListSet<>();

    //是否支持返回过期域名
    private boolean allowExpired = true;

    // 域名缓存
    private DnsCache domainCache;
    // 是否启用httpdns
    private boolean httpDnsEnabled = true;
    // 域名获取器
    private DnsProvider domainFetcher;

    // 网络改变广播接收器
    private BroadcastReceiver networkReceiver;

    // 上下文
    private Context context;
    // 域名白名单
    private Set<String> whiteDomains = new ConcurrentSkipListSet<>();

    // 监控数据上报回调
    private DnsReporter monitor;

    //是否打印日志
    private boolean debugMode = false;

    //预加载、缓存时间，默认3天
    public long cacheExpireMillis = 3 * 24 * 60 * 60 * 1000L;


    //是否初始化了参数
    private boolean initialized = false;

    // HTTP DNS server URL set by the environment, in place of the built-in one
    private String httpDnsUrl;

    // 引用Predicate类，条件恒为false，不会执行
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }


    /**
     * Returns the UtReporter created in initWithClient, or null before init; getDomain checks for
     * null before each report.
     */
    public DnsReporter getMonitor() {
        return monitor;
    }

    public boolean isDebug() {
        return debugMode;
    }


    /**
     * 获取网络类型
     *
     * @return 网络类型 ，wifi 、telecom、mobile、unicom、unknown
     */
    public String getNetworkType() {
        // Wi-Fi takes precedence over the operator code: when the active type is TYPE_WIFI the
        // result is "wifi" whatever spType holds. Otherwise spType 4, 5 and 3 select the three
        // operator labels, and any other value, 0 included, gives "unknown".
        if (!initialized) {
            return "unknown";
        }
        String networkType = "unknown";
        int networkid = NetworkUtil.getNetworkType(context);
        int spType = NetworkUtil.getOperatorType(context);
        if (networkid != ConnectivityManager.TYPE_WIFI) {  // 不为wifi
            // 运营商类型
            switch (spType) {
                case 4:
                    networkType = "mobile";
                    break;
                case 5:
                    networkType = "unicom";
                    break;
                case 3:
                    networkType = "telecom";
                    break;
                case 0:
                default:
                    networkType = "unknown";
                    break;
            }
        } else {  // wifi
            networkType = "wifi";
        }
        return networkType;
    }


    /**
     * 获取设备ID
     *
     * @return
     */
    public String getDeviceId() {
        // Before init there is no context, so the build serial is returned; after init, any
        // exception from the TelephonyManager call (for example a SecurityException when the
        // phone-state permission is missing) also falls back to the serial.
        if (!initialized) {
            //没有初始化，默认序列号
            return Build.SERIAL;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return Build.SERIAL;
        }
    }


    /**
     * 保存httpdns服务器的地址 须在加载完所有的在httpdns域名后执行，可保证下次启动时快
     */
    public void saveServerIp(String serverIp) {
        if (!initialized) {
            return;
        }
        // Null or empty IPs are ignored, so a stored server IP is never overwritten with nothing;
        // the value goes under key "compass" in the store named by http_dns_server_sp_name, which
        // getCachedServerUrl and clearServerCache also use.
        if (serverIp != null && !serverIp.equals("")) {
            SpUtil.putString(context, context.getString(R.string.http_dns_server_sp_name), "compass", serverIp);
            Logger2.log("put http dns server cache:" + serverIp);
        }
    }


    /**
     * 获取缓存的httpdns服务器地址
     *
     * @return
     */
    public String getCachedServerUrl() {
        if (!initialized) {
            return null;
        }
        // Reads the IP saved by saveServerIp; a null or empty value returns null, otherwise the IP
        // is inserted into the http_dns_url_format string to build a server URL.
        String serverIp = SpUtil.getString(context, context.getString(R.string.http_dns_server_sp_name), "compass", null);
        String serverUrl = null;
        if (TextUtils.isEmpty(serverIp)) {
            return serverUrl;
        }
        serverUrl = context.getString(R.string.http_dns_url_format, serverIp);
        Logger2.log("get from http dns server cache:" + serverUrl);
        return serverUrl;
    }


    /**
     * 删除httpdns服务器地址缓存
     */
    public void clearServerCache() {
        if (!initialized) {
            return;
        }
        // Clears the whole store named by http_dns_server_sp_name, which removes the "compass" IP,
        // so getCachedServerUrl returns null until a later fetch saves a new one.
        SpUtil.clear(context, context.getString(R.string.http_dns_server_sp_name));
    }

    /**
     * 是否为httpdns的解析地址
     *
     * @param host
     * @return
     */
    public boolean isHttpDnsHost(String host) {
        if (!initialized) {
            return false;
        }
        if (host == null || host.equals("")) {
            return false;
        }
        // Case-insensitive comparison against the http_dns_host resource, which lets
        // DomainFetchTask pick out the Domain for the HTTP DNS server itself.
        String httpDnsHost = context.getString(R.string.http_dns_host);
        return host.equalsIgnoreCase(httpDnsHost);
    }

    /**
     * 保存根据httpdns解析的时间
     */
    public void saveUpdateTime() {
        if (!initialized) {
            return;
        }
        // Stores milliseconds as a string, the same unit that maybeDeleteCache parses and compares
        // with cacheExpireMillis.
        SpUtil.putString(context, context.getString(R.string.http_dns_time_sp_name), "last_update_time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 删除缓存
     */
    public void maybeDeleteCache() {
        if (!initialized) {
            return;
        }
        try {
            // With no saved time the default "0" is parsed, so the difference exceeds any limit
            // and the cache is cleared. A value that does not parse throws, is caught, and leaves
            // the cache as it is. Example: the limit is 259,200,000 ms (3 days); an update saved 4
            // days ago gives about 345,600,000 ms, so domainCache.clear() runs.
            String lastTimeStr = SpUtil.getString(context, context.getString(R.string.http_dns_time_sp_name), "last_update_time", String.valueOf("0"));
            long lastTime = Long.parseLong(lastTimeStr);
            long now = System.currentTimeMillis();
            if (now - lastTime >= cacheExpireMillis && domainCache != null) {
                //删除缓存
                Logger2.log("[CoreDNS]=>maybeDeleteCache()=>delete cache");
                domainCache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 使用方法 CoreDNS.getInstance()
    private static volatile CoreDNS instance = null;

    /**
     * Double-checked locking: the volatile field lets the first null test skip the lock once the
     * instance exists, and the second test inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static CoreDNS getInstance() {
        if (instance == null) {
            synchronized (CoreDNS.class) {
                if (instance == null) {
                    instance = new CoreDNS();
                }
            }
        }
        return instance;
    }

    private CoreDNS() {

    }

    /**
     * 判断传入URL的域名是否正在解析
     *
     * @param url
     * @return
     */
    private boolean isQuerying(String url) {
        // Checking here and adding in addQuery are separate steps on the concurrent set;
        // preLoadDomains is synchronized, which keeps two preloads from interleaving between them.
        boolean isQuery = pendingQueries.contains(url);
        Logger2.log("[CoreDNS]=>isQuery()=>" + isQuery);
        return isQuery;
    }

    /**
     * 添加需要队列
     *
     * @param hosts
     */
    private void addQuery(List<String> hosts) {
        Logger2.log("[CoreDNS]=>addQuery()=>" + hosts);
        // Hosts are added before fetchDomains queues the task, so a preload that starts in the
        // meantime already sees them as in flight.
        pendingQueries.addAll(hosts);
    }

    /**
     * 移除队列中的任务
     *
     * @param hosts
     */
    private boolean removeQuery(List<String> hosts) {
        Logger2.log("[CoreDNS]=>removeQuery()=>" + hosts);
        // Called by DomainFetchTask after resolve returns, which makes these hosts eligible for
        // preloading again.
        return pendingQueries.removeAll(hosts);
    }

    /**
     * 添加白名单host
     *
     * @param domains host或 url
     */
    public void addWhiteDomains(String... domains) {
        // Each entry may be a URL or a bare host; only the host from UrlUtil.extractHost is kept,
        // and entries that yield an empty host are dropped. Calls made before init are ignored,
        // which is why initWithClient sets initialized before passing the resource list here.
        if (!initialized) {
            return;
        }
        if (domains == null) {
            return;
        }
        for (String domain : domains) {
            String hostName = UrlUtil.extractHost(domain);
            if (!TextUtils.isEmpty(hostName)) {
                whiteDomains.add(hostName);
                Logger2.log("[CoreDNS]=>addWhiteDomain()" + hostName);
            }
        }
    }

    /**
     * 是否为白名单host
     *
     * @param domain host或URL，都可以
     * @return
     */
    public boolean isWhiteDomain(String domain) {
        if (!initialized) {
            return false;
        }
        // A host qualifies in one of three ways, checked in order: it is the HTTP DNS server host,
        // it is in whiteDomains, or it has an unexpired cache entry.
        String hostName = UrlUtil.extractHost(domain);
        String httpdnsHost = context.getString(R.string.http_dns_host);
        if (httpdnsHost.equals(hostName)) {
            Logger2.log("[CoreDNS]=>isWhiteDomain=>httpdns host");
            return true;
        }
        for (String whiteDomainName : whiteDomains) {
            if (whiteDomainName != null && whiteDomainName.equals(hostName)) {
                Logger2.log("[CoreDNS]=>isWhiteDomain=>inner host");
                return true;
            }
        }
        //host不在白名单中时,判断缓存中是否存在
        if (domainCache != null && domainCache.contains(hostName)) {
            // An expired entry is removed here, so this check also prunes the cache;
            // preLoadDomains calls it for each host and then skips a host refused this way.
            Domain domainPush = domainCache.get(hostName);
            //仍比较TTL
            long nowTime = System.currentTimeMillis() / 1000;
            long lastTime = domainPush.getLastTime();
            // lastTime and ttl are in seconds. Example: ttl 600, lastTime 1000, now 1700 gives 700
            // > 600, so the entry is removed and false is returned.
            if (nowTime - lastTime > domainPush.getTtl()) {
                //过期了
                domainCache.remove(hostName);
                Logger2.log("[CoreDNS]=>isWhiteDomain=>cache host==>expired==>not use");
                return false;
            } else {
                Logger2.log("[CoreDNS]=>isWhiteDomain=>cache host");
                return true;
            }
        }
        return false;
    }

    /**
     * 获取应用包名
     *
     * @return
     */
    public String getAppPackage() {
        if (!initialized) {
            return null;
        }
        return context.getPackageName();
    }

    /**
     * 获取缓存
     *
     * @return
     */
    public DnsCache getDomainCache() {
        return domainCache;
    }

    /**
     * 获取应用上下文
     *
     * @return
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取是否启用httpDns
     *
     * @return
     */
    public boolean isHttpDnsEnabled() {
        // There is no init check, so before init this returns the default true; the log line is
        // written only when the switch is off.
        if (!httpDnsEnabled) {
            Logger2.log("[CoreDNS]=>isEnableHttpDNS()=>false");
        }
        return httpDnsEnabled;
    }

    /**
     * 是否禁用httpdns
     *
     * @param enable
     */
    public synchronized void setHttpDnsEnabled(boolean enable) {
        if (!initialized) {
            return;
        }
        // Turning the switch off also empties domainCache, so after it is turned back on getDomain
        // misses until preloads refill the cache.
        this.httpDnsEnabled = enable;
        if (!enable) {
            // 禁用时，删除缓存
            domainCache.clear();
        }
    }

    /**
     * 是否支持返回过期域名
     *
     * @return
     */
    public boolean isAllowExpired() {
        // Read by filterInvalid: true, the default, lets getDomain return an expired entry while a
        // reload runs in the background.
        return allowExpired;
    }

    /**
     * 是否支持返回过期域名
     *
     * @param expired
     */
    public void setAllowExpired(boolean expired) {
        allowExpired = expired;
    }


    /**
     * 获取新的url
     *
     * @return
     */
    public String getHttpDnsUrl() {
        if (!initialized) {
            return null;
        }
        // An override from setHttpDnsUrl takes precedence; when none is set, the built-in
        // http_dns_url resource is used.
        if (httpDnsUrl != null) {
            return httpDnsUrl;
        }
        return context.getString(R.string.http_dns_url);
    }

    /**
     * Points the look-ups at another HTTP DNS server (the environment's); null goes back to the
     * built-in URL.
     */
    public void setHttpDnsUrl(String url) {
        // There is no init check here, so the override can be set before initWithClient and
        // getHttpDnsUrl uses it once init is done.
        httpDnsUrl = url;
    }

    /**
     * 直接换成udp的第一个ip
     *
     * @return
     */
    public String getHttpDnsFromUdp() {
        if (!initialized) {
            return null;
        }
        String serverUrl = null;
        try {
            // Resolves the server host with InetAddress.getByName, which may block while the
            // system resolver goes to the network; the address is inserted into
            // http_dns_url_format. Any exception, including an unknown host, yields null.
            InetAddress address = InetAddress.getByName(context.getString(R.string.http_dns_host));
            String ip = address.getHostAddress();
            serverUrl = context.getString(R.string.http_dns_url_format, ip);
            Logger2.log("[CoreDNS]=>getHttpDnsFromUDP()=>httpdns host " + context.getString(R.string.http_dns_host) + " has replaced with udp ip =>" + serverUrl);
        } catch (Exception exception) {
            exception.printStackTrace();
            serverUrl = null;
        }
        return serverUrl;
    }


    /**
     * 注册网络改变广播接收器
     *
     * @param context
     * @param receiver
     */
    private void registerNetworkReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null) {
            return;
        }
        if (receiver == null) {
            return;
        }
        // Listens only for CONNECTIVITY_ACTION, registered on the application context that
        // initWithClient passes in.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, mFilter);
    }


    /**
     * 初始化，建议在Application中初始化，并调用{@link CoreDNS#preLoadAll()}进行预加载
     *
     * @param context 上下文
     * @param debug   是否打印log
     */
    public void init(Context context, boolean debug) {
        // Same as initWithClient, using a new UrlConnectionClient as the HTTP client.
        initWithClient(context, new UrlConnectionClient(), debug);
    }

    /**
     * 初始化，建议在Application中初始化，并调用{@link CoreDNS#preLoadAll()}进行预加载
     *
     * @param context      上下文
     * @param httpClient   HttpClient实现方式
     * @param debug        是否开启调试模式，查看log信息
     */
    public void initWithClient(Context context, HttpClient httpClient, boolean debug) {
        // The order of steps matters: domainCache must exist before maybeDeleteCache runs. The
        // application context is kept rather than the one passed in, so the singleton does not
        // hold on to a shorter-lived context.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (httpClient == null){
            throw new IllegalArgumentException("httpClient can't be null");
        }
        this.debugMode = debug;
        this.context = context.getApplicationContext();
        this.domainCache = new SharedPreferencesCache(this.context);
        domainFetcher = new HttpDnsProvider(httpClient);
        networkReceiver = new NetworkStateReceiver();
        monitor = new UtReporter();
        registerNetworkReceiver(this.context, networkReceiver);
        NetworkManager.getInstance(this.context).init();
        // This must be set before the next two calls, because addWhiteDomains and
        // maybeDeleteCache return at once while initialized is false.
        initialized = true;
        // 域名白名单
        addWhiteDomains(this.context.getResources().getStringArray(R.array.http_dns_white_domains));
        //初始化时，判断缓存是否过期
        maybeDeleteCache();

    }


    /**
     * 返回替换域名的URL
     *
     * @param originalUrl 待替换域名的URL
     * @return 返回替换好的URL
     */
    public String getReplacedUrl(String originalUrl) {
        if (!initialized) {
            return null;
        }
        String result = null;
        // Only the first IP of the Domain is used; a null domain, an empty list, a null first Ip
        // or an empty address all leave result null. Otherwise the host taken from originalUrl and
        // that IP are passed to UrlUtil.replaceHost.
        Domain domain = getDomain(originalUrl);
        if (domain != null) {
            List<Ip> ips = domain.getIps();
            if (ips != null && ips.size() != 0 && ips.get(0) != null) {
                String ip = ips.get(0).getIp();
                if (!TextUtils.isEmpty(ip)) {
                    String host = UrlUtil.extractHost(originalUrl);
                    result = UrlUtil.replaceHost(originalUrl, host, ip);
                    Logger2.log("[CoreDNS]=>getReplacedUrl()=>" + result);
                }
            }
        }
        return result;
    }


    /**
     * 返回包含IP的domain
     *
     * @param url 传入的url
     * @return 包含IP的domain
     */
    public Domain getDomain(String url) {
        if (!initialized) {
            return null;
        }
        Logger2.log("[CoreDNS]=>getDomain()");
        Domain result = null;
        // 耗时
        long startTime = System.currentTimeMillis();
        DnsReporter monitor = CoreDNS.getInstance().getMonitor();
        // The checks run in order: switch off, host not white-listed, then cache lookup. The first
        // two return null without touching the cache, and each miss is reported with -1 as its
        // duration.
        if (!isHttpDnsEnabled()) {//httpDns开关关闭，请求原始的url
            if (monitor != null) {
                monitor.reportCacheHit(url, false, -1, "disable httpdns");
            }
        } else if (!CoreDNS.getInstance().isWhiteDomain(url)) {
            Log.e("WDHttpDns", "Host is not in white domains,use url to connect");
            if (monitor != null) {
                monitor.reportCacheHit(url, false, -1, "not WhiteDomain");
            }
        } else if (result == null) {
            // A cached entry goes through filterInvalid, which may start a background reload. A
            // miss starts preLoadUrls for this URL and returns null now, so the IP is available
            // only on a later call, once DomainFetchTask has filled the cache.
            String host = UrlUtil.extractHost(url);
            result = domainCache.get(host);//在缓存中
            if (result != null) {
                // 判断缓存是否可用
                boolean shouldFilter = filterInvalid(result);
                if (shouldFilter) {//不可用
                    result = null;
                } else {
                    if (monitor != null) {
                        long endTime = System.currentTimeMillis();
                        //缓存中找到了
                        monitor.reportCacheHit(url, true, (int) (endTime - startTime), "cache hit");
                    }
                    return result;
                }
            } else {
                if (monitor != null) {
                    //缓存中不存在
                    monitor.reportCacheHit(url, false, -1, "cache not exist,need load from network");
                }
                // 缓存里面没有的话，预加载该url
                CoreDNS.getInstance().preLoadUrls(new String[]{url});
            }
        }
        return result;
    }


    /**
     * 预加载全部的域名 白名单域名
     */
    public void preLoadAll() {
        if (!initialized) {
            return;
        }
        Logger2.log("[CoreDNS]=>preLoadAll()");
        if (isHttpDnsEnabled()) {
            // Copies whiteDomains into a list because preLoadDomains takes a List; hosts that are
            // only in the cache are not included.
            List<String> all = new ArrayList<>();
            all.addAll(whiteDomains);
            // 预加载队列里面的内容
            preLoadDomains(all);
        }
    }


    /**
     * 预加载域名，可以传相同域名 和 path的URL
     *
     * @param domains
     */
    public void preLoadUrls(String... domains) {
        if (!initialized) {
            return;
        }
        // Arrays.asList wraps the varargs array without copying it; preLoadDomains extracts the
        // host from each entry.
        preLoadDomains(Arrays.asList(domains));
    }


    /**
     * 预加载域名，可以传相同域名 和 path的URL
     *
     * @param domains 域名 HOST
     */
    public synchronized void preLoadDomains(List<String> domains) {
        // Synchronized so that two concurrent preloads cannot both pass isQuerying for the same
        // host before either calls addQuery.
        if (!initialized) {
            return;
        }
        Logger2.log("[CoreDNS]=>preLoadDomains()");
        if (isHttpDnsEnabled()) {
            if (domains == null || domains.size() == 0) {
                Logger2.log("[CoreDNS]=>preLoadDomains()=>the domains is empty,return ");
                return;
            }
            List<String> batch = new ArrayList<>();
            int batchSize = 0;
            // httpdns服务器域名不在缓存中或已过期时，一并加载
            String httpdnsHost = context.getString(R.string.http_dns_host);
            // The server host is queued first when it has no cache entry or its entry is past TTL,
            // so its IP is refreshed along with the hosts requested.
            Domain hostDomain = domainCache.get(httpdnsHost);
            if (hostDomain == null) {
                if (!isQuerying(httpdnsHost)) {
                    batch.add(httpdnsHost);
                    batchSize++;
                } else {
                    Logger2.log("[CoreDNS]=>preLoadDomains()=>is querying=>" + httpdnsHost);
                }
            } else {
                long nowTime = System.currentTimeMillis() / 1000;
                long lastTime = hostDomain.getLastTime();
                if (nowTime - lastTime > hostDomain.getTtl()) {
                    if (!isQuerying(httpdnsHost)) {
                        batch.add(httpdnsHost);
                        batchSize++;
                    } else {
                        Logger2.log("[CoreDNS]=>preLoadDomains()=>is querying=>" + httpdnsHost);
                    }
                }
            }
            // Each host must be white-listed (isWhiteDomain may drop an expired cache entry), not
            // already in flight, and not a cached empty-IP result still within TTL. The last rule
            // keeps a host with no addresses from being requested again on every lookup.
            for (int i = 0; i < domains.size(); i++) {
                String currentHost = UrlUtil.extractHost(domains.get(i));
                //不在白名单中的域名不加载
                if (!isWhiteDomain(currentHost)) {
                    Logger2.log("[CoreDNS]=>preLoadDomains()=>domain not in white,domain not add ==> " + currentHost);
                    continue;
                }
                //正在请求的域名 不会重复
                if (isQuerying(currentHost)) {
                    Logger2.log("[CoreDNS]=>preLoadDomains()=>is querying=>" + currentHost);
                    continue;
                }
                // 当前域名在缓存中但IP为空, 且未超过TTL，则不添加到去服务器请求列表中
                if (domainCache != null) {
                    Domain tempDomain = domainCache.get(currentHost);
                    if (tempDomain != null && (tempDomain.getIps() == null || tempDomain.getIps().size() == 0)) {
                        long nowTime = System.currentTimeMillis() / 1000;
                        long lastTime = tempDomain.getLastTime();
                        // Example: ttl 300, lastTime 1000, now 1100 gives 100 < 300, so the host
                        // is skipped with 200 seconds left.
                        if (nowTime - lastTime < tempDomain.getTtl()) { //即使ip为空,存活时间未超过TTL,就不重新加载
                            Logger2.log("[CoreDNS]=>preLoadDomains()=>ips is empty=>time remains=>" +
                                    (tempDomain.getTtl() - (nowTime - lastTime)));
                            continue;
                        }
                    }
                }
                batch.add(currentHost);
                batchSize++;
                // 当batchSize增加到5个时，获取域名
                if (batchSize >= 5 && domains.size() >= 5) { // 最多的一次获取5个域名
                    addQuery(batch); // 添加到pending query
                    fetchDomains(batch);
                    batchSize = 0;
                    batch = new ArrayList<>(); // 创建新的列表
                }
            }
            //此时batchSize可能不为0
            if (batchSize <= 5 && domains.size() >= 5) {
                if (batch == null || batch.size() == 0) {
                    return;
                }
                addQuery(batch); // 添加到pending query
                fetchDomains(batch);
            }
            // Inputs under five never send from inside the loop, so all gathered hosts, the server
            // host included, go out here as a single batch of at most five.
            if (domains.size() < 5 && batch != null && batch.size() != 0) {
                addQuery(batch);
                fetchDomains(batch);
            }
        }
    }


    /**
     * Queues a DomainFetchTask on AsyncExecutor, so the network call happens off the calling
     * thread and preLoadDomains returns at once.
     */
    private void fetchDomains(List<String> domains) {
        if (!initialized) {
            return;
        }
        AsyncExecutor.execute(new DomainFetchTask(domains));
    }

    /**
     * Performs one resolve per batch: the hosts are joined with commas into a single query for
     * domainFetcher. Being a static class, it reaches the singleton's private fields through
     * getInstance.
     */
    static class DomainFetchTask implements Runnable {
        List<String> domains = new ArrayList<>();

        // 引用Predicate类，条件恒为false，不会执行
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public DomainFetchTask(List<String> domains) {
            // Copies the batch so the task works on its own list, whatever the caller does with
            // batch afterwards.
            this.domains.addAll(domains);
        }

        @Override
        public void run() {
            if (domains.size() == 0) {
                return;
            }
            String query = StringUtil.join(",", domains);
            // If resolve throws, removeQuery below is not reached and these hosts stay in
            // pendingQueries, so later preloads skip them.
            List<Domain> returnedDomains = CoreDNS.getInstance().domainFetcher.resolve(query);
            // A null list leaves both the cache and the update time unchanged; removeQuery still
            // runs, so the hosts can be requested again.
            if (returnedDomains != null) {
                //更新最后获得此域名的时间，包括获取失败的域名
                CoreDNS.getInstance().saveUpdateTime();
                for (Domain domain : returnedDomains) {
                    // Each returned Domain is passed to domainCache.put; preLoadDomains then holds
                    // back a host whose entry has an empty IP list until its TTL passes.
                    CoreDNS.getInstance().domainCache.put(domain);// 放到缓存
                    boolean isCompass = CoreDNS.getInstance().isHttpDnsHost(domain.getHost());
                    // 缓存httpdns服务器的ip
                    if (isCompass) {
                        List<Ip> ips = domain.getIps();
                        if (ips != null && ips.size() != 0) {
                            // Only the first non-empty IP is kept, the same choice getReplacedUrl
                            // makes, and saveServerIp stores it for getCachedServerUrl.
                            Ip ip = ips.get(0);
                            if (ip != null && !TextUtils.isEmpty(ip.getIp())) {
                                // 缓存httpdns的IP
                                CoreDNS.getInstance().saveServerIp(ip.getIp());
                            }
                        }
                    }
                }
            }
            // This runs after the cache writes, so a host leaves pendingQueries only once its
            // result has been stored.
            CoreDNS.getInstance().removeQuery(domains);// 清除pending query
            domains.clear();
            domains = null;// 清除资源
        }
    }


    /**
     * 判断某个域名是否失效
     *
     * @param domain
     * @return
     */
    private boolean filterInvalid(Domain domain) {
        // Returns true only when the entry is past TTL and expired entries are not allowed; in
        // both cases an expired entry triggers preLoadUrls for its host. Example: ttl 300,
        // lastTime 1000, now 1400 gives 400 > 300, so a reload is queued; with allowExpired at its
        // default of true, false is returned and getDomain serves the stale IPs.
        Logger2.log("[CoreDNS]=>filterInvalid()");
        long nowTime = System.currentTimeMillis() / 1000;
        long lastTime = domain.getLastTime();
        if (nowTime - lastTime > domain.getTtl()) {
            // 过期了，异步重新加载该域名
            CoreDNS.getInstance().preLoadUrls(new String[]{domain.getHost()});
            //不允许返回过期域名时，视为失效
            if (!CoreDNS.getInstance().isAllowExpired()) {
                Logger2.log("[CoreDNS]=>filterInvalid()=>filterInvalid Domain:" + domain + " expired time:" + (domain.getTtl() + lastTime - nowTime));
                return true;
            }
        } else {
            Logger2.log("[CoreDNS]=>filterInvalid()=>not expired, wiLL expired in:" + (domain.getTtl() + lastTime - nowTime));
        }
        return false;
    }
}
