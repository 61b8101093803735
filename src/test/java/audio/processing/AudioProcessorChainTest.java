package audio.processing;

import static org.junit.Assert.*;

import audio.processing.AudioProcessor.AudioFormat;
import com.google.common.collect.ImmutableList;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import org.junit.Test;

public class AudioProcessorChainTest {
    private static final int PCM_16 = 2;

    private static AudioProcessorChain chain(int channels, TimeStretchProcessor... processors) throws Exception {
        AudioProcessorChain chain = new AudioProcessorChain(ImmutableList.copyOf(processors));
        chain.process(new AudioFormat(44100, channels, PCM_16));
        chain.flush();
        return chain;
    }

    /** One second of 440 Hz at 44100 Hz, the same on every channel. */
    private static short[] tone(int channels) {
        short[] tone = new short[44100 * channels];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (10000 * Math.sin(2 * Math.PI * 440 * (i / channels) / 44100));
        }
        return tone;
    }

    private static short[] run(AudioProcessorChain chain, short[] input) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(input.length * 2).order(ByteOrder.nativeOrder());
        buffer.asShortBuffer().put(input);
        ShortBuffer output = ShortBuffer.allocate(input.length * 2);
        chain.feed(buffer);
        output.put(chain.getOutput().asShortBuffer());
        chain.getOutput().position(chain.getOutput().limit());
        assertFalse(chain.isEnded());
        chain.queueEndOfStream();
        for (int i = 0; i < 100 && !chain.isEnded(); i++) {
            chain.feed(buffer);
            output.put(chain.getOutput().asShortBuffer());
            chain.getOutput().position(chain.getOutput().limit());
        }
        assertTrue(chain.isEnded());
        return Arrays.copyOf(output.array(), output.position());
    }

    /** Mean distance in frames between rising zero crossings of the first channel. */
    private static double period(short[] samples, int channels) {
        int first = -1, last = -1, crossings = 0;
        for (int i = channels; i < samples.length; i += channels) {
            if (samples[i - channels] < 0 && samples[i] >= 0) {
                first = first < 0 ? i / channels : first;
                last = i / channels;
                crossings++;
            }
        }
        return (double) (last - first) / (crossings - 1);
    }

    @Test
    public void processReturnsFormatOfLastActiveProcessor() throws Exception {
        TimeStretchProcessor inactive = new TimeStretchProcessor(1f, 1f, -1), last = new TimeStretchProcessor(1f, 1f, 22050);
        AudioProcessorChain chain = new AudioProcessorChain(ImmutableList.of(new TimeStretchProcessor(1.5f, 1f, 48000), inactive, last));
        assertEquals(new AudioFormat(22050, 2, PCM_16), chain.process(new AudioFormat(44100, 2, PCM_16)));
        assertFalse(inactive.isActive());
        chain.flush();
        assertEquals(new AudioFormat(48000, 2, PCM_16), last.inputFormat);
        assertEquals(2, chain.outputs.size());
        chain.process(new AudioFormat(44100, 1, PCM_16));
        assertEquals("a new format waits for the flush", 2, last.inputFormat.channelCount);
        chain.flush();
        assertEquals(1, last.inputFormat.channelCount);
    }

    @Test
    public void notSetAndNonPcm16InputThrow() {
        AudioProcessorChain chain = new AudioProcessorChain(ImmutableList.of(new TimeStretchProcessor(1.5f, 1f, -1)));
        assertThrows(AudioProcessor.UnhandledFormatException.class, () -> chain.process(AudioFormat.NOT_SET));
        assertThrows(AudioProcessor.UnhandledFormatException.class, () -> chain.process(new AudioFormat(44100, 1, 4)));
    }

    @Test
    public void feedRunsStagesUntilEndOfStream() throws Exception {
        short[] output = run(chain(1, new TimeStretchProcessor(1.5f, 1f, -1), new TimeStretchProcessor(1f, 1f, 48000)), tone(1));
        assertEquals(44100 / 1.5 * 48000 / 44100, output.length, 1500);
        assertEquals(100.2 * 48000 / 44100, period(output, 1), 0.5);
    }

    @Test
    public void speedUpAndSlowDownKeepTonePeriod() throws Exception {
        short[] fast = run(chain(2, new TimeStretchProcessor(1.5f, 1f, 44100)), tone(2));
        assertEquals(44100 / 1.5, fast.length / 2, 1500);
        assertEquals(100.2, period(fast, 2), 0.5);
        short[] slow = run(chain(1, new TimeStretchProcessor(0.75f, 1f, 44100)), tone(1));
        assertEquals(44100 / 0.75, slow.length, 2000);
        assertEquals(100.2, period(slow, 1), 0.5);
    }

    @Test
    public void speedOneCopiesInputUnchanged() {
        TimeStretcher stretcher = new TimeStretcher(44100, 2, 1f, 1f, 44100);
        short[] input = Arrays.copyOf(tone(2), 1000);
        System.arraycopy(input, 0, stretcher.inputBuffer, 0, input.length);
        stretcher.inputSamples = 500;
        stretcher.processStream();
        assertEquals(0, stretcher.inputSamples);
        assertArrayEquals(input, Arrays.copyOf(stretcher.outputBuffer, stretcher.outputSamples * 2));
    }
}
