/**
 * Node with a name and a mark flag; name is protected so subclasses can change it, and the mark
 * lasts until unmark.
 */
public class GraphNode {
    protected String name;
    private boolean marked = false;

    public GraphNode(String pName) {
        name = pName;
    }

    public String getName() {
        return name;
    }

    public void mark() {
        marked = true;
    }

    public void unmark() {
        marked = false;
    }

    public boolean isMarked() {
        return marked;
    }
}
