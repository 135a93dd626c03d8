package listener;

/** Told when a page part has its data; num is what it loaded (e.g. the privileges shown). */
public interface LoadDataFinishListener {
    void loadDataFinish(int num);
}
