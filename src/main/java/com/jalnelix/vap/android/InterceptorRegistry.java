/*
 * Keeps process-wide static registries for four kinds of interceptor. Each registry is a map from
 * a string key to the list of interceptors added under that key. An interceptor is registered
 * either for a whole group, with service and version both null, under the bare group, or for one
 * group/service/version, under the slash-joined key built by VapUtils.join. Lookups try the bare
 * group first and fall back to the joined key only when the group has no list or an empty one, so
 * group-wide entries hide more specific ones. The maps are plain HashMaps with no locking, and the
 * getters return the stored lists themselves.
 */
package com.jalnelix.vap.android;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.interceptor.ContextInterceptor;
import com.jalnelix.vap.android.interceptor.HeaderInterceptor;
import com.jalnelix.vap.android.interceptor.HeaderInterceptorV2;
import com.jalnelix.vap.android.interceptor.UrlInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拦截器注册视图
 */
public class InterceptorRegistry {

    private static HeaderInterceptor globalInterceptor;
    private static HeaderInterceptorV2 globalHeaderInterceptor;
    private static ContextInterceptor globalContextInterceptor;
    /**
     * Keys are either a bare group or group/service/version. Each value holds interceptors in
     * registration order, and this class only ever appends to them.
     */
    private static final Map<String, List<UrlInterceptor>> urlInterceptors = new HashMap<String, List<UrlInterceptor>>();
    private static final Map<String, List<HeaderInterceptor>> headerInterceptors = new HashMap<String, List<HeaderInterceptor>>();
    private static final Map<String, List<HeaderInterceptorV2>> responseInterceptors = new HashMap<String, List<HeaderInterceptorV2>>();
    private static final Map<String, List<ContextInterceptor>> contextInterceptors = new HashMap<String, List<ContextInterceptor>>();

    static {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only names
        // Predicate.class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static final HeaderInterceptor getGlobalInterceptor() {
        return globalInterceptor;
    }

    public static final HeaderInterceptorV2 getGlobalHeaderInterceptor() {
        return globalHeaderInterceptor;
    }

    public static final ContextInterceptor getGlobalContextInterceptor() {
        return globalContextInterceptor;
    }

    /**
     * Does nothing when interceptor or group is null. With both service and version null the entry
     * goes under the bare group. If only one of them is null, the key still joins it: group "g",
     * service "s" and version null give "g/s/null".
     */
    public static final void addUrlInterceptor(String group, String service, String version, UrlInterceptor interceptor) {
        if (interceptor != null && group != null) {
            if (service == null && version == null) {
                List<UrlInterceptor> interceptors = urlInterceptors.get(group);
                if (interceptors == null) {
                    interceptors = new ArrayList<UrlInterceptor>();
                }
                interceptors.add(interceptor);
                // The list is created on first use, so the put is what stores it; on later calls
                // the put just replaces the entry with the same list.
                urlInterceptors.put(group, interceptors);
            } else {
                String key = VapUtils.join("/", group, service, version).toString();
                List<UrlInterceptor> interceptors = urlInterceptors.get(key);
                if (interceptors == null) {
                    interceptors = new ArrayList<UrlInterceptor>();
                }
                interceptors.add(interceptor);
                urlInterceptors.put(key, interceptors);
            }
        }
    }

    /**
     * Returns null when group is null or when neither key has an entry. For example, with one
     * interceptor added for ("g", null, null) and another for ("g", "s", "1"), a lookup of ("g",
     * "s", "1") returns only the first. The group list is non-empty, so the "g/s/1" key is never
     * tried.
     */
    public static final List<UrlInterceptor> getUrlInterceptors(String group, String service, String version) {
        List<UrlInterceptor> interceptors = null;
        if (group != null) {
            interceptors = urlInterceptors.get(group);
            if (interceptors == null || interceptors.size() == 0) {
                String key = VapUtils.join("/", group, service, version).toString();
                interceptors = urlInterceptors.get(key);
            }
        }
        return interceptors;
    }

    /**
     * Follows the same filing rules as addUrlInterceptor, applied to the header map.
     */
    public static final void addHeaderInterceptor(String group, String service, String version, HeaderInterceptor interceptor) {
        if (interceptor != null && group != null) {
            if (service == null && version == null) {
                List<HeaderInterceptor> interceptors = headerInterceptors.get(group);
                if (interceptors == null) {
                    interceptors = new ArrayList<HeaderInterceptor>();
                }
                interceptors.add(interceptor);
                headerInterceptors.put(group, interceptors);
            } else {
                String key = VapUtils.join("/", group, service, version).toString();
                List<HeaderInterceptor> interceptors = headerInterceptors.get(key);
                if (interceptors == null) {
                    interceptors = new ArrayList<HeaderInterceptor>();
                }
                interceptors.add(interceptor);
                headerInterceptors.put(key, interceptors);
            }
        }
    }

    /**
     * Uses the same lookup order as getUrlInterceptors: the bare group first, and the joined key
     * only when that list is missing or empty.
     */
    public static final List<HeaderInterceptor> getHeaderInterceptors(String group, String service, String version) {
        List<HeaderInterceptor> interceptors = null;
        if (group != null) {
            interceptors = headerInterceptors.get(group);
            if (interceptors == null || interceptors.size() == 0) {
                String key = VapUtils.join("/", group, service, version).toString();
                interceptors = headerInterceptors.get(key);
            }
        }
        return interceptors;
    }

    /**
     * Delegates to the generic addInterceptor, which files under the same keys as the URL and
     * header adders.
     */
    public static final void addResponseInterceptor(String group, String service, String version, HeaderInterceptorV2 interceptor) {
        addInterceptor(responseInterceptors, group, service, version, interceptor);
    }

    /**
     * Response lookups follow the same group-then-joined-key order, and a null group yields null.
     */
    public static final List<HeaderInterceptorV2> getResponseInterceptors(String group, String service, String version) {
        List<HeaderInterceptorV2> interceptors = null;
        if (group != null) {
            interceptors = responseInterceptors.get(group);
            if (interceptors == null || interceptors.size() == 0) {
                String key = VapUtils.join("/", group, service, version).toString();
                interceptors = responseInterceptors.get(key);
            }
        }
        return interceptors;
    }

    /**
     * namespace and resourceId take the place of group and service, so a null namespace is ignored
     * and namespace alone keys a namespace-wide entry.
     */
    public static final void addContextInterceptor(String namespace, String resourceId, String version, ContextInterceptor interceptor) {
        addInterceptor(contextInterceptors, namespace, resourceId, version, interceptor);
    }

    /**
     * Files the interceptor under the bare group when service and version are both null, else
     * under group/service/version, the keys the getters look up.
     */
    private static <T> void addInterceptor(Map<String, List<T>> interceptors, String group, String service, String version, T interceptor) {
        if (interceptor != null && group != null) {
            String key = service == null && version == null ? group : VapUtils.join("/", group, service, version).toString();
            List<T> list = interceptors.get(key);
            // A new list is stored in the map as soon as it is created, and later additions change
            // it in place.
            if (list == null) {
                list = new ArrayList<T>();
                interceptors.put(key, list);
            }
            list.add(interceptor);
        }
    }

    /**
     * Lookup order matches the other getters, with namespace/resourceId/version as the fallback
     * key.
     */
    public static final List<ContextInterceptor> getContextInterceptors(String namespace, String resourceId, String version) {
        List<ContextInterceptor> interceptors = null;
        if (namespace != null) {
            interceptors = contextInterceptors.get(namespace);
            if (interceptors == null || interceptors.size() == 0) {
                String key = VapUtils.join("/", namespace, resourceId, version).toString();
                interceptors = contextInterceptors.get(key);
            }
        }
        return interceptors;
    }
}
