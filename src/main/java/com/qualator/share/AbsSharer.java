/*
 * Base class for share channels. The final share method records an analytics click event, logs the
 * request and then hands off to the subclass's doShare, whose result it returns. Subclasses supply
 * only the channel name and the share itself, so every channel goes through the same reporting
 * step.
 */
package com.qualator.share;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.android.lib.ut.WDUT;
import com.qualator.share.sharer.Sharer;
import com.qualator.share.util.ShareConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsSharer implements Sharer {
    static final Logger2 LOG = LoggerFactory.getLogger("AbsSharer");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract String getName();

    protected abstract boolean doShare(Context context, ShareInfo shareInfo);

    @Override
    public final boolean share(Context context, ShareInfo info, int tag) {
        try {
            // Reporting failures, such as a reporter that was never initialized or a null appName,
            // are caught and logged so they do not stop the share.
            if (ShareConfig.reportEnabled || ShareConfig.appName.equals("wdbuyer")) {
                Map<String, String> properties = new HashMap<>();
                properties.put(ShareConfig.idKey, info.id);
                properties.put(ShareConfig.typeKey, info.type);
                // tag为6或7时使用固定渠道名
                if (tag != 6 && tag != 7) {
                    // Otherwise the event carries this sharer's own channel name from getName.
                    properties.put(ShareConfig.channelKey, getName());
                } else {
                    properties.put(ShareConfig.channelKey, ShareConfig.fixedChannel);
                }
                WDUT.commitClickEvent(ShareConfig.clickEventId, properties);
            }
        } catch(Exception e) {
            LOG.debug("not init app reporter" + e.toString());
        }
        if (LogConfig.isEnabled()) {
            LOG.debug("share to " + getName() + "." + info.toString());
        }
        return doShare(context, info);
    }
}
