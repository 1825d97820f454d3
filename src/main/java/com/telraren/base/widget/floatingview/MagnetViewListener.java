/*
 * Listener that FloatingView passes to each FloatingMagnetView it builds.
 */
package com.telraren.base.widget.floatingview;

public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
