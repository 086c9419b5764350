/*
 * Abstract callback that receives the VapResponse together with either the parsed body on success
 * or a Status on error. It can carry a Class or a TypeReference describing the body type. Each
 * constructor sets at most one of these, and the no-argument constructor leaves both null.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.TypeReference;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.http.VapResponse;

/**
 * 业务回调
 */
public abstract class ResultCallback<T> {

    /**
     * At most one of clazz and typeReference is non-null, depending on which constructor was used.
     */
    private Class<T> clazz;
    private TypeReference<T> typeReference;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public final Class<T> getClazz() {
        return clazz;
    }

    public final TypeReference<T> getTypeReference() {
        return typeReference;
    }

    public ResultCallback() {
    }

    public ResultCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public ResultCallback(TypeReference<T> typeReference) {
        this.typeReference = typeReference;
    }

    abstract public void onSuccess(VapResponse response, T body);

    abstract public void onError(VapResponse response, Status status);
}
