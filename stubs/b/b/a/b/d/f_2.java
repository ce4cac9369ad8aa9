// Stand-in for the Play services Tasks API (shrunk name, as ML Kit's callers use it): a failure
// listener.
package b.b.a.b.d;

public interface f_2 {
    void a(Exception e);
}
