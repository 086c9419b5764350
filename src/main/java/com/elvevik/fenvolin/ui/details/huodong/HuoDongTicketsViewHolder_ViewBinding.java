/*
 * Binds the ticket row's name and price TextViews by id and sets them to null on unbind. Both
 * lookups fail if an id is missing or the view is not a TextView. The target field doubles as the
 * bound flag, so a second unbind throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class HuoDongTicketsViewHolder_ViewBinding<T extends HuoDongTicketsViewHolder> implements Unbinder {
  protected T target;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HuoDongTicketsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ticketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'ticketName'", TextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'ticketPrice'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ticketName = null;
    target.ticketPrice = null;

    this.target = null;
  }
}
