/*
 * Stores an undirected weighted graph as a map from each node to its own neighbour map, so each
 * edge is held twice, once per direction. Nodes are found by a linear scan over their current
 * names, and a name already present is refused on insert. getNodes and getNeighbours build a new
 * List on every call, in insertion order, while the mark methods act on the nodes themselves.
 */
import java.util.LinkedHashMap;

/** Ungerichteter, gewichteter Graph; Knoten werden ueber ihren aktuellen Namen gefunden. */
public class Graph {
    // zu jedem Knoten seine Nachbarn mit dem Gewicht der Kante
    private LinkedHashMap<GraphNode, LinkedHashMap<GraphNode, Double>> kanten = new LinkedHashMap<>();

    public void addNode(GraphNode pNode) {
        // A null node, or one whose current name is already taken, is ignored, so adding a second
        // node named X still leaves one node.
        if (pNode != null && !hasNode(pNode.getName())) {
            kanten.put(pNode, new LinkedHashMap<>());
        }
    }

    public void removeNode(GraphNode pNode) {
        kanten.remove(pNode);
        // Removing the key alone would leave the node inside every former neighbour's map.
        for (LinkedHashMap<GraphNode, Double> nachbarn : kanten.values()) {
            nachbarn.remove(pNode);
        }
    }

    public boolean hasNode(String pName) {
        return getNode(pName) != null;
    }

    public GraphNode getNode(String pName) {
        for (GraphNode node : kanten.keySet()) {
            if (node.getName().equals(pName)) {
                return node;
            }
        }
        return null;
    }

    public void addEdge(GraphNode pNode1, GraphNode pNode2, double pWeight) {
        if (kanten.containsKey(pNode1) && kanten.containsKey(pNode2)) {
            // Both directions are written, so addEdge(b, a, 4) after addEdge(a, b, 3) replaces
            // weight 3 on both sides.
            kanten.get(pNode1).put(pNode2, pWeight);
            kanten.get(pNode2).put(pNode1, pWeight);
        }
    }

    public void removeEdge(GraphNode pNode1, GraphNode pNode2) {
        kanten.get(pNode1).remove(pNode2);
        kanten.get(pNode2).remove(pNode1);
    }

    public boolean hasEdge(GraphNode pNode1, GraphNode pNode2) {
        return kanten.get(pNode1).containsKey(pNode2);
    }

    public double getEdgeWeight(GraphNode pNode1, GraphNode pNode2) {
        return kanten.get(pNode1).get(pNode2);
    }

    public List getNodes() {
        List result = new List();
        for (GraphNode node : kanten.keySet()) {
            result.append(node);
        }
        return result;
    }

    public List getNeighbours(GraphNode pNode) {
        List result = new List();
        for (GraphNode node : kanten.get(pNode).keySet()) {
            result.append(node);
        }
        return result;
    }

    public void resetMarks() {
        for (GraphNode node : kanten.keySet()) {
            node.unmark();
        }
    }

    public boolean allNodesMarked() {
        for (GraphNode node : kanten.keySet()) {
            if (!node.isMarked()) {
                return false;
            }
        }
        return true;
    }
}
