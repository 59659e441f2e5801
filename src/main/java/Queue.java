/*
 * First-in-first-out wrapper over an ArrayDeque; on an empty queue dequeue does nothing and front
 * returns null instead of throwing.
 */
import java.util.ArrayDeque;

public class Queue {
    private ArrayDeque<Object> inhalt = new ArrayDeque<>();

    public void enqueue(Object pObject) {
        inhalt.addLast(pObject);
    }

    public void dequeue() {
        inhalt.pollFirst();
    }

    public Object front() {
        return inhalt.peekFirst();
    }

    public boolean isEmpty() {
        return inhalt.isEmpty();
    }
}
