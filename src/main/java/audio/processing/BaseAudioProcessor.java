package audio.processing;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean inputEnded;
    /**
     * Reusable storage that replaceOutputBuffer hands out as output, not data waiting to be
     * processed.
     */
    public ByteBuffer inputBuffer;
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public ByteBuffer outputBuffer;
    public AudioFormat pendingInputFormat;
    public AudioFormat pendingOutputFormat;

    public BaseAudioProcessor() {
        ByteBuffer emptyBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputBuffer = emptyBuffer;
        this.outputBuffer = emptyBuffer;
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.pendingInputFormat = notSet;
        this.pendingOutputFormat = notSet;
    }

    @Override
    public boolean isEnded() {
        // The comparison with EMPTY_BUFFER is by identity, so output counts as pending until
        // getOutput has taken it, even if it is already drained.
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public boolean isActive() {
        return this.pendingOutputFormat != AudioFormat.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput() {
        // The buffer is handed over once; later calls return EMPTY_BUFFER until new output is
        // written.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.inputFormat = this.pendingInputFormat;
        this.outputFormat = this.pendingOutputFormat;
        onFlush();
    }

    @Override
    public final AudioFormat configure(AudioFormat format) throws UnhandledFormatException {
        // The input format is recorded even when the processor ends up inactive, and in that case
        // NOT_SET is returned. Both formats take effect at the next flush.
        this.pendingInputFormat = format;
        this.pendingOutputFormat = onConfigure(format);
        if(this.isActive()) {
            return this.pendingOutputFormat;
        }
        return AudioFormat.NOT_SET;
    }

    public void onQueueEndOfStream() {
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    public abstract AudioFormat onConfigure(AudioFormat format) throws UnhandledFormatException;

    /**
     * Grows only when too small. Reuse clears position and limit, so the previous output must
     * already be consumed. Example: capacity 4096 and size 1024 reuse the buffer with limit 4096,
     * not 1024.
     */
    public final ByteBuffer replaceOutputBuffer(int size) {
        if(this.inputBuffer.capacity() < size) {
            this.inputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        }
        else {
            ((Buffer) this.inputBuffer).clear();
        }
        this.outputBuffer = this.inputBuffer;
        return this.inputBuffer;
    }

    @Override
    public final void reset() {
        // flush runs first, so onFlush sees the new formats; onReset runs after all fields are
        // cleared.
        this.flush();
        this.inputBuffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.pendingInputFormat = notSet;
        this.pendingOutputFormat = notSet;
        this.onReset();
    }
}
