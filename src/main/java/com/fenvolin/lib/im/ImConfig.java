package com.fenvolin.lib.im;

/**
 * Settings of the IM module, set by the host app before {@link ImManager#init}.
 */
public class ImConfig {
    /** Whether the host app uses IM at all. */
    public static boolean enabled;
    /** Whether sending needs a logged-in user (read from the host's session). */
    public static boolean checkLogin;
    /** Whether the chat screen offers the "recommend product" button. */
    public static boolean showRecommendProduct;
    /** Asked to log the user in when sending needs it; null shows a toast instead. */
    public static LoginHandler loginHandler;
    /** The HTTP host of the IM services (shortcut replies), e.g. "https://host". */
    public static String apiHost;
    /** The IM server the connection goes to. */
    public static String host;
    public static int port;
}
