/*
 * Marks the system message screen's view as a RefreshLoadMoreView without adding methods.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface SystemMessageView extends RefreshLoadMoreView{

}
