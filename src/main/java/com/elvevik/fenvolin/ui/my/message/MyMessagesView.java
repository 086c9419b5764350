/*
 * Marks the messages screen's view and adds nothing to RefreshLoadMoreView.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface MyMessagesView extends RefreshLoadMoreView {
}
