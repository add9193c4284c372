package rx.fusion;

/**
 * A SimpleQueue that can also negotiate an int fusion mode.
 */
public interface FusionObserver<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
