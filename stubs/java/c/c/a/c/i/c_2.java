// Stand-in for Play services' OnCompleteListener, under the name the code calls.
package c.c.a.c.i;

import com.google.android.gms.tasks.Task;

public interface c_2<T> {
    void a(Task<T> task);
}
