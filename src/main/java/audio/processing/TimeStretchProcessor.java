package audio.processing;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Changes the speed, pitch and sample rate of PCM 16-bit audio with a {@link TimeStretcher}.
 * Active when speed or pitch differ from 1 or the output rate from the input rate; an output rate
 * equal to NOT_SET's sample rate keeps the input rate.
 */
public final class TimeStretchProcessor extends BaseAudioProcessor {
    public final float speed;
    public final float pitch;
    public final int outputSampleRate;
    public TimeStretcher stretcher;

    public TimeStretchProcessor(float speed, float pitch, int outputSampleRate) {
        this.speed = speed;
        this.pitch = pitch;
        this.outputSampleRate = outputSampleRate;
    }

    @Override
    public AudioFormat onConfigure(AudioFormat format) throws UnhandledFormatException {
        // Only 16-bit PCM is handled, since input is read as shorts.
        if (format.encoding != android.media.AudioFormat.ENCODING_PCM_16BIT) {
            throw new UnhandledFormatException(format);
        }
        // An output rate of -1 keeps the input rate.
        int rate = this.outputSampleRate == AudioFormat.NOT_SET.sampleRate ? format.sampleRate : this.outputSampleRate;
        // Exact float comparison: only 1.0f counts as unchanged, so 1.0001f still activates.
        if (this.speed == 1.0f && this.pitch == 1.0f && rate == format.sampleRate) {
            return AudioFormat.NOT_SET;
        }
        return new AudioFormat(rate, format.channelCount, format.encoding);
    }

    @Override
    public void onFlush() {
        if (this.isActive()) {
            // Rebuilds the stretcher from the current formats, dropping audio buffered in the old
            // one; an inactive processor keeps it as is.
            this.stretcher = new TimeStretcher(this.inputFormat.sampleRate, this.inputFormat.channelCount, this.speed, this.pitch, this.outputFormat.sampleRate);
        }
    }

    /** Takes whole frames of input, stretches them and hands out what the stretcher produced. */
    @Override
    public void queueInput(ByteBuffer input) {
        TimeStretcher stretcher = this.stretcher;
        int channels = stretcher.channelCount;
        ShortBuffer samples = input.asShortBuffer();
        // Partial frames stay in input: e.g. 7 shorts with 2 channels take 3 frames and leave one
        // short.
        int frames = samples.remaining() / channels;
        stretcher.inputBuffer = stretcher.ensureCapacity(stretcher.inputBuffer, stretcher.inputSamples, frames);
        samples.get(stretcher.inputBuffer, stretcher.inputSamples * channels, frames * channels);
        stretcher.inputSamples += frames;
        // The short view has its own position, so input advances here in bytes, 2 per sample.
        input.position(input.position() + frames * channels * 2);
        stretcher.processStream();
        int count = stretcher.outputSamples * channels;
        if (count > 0) {
            // Bytes are samples times 2; e.g. 100 stereo frames are 200 samples, 400 bytes.
            ByteBuffer output = this.replaceOutputBuffer(count * 2);
            output.asShortBuffer().put(stretcher.outputBuffer, 0, count);
            output.limit(count * 2);
            // Reset so the same samples are not handed out twice.
            stretcher.outputSamples = 0;
        }
    }
}
