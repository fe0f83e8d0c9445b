// Stand-in for the Play services task completion listener, under the name the app calls (not
// served here): a(task) is called once the task completes.
package c.c.b.c.k;

public interface c_2<T> {
    void a(h<T> task);
}
