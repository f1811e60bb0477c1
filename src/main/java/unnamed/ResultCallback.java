package unnamed;

public interface ResultCallback {
    void onSuccess(String jobId);
    void failed(Throwable error);
}
