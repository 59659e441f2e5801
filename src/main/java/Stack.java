/*
 * Last-in-first-out wrapper: push adds at the deque head, where top and pop also read, so an empty
 * stack gives null from top.
 */
import java.util.ArrayDeque;

public class Stack {
    private ArrayDeque<Object> inhalt = new ArrayDeque<>();

    public void push(Object pObject) {
        inhalt.addFirst(pObject);
    }

    public void pop() {
        inhalt.pollFirst();
    }

    public Object top() {
        return inhalt.peekFirst();
    }

    public boolean isEmpty() {
        return inhalt.isEmpty();
    }
}
