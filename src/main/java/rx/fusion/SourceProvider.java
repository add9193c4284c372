package rx.fusion;

import reactive.StreamPublisher;

/**
 * Exposes, through getSource, the StreamPublisher of SourceType.
 */
public interface SourceProvider<SourceType> {
    StreamPublisher<SourceType> getSource();
}
