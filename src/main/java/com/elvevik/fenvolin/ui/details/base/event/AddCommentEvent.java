package com.elvevik.fenvolin.ui.details.base.event;

/**
 * An empty class with no fields, constructors or methods declared.
 */
public class AddCommentEvent {
}
