import java.util.ArrayList;

/** Liste mit einer aktuellen Position, die mit toFirst() und next() durchlaufen wird. */
public class List {
    private ArrayList<Object> inhalt = new ArrayList<>();
    /**
     * The cursor can move past the end. hasAccess is then false and getObject returns null, and
     * append never moves it.
     */
    private int aktuell = 0;

    public void toFirst() {
        aktuell = 0;
    }

    public boolean hasAccess() {
        return aktuell < inhalt.size();
    }

    public void next() {
        aktuell++;
    }

    public Object getObject() {
        if (hasAccess()) {
            return inhalt.get(aktuell);
        }
        return null;
    }

    public void append(Object pObject) {
        inhalt.add(pObject);
    }
}
