/*
 * Runs the GraphAnwendung algorithms on a graph rebuilt before each test, with side weights 1, 1,
 * 1 and 2 for D-A and a diagonal of weight 5. Results are compared as strings or numbers, and
 * marks are cleared between two algorithms on the same graph.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GraphAnwendungTest {
    private GraphAnwendung anwendung;
    private Graph graph;
    private VisualGraphNode a, b, c, d;

    // Viereck A-B-C-D-A mit der Diagonalen A-C
    @BeforeEach
    void erzeugeGraph() {
        anwendung = new GraphAnwendung();
        graph = anwendung.getGraph();
        a = new VisualGraphNode("A", 10, 20);
        b = new VisualGraphNode("B", 110, 20);
        c = new VisualGraphNode("C", 110, 120);
        d = new VisualGraphNode("D", 10, 120);
        graph.addNode(a);
        graph.addNode(b);
        graph.addNode(c);
        graph.addNode(d);
        graph.addEdge(a, b, 1);
        graph.addEdge(b, c, 1);
        graph.addEdge(c, d, 1);
        graph.addEdge(d, a, 2);
        graph.addEdge(a, c, 5);
    }

    @Test
    void eulerkreisMarkiertKnotenMitUngeradenGrad() {
        // A and C have degree 3 (A touches B, D and C) while B and D have degree 2, so no Euler
        // circuit exists and only the odd nodes are marked.
        assertFalse(anwendung.eulerkreis());
        assertTrue(a.isMarked() && c.isMarked());
        assertFalse(b.isMarked() || d.isMarked());
        graph.removeEdge(a, c);
        // Without the diagonal every degree is 2, so a circuit is expected and A is left unmarked.
        assertTrue(anwendung.eulerkreis());
        assertFalse(a.isMarked());
    }

    @Test
    void tiefensucheBesuchtAlleKnoten() {
        assertEquals("ABCD", anwendung.tiefensuche(a));
        assertTrue(graph.allNodesMarked());
    }

    @Test
    void kuerzesterWegUndDijkstraNehmenDenUmweg() {
        // The direct edge costs 5 but the path over B costs 1 + 1 = 2, so the detour wins.
        assertEquals(2.0, anwendung.kuerzesterWeg(a, c));
        graph.resetMarks();
        assertEquals("A-B-C (2.0)", anwendung.dijkstra(a, c));
    }

    @Test
    void travelingSalesmanFindetDenRundweg() {
        // The only tour through all four nodes is A-B-C-D-A, costing 1 + 1 + 1 + 2 = 5, since B
        // and D share no edge.
        assertEquals(5.0, anwendung.travelingSalesmanProblem());
    }

    @Test
    void tiefensucheStackUndBreitensucheQueue() {
        assertEquals("A-B, B-C, C-D, ", anwendung.tiefensucheStack(a));
        graph.resetMarks();
        // A's neighbours come out in the order their edges reached A's map: B, then D from edge
        // d-a, then C.
        assertEquals("A-B, A-D, A-C, ", anwendung.breitensucheQueue(a));
    }

    @Test
    void speichernUndLaden(@TempDir File ordner) {
        String datei = new File(ordner, "graph.txt").getPath();
        anwendung.speichern(datei);
        GraphAnwendung geladen = new GraphAnwendung();
        geladen.laden(datei);
        Graph g = geladen.getGraph();
        VisualGraphNode gd = (VisualGraphNode) g.getNode("D");
        assertEquals(10, gd.getX());
        assertEquals(120, gd.getY());
        assertEquals(2.0, g.getEdgeWeight(g.getNode("A"), gd));
        assertFalse(g.hasEdge(g.getNode("B"), gd));
        assertEquals("A-B-C (2.0)", geladen.dijkstra(g.getNode("A"), g.getNode("C")));
    }
}
