/*
 * Renders a graph into an off-screen image and copies it onto the given Graphics2D in one call.
 * darstellen() draws all edges with their weights first, then every node as a circle over them,
 * then a frame. A node's own mark turns its fill red, while membership in this object's highlight
 * set gives it a thick border. The setters swap the output, size or graph between renderings, and
 * nothing is drawn while no output is set.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.HashSet;

public class Darstellung {

    /**
     * Highlight set that controls only the thick border; it is independent of the mark flag stored
     * on each node.
     */
    private HashSet<VisualGraphNode> markedNodes = new HashSet<>();
    private Graphics2D ausgabe = null;
    private int ausgabegroesseBreite = 600;
    private int ausgabegroesseHoehe = 400;
    private Graph graph;

    public Darstellung(Graphics2D pAusgabe, int pBreite, int pHoehe, Graph pGraph) {
        ausgabe = pAusgabe;
        ausgabegroesseBreite = pBreite;
        ausgabegroesseHoehe = pHoehe;
        graph = pGraph;
    }

    public void darstellen() {
        if (ausgabe != null) {
            //Erstelle ein Bild
            BufferedImage bild = new BufferedImage(ausgabegroesseBreite, ausgabegroesseHoehe, BufferedImage.TYPE_INT_RGB);
            // The whole picture is built in this separate image and copied to the output once at
            // the end.
            Graphics2D p = (Graphics2D) bild.getGraphics();

            //Lösche den alten Inhalt des Bildes
            p.setColor(Color.WHITE);
            p.fillRect(0, 0, ausgabegroesseBreite - 1, ausgabegroesseHoehe - 1);

            //Stelle die Kanten dar
            p.setStroke(new BasicStroke(1));
            p.setColor(Color.BLACK);
            List nodes = graph.getNodes();
            for (nodes.toFirst(); nodes.hasAccess(); nodes.next()) {
                VisualGraphNode node = (VisualGraphNode) nodes.getObject();
                List neighbours = graph.getNeighbours(node);
                for (neighbours.toFirst(); neighbours.hasAccess(); neighbours.next()) {
                    VisualGraphNode neighbour = (VisualGraphNode) neighbours.getObject();
                    p.drawLine(node.getX(), node.getY(), neighbour.getX(), neighbour.getY());

                    String s = new DecimalFormat("#0.0").format(graph.getEdgeWeight(node, neighbour));
                    // The weight label sits at the edge midpoint: nodes at (100,50) and (200,150)
                    // put it at (150,100).
                    p.drawString(s, (node.getX() + neighbour.getX()) / 2, (node.getY() + neighbour.getY()) / 2);
                }
            }

            // Stelle die Knoten dar
            for (nodes.toFirst(); nodes.hasAccess(); nodes.next()) {
                VisualGraphNode node = (VisualGraphNode) nodes.getObject();
                //Stelle die innere Fläche des Knotens dar
                if (node.isMarked()) {
                    p.setColor(Color.RED);
                } else {
                    p.setColor(Color.WHITE);
                }
                p.fillOval(node.getX() - 20, node.getY() - 20, 40, 40);
                //Stelle den Rand des Knotens dar
                p.setColor(Color.BLACK);
                // Both branches set the stroke, so a width of 5 from a highlighted node never
                // carries over to the next node.
                if (markedNodes.contains(node)) {
                    p.setStroke(new BasicStroke(5));
                } else {
                    p.setStroke(new BasicStroke(1));
                }
                p.drawOval(node.getX() - 20, node.getY() - 20, 40, 40);
                // Stelle den Knotennamen dar
                p.drawString(node.getName(), node.getX() - 5, node.getY() + 5);
            }

            //Zeichnen eines Rahmens

            p.setStroke(new BasicStroke(1));
            p.setColor(Color.BLACK);
            // The frame is drawn with stroke 1, which was set again because the last node drawn
            // may have left a width of 5.
            p.drawRect(0, 0, ausgabegroesseBreite - 1, ausgabegroesseHoehe - 1);

            //Bild vervollständigt - zeichne es auf die Ausgabe
            ausgabe.drawImage(bild, 0, 0, null);
        }
    }

    public void setzeAusgabe(Graphics2D pAusgabe) {
        ausgabe = pAusgabe;
    }

    public void setzeAusgabegroesse(int pBreite, int pHoehe) {
        ausgabegroesseBreite = pBreite;
        ausgabegroesseHoehe = pHoehe;
    }

    public void setzeGraph(Graph pGraph) {
        graph = pGraph;
    }

    public void hebeKnotenHervor(VisualGraphNode pNode) {
        // Null is ignored, and adding a node again has no effect because the set keeps one entry
        // per node.
        if (pNode != null) markedNodes.add(pNode);
    }

    public void hervorgehobeneKnotenZuruecksetzen() {
        markedNodes.clear();
    }

    public int anzahlHervorgehobeneKnoten() {
        return markedNodes.size();
    }

    public VisualGraphNode[] hervorgehobeneKnoten() {
        // Returns a new array in the set's unspecified iteration order; it is empty when nothing
        // is highlighted.
        return markedNodes.toArray(new VisualGraphNode[0]);
    }

    public boolean istHervorgehobenerKnoten(VisualGraphNode pNode) {
        return markedNodes.contains(pNode);
    }
}
