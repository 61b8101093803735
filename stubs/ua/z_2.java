// Stand-in for an outside two-method callback interface that the app's ActivityCallbackAdapter implements.
package ua;

public interface z_2 {
    void a();

    void b();
}
