package calls;

public interface CallListener {
    void onResult(Object result);
}
