/*
 * Adapter that inherits IdeaContentAdapter unchanged, so PingCe lists behave exactly like Idea
 * content lists.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import com.elvevik.fenvolin.ui.details.idea.IdeaContentAdapter;

public class PingCeListAdapter extends IdeaContentAdapter {
}
