/**
 * Graph node that carries Dijkstra state: a tentative distance starting at Double.MAX_VALUE,
 * meaning not yet reached, and a predecessor link. unmark() clears both along with the inherited
 * mark, which readies the node for a new run.
 */
public class DijkstraNode extends GraphNode {
    private double distance = Double.MAX_VALUE;
    private DijkstraNode parent = null;

    public DijkstraNode(String pName) {
        super(pName);
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public DijkstraNode getParent() {
        return parent;
    }

    public void setParent(DijkstraNode parent) {
        this.parent = parent;
    }

    @Override
    public void unmark() {
        super.unmark();
        distance = Double.MAX_VALUE;
        parent = null;
    }
}
