package com.elvevik.fenvolin.template;

/**
 * An item a template list shows: its id and the id of the goods it stands for.
 */
public interface TemplateItem {

    String getId();

    String getItemId();
}
