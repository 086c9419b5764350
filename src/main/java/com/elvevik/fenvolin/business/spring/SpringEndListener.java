package com.elvevik.fenvolin.business.spring;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * A spring listener that is told by how much the value moved since the last update, rather than
 * the value itself; subclasses may also act when the spring comes to rest.
 */
public abstract class SpringEndListener extends SimpleSpringListener {

    private double lastValue;

    @Override
    public void onSpringActivate(Spring spring) {
        lastValue = spring.getCurrentValue();
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        double value = spring.getCurrentValue();
        double delta = value - lastValue;
        lastValue = value;
        onSpringUpdate(spring, delta);
    }

    /**
     * @param delta how far the value moved since the previous update
     */
    public abstract void onSpringUpdate(Spring spring, double delta);

    @Override
    public void onSpringAtRest(Spring spring) {
        lastValue = spring.getCurrentValue();
    }
}
