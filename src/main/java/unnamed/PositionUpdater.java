/*
 * Abstract type whose one method receives a Canvas2 with a width and height.
 */
package unnamed;

public abstract class PositionUpdater {

  public abstract void applyPosition(Canvas2 canvas, float width, float height);

}
