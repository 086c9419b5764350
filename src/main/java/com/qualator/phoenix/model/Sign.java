package com.qualator.phoenix.model;

import java.io.Serializable;

/**
 * One entry of a web app's sign file: the file's path in the app and its signature.
 */
public class Sign implements Serializable {
    public String path;
    public String sign;
}
