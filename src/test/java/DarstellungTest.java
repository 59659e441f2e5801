/*
 * Checks that highlighting null, as for a click beside every node, highlights nothing, and that
 * highlighting one node leaves exactly that node highlighted.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DarstellungTest {

    @Test
    void klickNebenAlleKnotenHebtNichtsHervor() {
        Darstellung darstellung = new Darstellung(null, 600, 400, new Graph());
        darstellung.hebeKnotenHervor(null);
        assertEquals(0, darstellung.anzahlHervorgehobeneKnoten());
        VisualGraphNode a = new VisualGraphNode("A", 0, 0);
        darstellung.hebeKnotenHervor(a);
        assertArrayEquals(new VisualGraphNode[] {a}, darstellung.hervorgehobeneKnoten());
    }
}
