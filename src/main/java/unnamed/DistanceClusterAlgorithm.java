/*
 * Groups map marker items into clusters by proximity. Items are kept both in an insertion-ordered
 * set and in a point quadtree over the unit square. cluster visits each item, searches the tree in
 * a square box around it sized by zoom, and either returns the item alone or starts a cluster.
 * That cluster takes the neighbours found, each one going to whichever cluster centre is nearest
 * to it. The quadtree object is the lock for every read and write of both structures, which keeps
 * the set and the tree in step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import tr.com.brataro.android.model.markercluster.MarkerItem;

public class DistanceClusterAlgorithm extends ShapeData {
    /**
     * Serves as the cluster radius and sets the search box: span = 100 / 2^zoom / 256, e.g. about
     * 0.39 at zoom 0 and about 0.049 at zoom 3, truncating fractional zooms.
     */
    public final int maxDistance = 100;
    /**
     * Holds QuadItem wrappers, and QuadItem equality decides duplicates.
     */
    public final LinkedHashSet items = new LinkedHashSet();
    public final PointQuadTree quadTree;

    public DistanceClusterAlgorithm(){
        super(2);
        // The tree covers 0 to 1 on both axes. Points outside it stay in items but are never
        // inserted, so searches never find them.
        this.quadTree = new PointQuadTree(new Bounds(0.0, 1.0, 0.0, 1.0), 0);
    }

    @Override
    public final Collection getAllItems() {
        // A new set of the underlying marker items is built under the lock, so callers can iterate
        // it without holding the lock.
        Set result = new LinkedHashSet();
        synchronized (this.quadTree) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                result.add(((QuadItem) it.next()).clusterItem);
            }
        }
        return result;
    }

    /**
     * Ignores both arguments and returns the live item set, so every stored item is a candidate;
     * cluster iterates it under the lock.
     */
    public Collection getItemsInBounds(PointQuadTree tree, float zoom) {
        return this.items;
    }

    @Override
    public final Set cluster(float zoom) {
        // Size of the search box around each item at this zoom level.
        double span = maxDistance / Math.pow(2.0d, (int) zoom) / 256;
        HashSet visited = new HashSet();
        HashSet clusters = new HashSet();
        HashMap distances = new HashMap();
        HashMap itemToCluster = new HashMap();
        synchronized (this.quadTree) {
            for (QuadItem candidate : (Collection<QuadItem>) getItemsInBounds(this.quadTree, zoom)) {
                // Items already taken by a cluster are skipped, so each item starts at most one
                // cluster.
                if (visited.contains(candidate)) {
                    continue;
                } else {
                    QuadPoint point = candidate.point;
                    double half = span / 2.0d;
                    double x = point.x;
                    double y = point.y;
                    Bounds searchBounds = new Bounds(x - half, x + half, y - half, y + half);
                    PointQuadTree tree = this.quadTree;
                    tree.getClass();
                    ArrayList nearby = new ArrayList();
                    tree.search(searchBounds, nearby);
                    // The box is centred on the candidate, so a tree holding it finds it. A size
                    // of 1 means no neighbours, and the item becomes its own entry with distance
                    // 0.
                    if (nearby.size() == 1) {
                        clusters.add(candidate);
                        visited.add(candidate);
                        distances.put(candidate, Double.valueOf(0.0));
                    } else {
                        // The new cluster is centred on the candidate's position.
                        ItemCluster cluster = new ItemCluster(candidate.clusterItem.getPosition());
                        clusters.add(cluster);
                        int size = nearby.size();
                        for (int i = 0; i < size; i++) {
                            QuadItem neighbour = (QuadItem) nearby.get(i);
                            // distances maps each claimed item to its squared distance from the
                            // centre of the cluster that currently owns it, and itemToCluster maps
                            // it to that cluster.
                            Double existingDistance = (Double) distances.get(neighbour);
                            QuadPoint neighbourPoint = neighbour.point;
                            QuadPoint candidatePoint = candidate.point;
                            double dx = neighbourPoint.x - candidatePoint.x;
                            double dy = neighbourPoint.y - candidatePoint.y;
                            double distanceSquared = (dx * dx) + (dy * dy);
                            // An unclaimed neighbour, including the candidate itself at distance
                            // 0, joins this cluster.
                            if (existingDistance == null) {
                                distances.put(neighbour, Double.valueOf(distanceSquared));
                                cluster.clusterItems.add(neighbour.clusterItem);
                                itemToCluster.put(neighbour, cluster);
                            } else if (existingDistance.doubleValue() >= distanceSquared) {
                                ((ItemCluster) itemToCluster.get(neighbour)).clusterItems.remove(neighbour.clusterItem);
                                // An already claimed neighbour moves here when this centre is as
                                // close or closer, ties going to the newer cluster. It has just
                                // been taken out of its former cluster's items.
                                distances.put(neighbour, Double.valueOf(distanceSquared));
                                cluster.clusterItems.add(neighbour.clusterItem);
                                itemToCluster.put(neighbour, cluster);
                            }
                        }
                        // Every item found is marked visited, including ones that stayed in
                        // earlier clusters, so none of them starts its own cluster later.
                        visited.addAll(nearby);
                    }
                }
            }
        }
        // The result mixes lone QuadItems and ItemCluster objects.
        return clusters;
    }

    @Override
    public final int getClusterRadius() {
        return maxDistance;
    }

    @Override
    public final void clearItems() {
        synchronized (this.quadTree) {
            this.items.clear();
            PointQuadTree tree = this.quadTree;
            // Dropping the children and clearing the root's item set empties the tree without
            // rebuilding it; the bounds are kept.
            tree.children = null;
            Set set = tree.items;
            if (set != null) {
                set.clear();
            }
        }
    }

    @Override
    public final boolean addItem(MarkerItem item) {
        QuadItem quadItem = new QuadItem(item);
        boolean add;
        synchronized (this.quadTree) {
            // An item already present by QuadItem equality is not added again, and false is
            // returned.
            add = this.items.add(quadItem);
            if (add) {
                PointQuadTree tree = this.quadTree;
                tree.getClass();
                QuadPoint point = quadItem.point;
                double x = point.x;
                double y = point.y;
                // Out-of-range points stay in items but not in the tree.
                if (tree.bounds.contains(x, y)) {
                    tree.insert(x, y, quadItem);
                }
            }
        }
        return add;
    }

    // Re-adds the item after removing it, so its position is refreshed.
    @Override
    public final boolean removeItem(MarkerItem item) {
        // The nested lock on the same monitor is reentrant. If the item was absent, the result is
        // false and nothing is re-added; otherwise the result is addItem's result.
        QuadItem quadItem = new QuadItem(item);
        synchronized (this.quadTree) {
            boolean remove;
            synchronized (this.quadTree) {
                remove = this.items.remove(quadItem);
                if (remove) {
                    PointQuadTree tree = this.quadTree;
                    QuadPoint point = quadItem.point;
                    double x = point.x;
                    double y = point.y;
                    if (tree.bounds.contains(x, y)) {
                        tree.remove(x, y, quadItem);
                    }
                }
            }
            return remove ? addItem(item) : false;
        }
    }

    @Override
    public final boolean removeAll(Collection items) {
        boolean remove;
        synchronized (this.quadTree) {
            remove = false;
            // Returns true when at least one item was removed; unknown items are skipped.
            for (MarkerItem item : (Collection<MarkerItem>) items) {
                QuadItem quadItem = new QuadItem(item);
                if (this.items.remove(quadItem)) {
                    PointQuadTree tree = this.quadTree;
                    QuadPoint point = quadItem.point;
                    double x = point.x;
                    double y = point.y;
                    if (tree.bounds.contains(x, y)) {
                        tree.remove(x, y, quadItem);
                    }
                    remove = true;
                }
            }
        }
        return remove;
    }
}
