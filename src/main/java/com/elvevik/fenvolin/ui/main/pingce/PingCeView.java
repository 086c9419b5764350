/*
 * Marks the evaluation screen's view as a refresh-and-load-more view.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface PingCeView extends RefreshLoadMoreView {
}
