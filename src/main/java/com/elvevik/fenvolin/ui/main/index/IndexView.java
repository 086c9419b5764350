/*
 * Marker view type for the index presenter, adding nothing to RefreshLoadMoreView.
 */
package com.elvevik.fenvolin.ui.main.index;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface IndexView extends RefreshLoadMoreView {
}
