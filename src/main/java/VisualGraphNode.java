/**
 * Node with changeable screen coordinates and a name setter; renaming changes how Graph.getNode
 * finds it, because lookups compare the current name.
 */
public class VisualGraphNode extends DijkstraNode {
    private int x;
    private int y;

    public VisualGraphNode(String pName, int pX, int pY) {
        super(pName);
        x = pX;
        y = pY;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int pX) {
        x = pX;
    }

    public void setY(int pY) {
        y = pY;
    }

    public void setName(String pName) {
        name = pName;
    }
}
