/*
 * Debug screen that shows the HTTP DNS settings, network status, proxy state, configured domains
 * and cached domain entries, and lets the user toggle settings, clear the cache and test URL
 * replacement. Layout buttons call the public onX methods, each of which reads or flips a CoreDNS
 * setting and then rereads it for display. A RefreshHandler bound to this activity receives
 * message 1000, first one second after setup and again right after the cache is cleared.
 */
package com.qualator.httpdns.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualator.hack.Hack;
import com.qualator.httpdns.R;
import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class DevActivity extends Activity {
    private TextView envText;
    private TextView spFileText;
    private TextView closedText;
    private TextView ttlExpiredText;
    private TextView netStatusText;
    private TextView netProxyText;
    private TextView innerDomainText;
    private EditText urlInput;
    private TextView convertResultText;

    private ListViewForScrollView listView;
    DomainAdapter adapter;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<Domain> domains = new ArrayList<Domain>();
    Handler handler = new RefreshHandler(this);

    static {
        // Boolean.FALSE unboxes to false, so the print never runs and only the reference to Hack
        // remains.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        initViews();
    }

    private void initViews(){
        envText = (TextView) findViewById(R.id.env);
        spFileText = (TextView) findViewById(R.id.sp_file);
        closedText = (TextView) findViewById(R.id.closed);
        ttlExpiredText = (TextView) findViewById(R.id.ttl_expired);
        netStatusText = (TextView) findViewById(R.id.net_status);
        netProxyText = (TextView) findViewById(R.id.net_proxy);
        innerDomainText = (TextView) findViewById(R.id.inner_domain);
        urlInput = (EditText) findViewById(R.id.url);
        convertResultText = (TextView) findViewById(R.id.convert_result);

        String env = getResources().getString(R.string.http_dns_env);
        String spFile = getString(R.string.http_dns_sp_name);

        envText.setText(env);
        closedText.setText(String.valueOf(CoreDNS.getInstance().isHttpDnsEnabled()));
        ttlExpiredText.setText(String.valueOf(CoreDNS.getInstance().isAllowExpired()));
        spFileText.setText(String.format("%s.xml",spFile));
        // init is called before getSpInfo so the carrier text is read from a set-up manager.
        NetworkManager.getInstance(this).init();
        String sp = NetworkManager.getInstance(this).getSpInfo();
        netStatusText.setText(sp);
        netProxyText.setText(String.valueOf(isProxyEnabled(this)));

        String[] whiteDomains = getResources().getStringArray(R.array.http_dns_white_domains);
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.http_dns_host)).append("\n");
        if(whiteDomains != null){
            for(String domain:whiteDomains){
                sb.append(domain).append("\n");
            }
            // Drops the last trailing newline, so host "h" with domains "a" and "b" shows
            // "h\na\nb"; with an empty array it drops the newline after the host.
            sb.delete(sb.length() - 1,sb.length());
        }
        innerDomainText.setText(sb.toString());

        listView = (ListViewForScrollView) findViewById(R.id.lv);
        domains.clear();
        domains.addAll(CoreDNS.getInstance().getDomainCache().getDomains());
        adapter = new DomainAdapter(this,this,R.layout.lv_item,domains);
        listView.setAdapter(adapter);
        // The first refresh message (what = 1000) is posted with a one-second delay.
        handler.sendEmptyMessageDelayed(1000,1000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message and callback, so the handler gets no refresh after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public void onConvert(View view) {
        String url = urlInput.getText().toString();
        String newUrl = CoreDNS.getInstance().getReplacedUrl(url);
        // A null or empty result counts as failure, and the original input is shown instead.
        if(TextUtils.isEmpty(newUrl)){
            convertResultText.setText(String.format("failure:\n%s",url));
        } else {
            convertResultText.setText(String.format("success:\n%s",newUrl));
        }
    }

    public void onDns(View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    public void onSwicthHttpdns(View view) {
        // The local is named closed but holds the enabled flag; the call below stores its inverse.
        boolean closed = CoreDNS.getInstance().isHttpDnsEnabled();
        CoreDNS.getInstance().setHttpDnsEnabled(!closed);
        // The label shows the value read back from CoreDNS, not the one just computed.
        closedText.setText(String.valueOf(CoreDNS.getInstance().isHttpDnsEnabled()));
    }
    public void onSwicthTtl(View view) {
        boolean expired = CoreDNS.getInstance().isAllowExpired();
        CoreDNS.getInstance().setAllowExpired(!expired);
        ttlExpiredText.setText(String.valueOf(CoreDNS.getInstance().isAllowExpired()));
    }
    public void onClearCache(View view) {
        CoreDNS.getInstance().getDomainCache().clear();
        // Sent with no delay, so the list can reflect the cleared cache at once.
        handler.sendEmptyMessage(1000);
    }

    private boolean isProxyEnabled(Context context) {
        boolean enabled = false;
        String proxyHost = "";
        int proxyPort = -1;
        int sdkVersion = Build.VERSION.SDK_INT;
        try{
            // API 14 and later read the JVM proxy system properties; older versions use
            // android.net.Proxy instead.
            if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyHost = System.getProperty("http.proxyHost");
                String port = System.getProperty("http.proxyPort");
                // A missing port becomes -1, which makes the result false; a non-numeric port
                // throws and is caught below, also giving false.
                proxyPort = Integer.parseInt(port != null ? port : "-1");
            } else {
                proxyHost = android.net.Proxy.getHost(context);
                proxyPort = android.net.Proxy.getPort(context);
            }
            enabled = (proxyHost != null) && (proxyPort != -1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return enabled;
    }
}
