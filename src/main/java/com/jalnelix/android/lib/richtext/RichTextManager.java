package com.jalnelix.android.lib.richtext;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.richtext.htmlspanner.HtmlSpanner;

/**
 * 代表富文本SDK。应用级context，全局唯一<br/>
 */
public class RichTextManager {

    private Context context;
    private RichTextConfig config;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private volatile static RichTextManager instance = null;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private RichTextManager() {
    }

    /**
     * Created lazily. The second null check inside the lock stops two threads from both
     * constructing one.
     */
    public static RichTextManager getInstance() {
        if (instance == null) {
            synchronized (RichTextManager.class) {
                if (instance == null) {
                    instance = new RichTextManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化代码，配置SDK
     */
    public void init(Context context, RichTextConfig config) {
        // Keeps the application context so no Activity is held. HtmlSpanner is given the same
        // application context.
        this.context = context.getApplicationContext();
        this.config = config;
        HtmlSpanner.getInstance().setContext(this.context);

    }

    /**
     * Null until init has run.
     */
    public RichTextConfig getConfig() {
        return this.config;
    }

    public Context getContext() {
        return this.context;
    }
}
