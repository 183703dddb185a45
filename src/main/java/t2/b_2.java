package t2;

/** Told the outcome of the install referrer service setup: 0 connected, other codes failures. */
public interface b_2 {
    void a(int responseCode);
}
