/*
 * Callback that UtFacade.fetchUdid passes on to receive a device KdEntity.
 */
package com.jalnelix.android.lib.ut;

import com.fenvolin.lib.identity.KdEntity;

public interface UdidListener {
    void onUdid(KdEntity kdEntity);
}
