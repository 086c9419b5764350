/*
 * Declares the remote getConfig call, annotated with scope appconf, name getConfig and version
 * 1.1, and its request body. ConfigManager fills in the timestamp, the cached config version and
 * an apiv entry before sending. The callback receives a map from config keys to values, which
 * ConfigManager stores and passes on to listeners.
 */
package com.qualator.configcenter;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.ResultCallback;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

interface VapService {

    @Api(scope = "appconf", name = "getConfig", version = "1.1")
    void getConfig(GetConfigRequest request, ResultCallback<Map> callback);

    class GetConfigRequest extends BaseRequest implements Serializable {
        /**
         * Set by ConfigManager to the send time in milliseconds.
         */
        long proxy_timestamp;
        /**
         * The last version the client holds; may be null when nothing is cached yet.
         */
        String client_key_cache_version;
        String key[];
        JSONObject ext;

        public long getProxy_timestamp() {
            return proxy_timestamp;
        }

        public void setProxy_timestamp(long proxy_timestamp) {
            this.proxy_timestamp = proxy_timestamp;
        }

        public String getClient_key_cache_version() {
            return client_key_cache_version;
        }

        public void setClient_key_cache_version(String client_key_cache_version) {
            this.client_key_cache_version = client_key_cache_version;
        }

        public String[] getKey() {
            return key;
        }

        public void setKey(String[] key) {
            this.key = key;
        }

        public JSONObject getExt() {
            return ext;
        }

        public void setExt(JSONObject ext) {
            this.ext = ext;
        }


    }
}
