/*
 * Dagger subcomponent built on SystemMessageModule; it injects a SystemMessageActivity and,
 * through injectPresenter, fills a presenter that the module constructs itself.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
    modules = { SystemMessageModule.class })
public interface SystemMessageComponent {
    SystemMessageActivity inject(SystemMessageActivity activity);
    SystemMessagePresenter<SystemMessageView> injectPresenter(SystemMessagePresenter<SystemMessageView> presenter);
}
