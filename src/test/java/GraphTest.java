/*
 * Tests the graph's storage rules directly: lists built per call, lookup by current name,
 * symmetric edges, and marks reset on Dijkstra nodes.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GraphTest {

    private int anzahl(List liste) {
        int n = 0;
        // Counting moves the cursor of the list it is given, to its end.
        for (liste.toFirst(); liste.hasAccess(); liste.next()) {
            n++;
        }
        return n;
    }

    @Test
    void jederAufrufLiefertEineNeueListe() {
        Graph graph = new Graph();
        graph.addNode(new GraphNode("A"));
        graph.addNode(new GraphNode("B"));
        graph.addNode(new GraphNode("C"));
        int paare = 0;
        List nodes = graph.getNodes();
        for (nodes.toFirst(); nodes.hasAccess(); nodes.next()) {
            // Each inner getNodes call builds a new List with its own cursor, leaving the outer
            // walk undisturbed: 3 outer steps times 3 nodes give 9.
            paare += anzahl(graph.getNodes());
        }
        assertEquals(9, paare);
    }

    @Test
    void knotenWerdenUeberIhrenAktuellenNamenGefunden() {
        Graph graph = new Graph();
        VisualGraphNode a = new VisualGraphNode("A", 0, 0);
        graph.addNode(a);
        // Renaming after insertion changes lookup, so the node is found as X and a new node named
        // X is refused.
        a.setName("X");
        assertSame(a, graph.getNode("X"));
        assertFalse(graph.hasNode("A"));
        graph.addNode(new GraphNode("X"));
        assertEquals(1, anzahl(graph.getNodes()));
    }

    @Test
    void kantenSindUngerichtetUndNeuesGewichtErsetztDasAlte() {
        Graph graph = new Graph();
        GraphNode a = new GraphNode("A");
        GraphNode b = new GraphNode("B");
        GraphNode c = new GraphNode("C");
        graph.addNode(a);
        graph.addNode(b);
        graph.addNode(c);
        graph.addEdge(a, b, 3);
        // The same pair in reverse order overwrites the weight on both sides instead of adding a
        // second neighbour.
        graph.addEdge(b, a, 4);
        assertEquals(4.0, graph.getEdgeWeight(a, b));
        assertEquals(1, anzahl(graph.getNeighbours(a)));
        graph.addEdge(b, c, 1);
        graph.removeNode(b);
        assertEquals(0, anzahl(graph.getNeighbours(a)));
        assertEquals(0, anzahl(graph.getNeighbours(c)));
    }

    @Test
    void resetMarksSetztDijkstraWerteZurueck() {
        Graph graph = new Graph();
        DijkstraNode a = new DijkstraNode("A");
        DijkstraNode b = new DijkstraNode("B");
        graph.addNode(a);
        graph.addNode(b);
        a.mark();
        assertFalse(graph.allNodesMarked());
        b.mark();
        b.setDistance(1);
        b.setParent(a);
        assertTrue(graph.allNodesMarked());
        graph.resetMarks();
        assertFalse(a.isMarked() || b.isMarked());
        // resetMarks only calls unmark, so the test expects a DijkstraNode's unmark to restore
        // distance and parent as well.
        assertEquals(Double.MAX_VALUE, b.getDistance());
        assertNull(b.getParent());
    }
}
