/*
 * Computes the smallest and largest reachable positions over a graph of layout nodes. Each search
 * starts from a node and value j, adds a target's offset when it follows a dependency into another
 * run, and crosses a run's own length only between that run's start and end nodes. Nodes in a
 * GroupLayoutRun return j unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class PathCalculator {
    public LayoutRun root;
    public ArrayList nodes;

    public PathCalculator() {
    }

    /**
     * At a run's end node the search also steps back by the run length. Example: run length 100, j
     * = 300 gives start = 200; if startNode.offset is 10, the candidate 200 - 10 = 190 competes
     * with the recursive result.
     */
    public static long calculateMinDistance(LayoutNode node, long j) {
        LayoutRun run = node.run;
        ArrayList dependencies = node.dependencies;
        if (run instanceof GroupLayoutRun) {
            return j;
        }
        int size = dependencies.size();
        long result = j;
        for (int i = 0; i < size; i++) {
            LayoutDependency dependency = (LayoutDependency) dependencies.get(i);
            if (dependency instanceof LayoutNode) {
                LayoutNode target = (LayoutNode) dependency;
                // Links inside the same run are skipped here; the run is crossed only by the
                // explicit end-node step below. There is no visited set, so the recursion ends
                // only if links across runs form no cycle.
                if (target.run != run) {
                    result = Math.min(result, calculateMinDistance(target, target.offset + j));
                }
            }
        }
        LayoutNode endNode = run.endNode;
        LayoutNode startNode = run.startNode;
        if (node == endNode) {
            long start = j - run.getLength();
            return Math.min(Math.min(result, calculateMinDistance(startNode, start)), start - startNode.offset);
        }
        return result;
    }

    /**
     * The mirror image of calculateMinDistance. From a run's start node it steps forward by the
     * run length. Example: length 100, j = 0 gives end = 100, compared with 100 - endNode.offset.
     */
    public static long calculateMaxDistance(LayoutNode node, long j) {
        LayoutRun run = node.run;
        ArrayList dependencies = node.dependencies;
        if (run instanceof GroupLayoutRun) {
            return j;
        }
        int size = dependencies.size();
        long result = j;
        for (int i = 0; i < size; i++) {
            LayoutDependency dependency = (LayoutDependency) dependencies.get(i);
            if (dependency instanceof LayoutNode) {
                LayoutNode target = (LayoutNode) dependency;
                if (target.run != run) {
                    result = Math.max(result, calculateMaxDistance(target, target.offset + j));
                }
            }
        }
        LayoutNode startNode = run.startNode;
        LayoutNode endNode = run.endNode;
        if (node == startNode) {
            long end = run.getLength() + j;
            return Math.max(Math.max(result, calculateMaxDistance(endNode, end)), end - endNode.offset);
        }
        return result;
    }
}
