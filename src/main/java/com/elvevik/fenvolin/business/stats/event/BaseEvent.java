/*
 * Empty abstract base for stats events such as ClickEvent.
 */
package com.elvevik.fenvolin.business.stats.event;

public abstract class BaseEvent {
}
