package com.elvevik.fenvolin.template;

/**
 * How a page of templated items is shown: the template (layout kind) of its items, 0 by default.
 */
public class TemplateConfig {

    private int template;

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }
}
