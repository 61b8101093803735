package audio.processing;

import audio.processing.AudioProcessor.AudioFormat;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.common.collect.ImmutableList;

/**
 * Processors run in list order; outputBuffers[i] holds the pending output of outputs.get(i), so
 * the two are always indexed together.
 */
public final class AudioProcessorChain {
    public final ImmutableList<AudioProcessor> processors;
    public boolean ended;
    public ByteBuffer[] outputBuffers;
    public final ArrayList outputs;

    public AudioProcessorChain(ImmutableList processorList) {
        this.processors = processorList;
        this.outputs = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.ended = false;
    }

    /**
     * Every processor is configured, but only active ones change the format passed on. Example: A
     * maps X to Y, B is inactive, C maps Y to Z; the result is Z. NOT_SET input throws.
     */
    public AudioFormat process(AudioFormat audioFormat) throws AudioProcessor.UnhandledFormatException {
        int i;
        if (!audioFormat.equals(AudioFormat.NOT_SET)) {
            i = 0;
            while (true) {
                ImmutableList<AudioProcessor> listAdapter = this.processors;
                if (i < listAdapter.size()) {
                    AudioProcessor audioProcessor = (AudioProcessor) listAdapter.get(i);
                    AudioFormat configure = audioProcessor.configure(audioFormat);
                    if (audioProcessor.isActive()) {
                        // The check expects an active processor never to report NOT_SET.
                        Preconditions.checkState(!configure.equals(AudioFormat.NOT_SET));
                        audioFormat = configure;
                    }
                    i++;
                } else {
                    return audioFormat;
                }
            }
        } else {
            throw new AudioProcessor.UnhandledFormatException(audioFormat);
        }
    }

    /**
     * Needs at least one output, because with none the index is -1 and the lookup throws. True
     * only after end of input, once the last stage has ended and its buffer is drained.
     */
    public boolean isEnded() {
        return this.ended && ((AudioProcessor) this.outputs.get(this.outputBuffers.length - 1)).isEnded() && !this.outputBuffers[this.outputBuffers.length - 1].hasRemaining();
    }

    /** Call after process: the active processors become the stages, flushed, with no output. */
    public void flush() {
        this.outputs.clear();
        for (AudioProcessor audioProcessor : this.processors) {
            if (audioProcessor.isActive()) {
                audioProcessor.flush();
                this.outputs.add(audioProcessor);
            }
        }
        this.outputBuffers = new ByteBuffer[this.outputs.size()];
        Arrays.fill(this.outputBuffers, AudioProcessor.EMPTY_BUFFER);
        this.ended = false;
    }

    /** Marks the end of input; feed then drains the stages one after another. */
    public void queueEndOfStream() {
        this.ended = true;
        ((AudioProcessor) this.outputs.get(0)).queueEndOfStream();
    }

    /** The last stage's pending output; the caller consumes it before the next feed. */
    public ByteBuffer getOutput() {
        return this.outputBuffers[this.outputBuffers.length - 1];
    }

    public boolean hasOutput() {
        return !this.outputs.isEmpty();
    }

    /**
     * Repeats full passes until one pass consumes no input and produces no output. A stage runs
     * only after its previous output is drained, so pending output is never overwritten.
     */
    public void feed(ByteBuffer inputBuffer) {
        boolean doMore = true;
        int i;
        while (doMore) {
            doMore = false;
            i = 0;
            while (i <= this.outputBuffers.length - 1) {
                if (!this.outputBuffers[i].hasRemaining()) {
                    AudioProcessor audioProcessor = (AudioProcessor) this.outputs.get(i);
                    // A stage that has ended and whose output is drained passes end of stream on
                    // to the next stage.
                    if (!audioProcessor.isEnded()) {
                        // With no input left, the first stage is still called, with EMPTY_BUFFER,
                        // so its held output is collected.
                        ByteBuffer input = AudioProcessor.EMPTY_BUFFER;
                        if (i > 0) {
                            input = this.outputBuffers[i - 1];
                        } else if (inputBuffer.hasRemaining()) {
                            input = inputBuffer;
                        }
                        long remaining = input.remaining();
                        audioProcessor.queueInput(input);
                        this.outputBuffers[i] = audioProcessor.getOutput();
                        // Bytes the stage took from its input; a positive count means progress.
                        long remaining2 = remaining - input.remaining();
                        doMore |= remaining2 > 0 || this.outputBuffers[i].hasRemaining();
                    } else if (!this.outputBuffers[i].hasRemaining() && i < this.outputBuffers.length - 1) {
                        ((AudioProcessor) this.outputs.get(i + 1)).queueEndOfStream();
                    }
                }
                i++;
            }
        }
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof AudioProcessorChain)) {
            return false;
        }
        if(this.processors.size() != ((AudioProcessorChain)other).processors.size()) {
            return false;
        }
        // Processors are compared by identity and position, not by equals.
        for(int index = 0; index < this.processors.size(); ++index) {
            if(this.processors.get(index) != ((AudioProcessorChain)other).processors.get(index)) {
                return false;
            }
        }
        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Equal chains hold the same instances in the same order, so their list hashes match.
        return this.processors.hashCode();
    }
}
