/*
 * Declares a Serializable service contract with the request model for fetching configuration
 * nested inside. GetConfigRequest extends BaseRequest with plain fields and getter/setter pairs: a
 * proxy timestamp, a client key cache version, an array of keys and a JSON extension object. The
 * accessors store and return the given array and object themselves, without copying.
 */
package com.qualator.configcenter;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 服务基类
 *
 */
public interface BaseService extends Serializable {

    class GetConfigRequest extends BaseRequest implements Serializable {

        long proxy_timestamp;

        public long getProxy_timestamp() {
            return proxy_timestamp;
        }

        public void setProxy_timestamp(long proxy_timestamp) {
            this.proxy_timestamp = proxy_timestamp;
        }

        String client_key_cache_version;

        public String getClient_key_cache_version() {
            return client_key_cache_version;
        }

        public void setClient_key_cache_version(String client_key_cache_version) {
            this.client_key_cache_version = client_key_cache_version;
        }

        String[] key;

        public String[] getKey() {
            return key;
        }

        public void setKey(String[] key) {
            this.key = key;
        }

        JSONObject ext;                                    //扩展区域

        public JSONObject getExt() {
            return ext;
        }

        public void setExt(JSONObject ext) {
            this.ext = ext;
        }
    }
}
