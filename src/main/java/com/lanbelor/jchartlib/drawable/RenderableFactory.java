/*
 * Contract for factories that build a Renderable from their own spec through create.
 */
package com.lanbelor.jchartlib.drawable;

public interface RenderableFactory {
    Renderable create();
}
