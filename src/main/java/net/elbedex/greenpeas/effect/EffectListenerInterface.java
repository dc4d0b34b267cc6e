/*
 * Declares two no-argument callbacks, onStartEffect and onEndEffect, for implementers.
 */
package net.elbedex.greenpeas.effect;

public interface EffectListenerInterface {
    public void onStartEffect();
    public void onEndEffect();
}
