package unnamed;

import java.util.ArrayList;

/**
 * Kind 1 builds the border polygon of a country (CountryPolygon) point by point: holder is the
 * point list, listeners the edges, state the bounding box.
 * Its other kinds (a vision detector pipeline, a screen state receiver, handler dispatch, a
 * service client, JSON settings) were library code that R8 merged here; nothing in the app uses
 * them, so they stay out.
 */
public final class PipelineHelper {
   public final int kind;
   public boolean initialized;
   public Object holder;
   public final Object listeners;
   public boolean active;
   public Object state;

   /**
    * Kind 1 builds a country polygon: initialized true means the next point starts the bounding
    * box, active false means the point list is kept.
    */
   public PipelineHelper(final int kind) {
      this.kind = kind;
      this.holder = new ArrayList();
      this.listeners = new ArrayList();
      this.state = null;
      this.initialized = true;
      this.active = false;
   }

   /**
    * After closePolygon (active true), the next point starts a new point list. The first point
    * ever sets both bounds of the box. Later points only widen it. For example, latitudes 1, 3, 2
    * give min 1 and max 3.
    */
   public final void addPoint(final LatLng2 latLng2) {
      final double longitude = latLng2.longitude;
      final double latitude = latLng2.latitude;
      if (this.active) {
         this.holder = new ArrayList();
         this.active = false;
      }
      if (this.initialized) {
         final BoundingBox box = new BoundingBox(0);
         this.state = box;
         box.maxLatitude = latitude;
         box.minLatitude = latitude;
         box.maxLongitude = longitude;
         box.minLongitude = longitude;
         this.initialized = false;
      }
      else {
         final BoundingBox box = (BoundingBox)this.state;
         // An else-if is enough because min never exceeds max, so a value can't widen both sides.
         if (latitude > box.maxLatitude) {
            box.maxLatitude = latitude;
         }
         else if (latitude < box.minLatitude) {
            box.minLatitude = latitude;
         }
         if (longitude > box.maxLongitude) {
            box.maxLongitude = longitude;
         }
         else if (longitude < box.minLongitude) {
            box.minLongitude = longitude;
         }
      }
      ((ArrayList)this.holder).add(latLng2);
      // Each point after the first adds an edge from the previous one, so three points give two
      // edges until the polygon is closed.
      if (((ArrayList)this.holder).size() > 1) {
         ((ArrayList)this.listeners).add(new LineEquation((LatLng2)((ArrayList)this.holder).get(((ArrayList)this.holder).size() - 2), latLng2));
      }
   }

   /**
    * Needs at least three points, otherwise it logs and returns null. The closing edge is added
    * here only if closePolygon has not already set active.
    */
   public final CountryPolygon buildPolygon() {
      final ArrayList list = (ArrayList)this.listeners;
      if (((ArrayList)this.holder).size() >= 3) {
         if (!this.active) {
            // closing edge from the last point back to the first
            list.add(new LineEquation((LatLng2)((ArrayList)this.holder).get(((ArrayList)this.holder).size() - 1), (LatLng2)((ArrayList)this.holder).get(0)));
         }
         return new CountryPolygon(list, (BoundingBox)this.state);
      }
      ConfigurationUtils.log("Polygon must have at least 3 points");
      return null;
   }

   public final void closePolygon() {
      if (((ArrayList)this.holder).size() >= 3) {
         ((ArrayList)this.listeners).add(new LineEquation((LatLng2)((ArrayList)this.holder).get(((ArrayList)this.holder).size() - 1), (LatLng2)((ArrayList)this.holder).get(0)));
         // Marks the polygon as closed so buildPolygon skips the closing edge and the next
         // addPoint starts a new list.
         this.active = true;
      }
      else {
         ConfigurationUtils.log("Polygon must have at least 3 points");
      }
   }
}
