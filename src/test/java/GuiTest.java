/*
 * Drives the main window through its button and mouse handlers on the Swing event thread, reading
 * the graph from the private anwendung field by reflection. The Knoten, Kanten, Auswahl and
 * Loeschen buttons are used in turn, and each step is checked against the graph.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Oeffnet das Hauptfenster; braucht eine Anzeige (xvfb-run). */
class GuiTest {
    private Gui gui;

    private MouseEvent maus(int id, int x, int y) {
        return new MouseEvent(gui, id, 0, 0, x, y, 1, false);
    }

    private void ziehe(int x1, int y1, int x2, int y2) throws Exception {
        // invokeAndWait runs press, drag and release on the event thread and blocks until they
        // finish, so the asserts below see the result.
        SwingUtilities.invokeAndWait(() -> {
            gui.jpAusgabe_MousePressed(maus(MouseEvent.MOUSE_PRESSED, x1, y1));
            gui.jpAusgabe_MouseDragged(maus(MouseEvent.MOUSE_DRAGGED, x2, y2));
            gui.jpAusgabe_MouseReleased(maus(MouseEvent.MOUSE_RELEASED, x2, y2));
        });
    }

    private void klicke(int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            gui.jpAusgabe_MousePressed(maus(MouseEvent.MOUSE_PRESSED, x, y));
            gui.jpAusgabe_MouseReleased(maus(MouseEvent.MOUSE_RELEASED, x, y));
        });
    }

    @Test
    void knotenKantenVerschiebenUndLoeschenMitDerMaus() throws Exception {
        gui = new Gui("Test");
        Field feld = Gui.class.getDeclaredField("anwendung");
        feld.setAccessible(true);
        Graph graph = ((GraphAnwendung) feld.get(gui)).getGraph();

        gui.jbKnoten_ActionPerformed(null);
        klicke(100, 100);
        klicke(300, 100);
        // The test expects the first click to create the node named A and the second the node
        // named B.
        VisualGraphNode a = (VisualGraphNode) graph.getNode("A");
        VisualGraphNode b = (VisualGraphNode) graph.getNode("B");
        assertEquals(300, b.getX());

        gui.jbKanten_ActionPerformed(null);
        ziehe(100, 100, 300, 100);
        assertEquals(20.0, graph.getEdgeWeight(a, b));

        gui.jbAuswahl_ActionPerformed(null);
        ziehe(300, 100, 300, 200);
        assertEquals(200, b.getY());

        gui.jbLoeschen_ActionPerformed(null);
        klicke(100, 100);
        assertFalse(graph.hasNode("A"));
        // Deleting A must also drop the edge from B's neighbour map.
        assertFalse(graph.hasEdge(b, a));
        gui.dispose();
    }
}
