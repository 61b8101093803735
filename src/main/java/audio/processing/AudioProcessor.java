package audio.processing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A stage of an {@link AudioProcessorChain}: configured with its input format, then fed input and
 * drained of output until end of stream.
 */
public interface AudioProcessor {
    /**
     * Zero-capacity direct buffer in native order, shareable as "no output" since nothing fits in
     * it.
     */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Returns the output format, or NOT_SET when the processor is inactive for this input. */
    AudioFormat configure(AudioFormat format) throws UnhandledFormatException;

    boolean isActive();

    /** Takes what it can from input, advancing its position. */
    void queueInput(ByteBuffer input);

    ByteBuffer getOutput();

    void queueEndOfStream();

    boolean isEnded();

    void flush();

    void reset();

    final class AudioFormat {
        /**
         * -1 in every field marks an unset format; configure returns it to mean inactive.
         */
        public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);

        public final int sampleRate;
        public final int channelCount;
        public final int encoding;

        public AudioFormat(int sampleRate, int channelCount, int encoding) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof AudioFormat)) {
                return false;
            }
            AudioFormat format = (AudioFormat) other;
            return this.sampleRate == format.sampleRate && this.channelCount == format.channelCount && this.encoding == format.encoding;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal formats hash alike; e.g. (44100, 2, 2)
            // gives (44100*31+2)*31+2 = 42380164.
            return (this.sampleRate * 31 + this.channelCount) * 31 + this.encoding;
        }
    }

    final class UnhandledFormatException extends Exception {
        public UnhandledFormatException(AudioFormat format) {
            super("Unhandled format: " + format.sampleRate + " Hz, " + format.channelCount + " channels, encoding " + format.encoding);
        }
    }
}
