package com.elvevik.fenvolin.util;

import android.content.res.Resources;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the older version's first-run pages. */
public class CommonUtils {

    /**
     * The built-in channels (resources default_channel_ids / default_channel_names), shown when
     * the server offers none; none of them is picked by default.
     */
    public static List<ChannelInfo> getDefaultChannels() {
        Resources res = AppUtil.getAppContext().getResources();
        String[] ids = res.getStringArray(R.array.default_channel_ids);
        String[] names = res.getStringArray(R.array.default_channel_names);
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        for (int i = 0; i < ids.length && i < names.length; i++) {
            ChannelInfo channel = new ChannelInfo();
            channel.id = ids[i];
            channel.name = names[i];
            channels.add(channel);
        }
        return channels;
    }
}
