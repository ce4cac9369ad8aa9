// Stand-in for the Play services Tasks API (shrunk name, as ML Kit's callers use it): a success
// listener.
package b.b.a.b.d;

public interface g_2<T> {
    void a(T result);
}
