/*
 * Empty marker interface that declares no methods, so implementers owe nothing.
 */
package com.bellevik.live.github.touchEffects.effects_view;

public interface TouchEffectsView {
}
