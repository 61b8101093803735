package audio.processing;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Changes speed by adding or removing whole pitch periods, then resamples by the pitch and rate
 * ratio. Counts are frames, and arrays are interleaved by channel.
 */
public final class TimeStretcher {
    public int resampleSrcPos;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public int resamplePos;
    public int inputSamples;
    public int outputSamples;
    public int skipSamples;
    public int finalSamples;
    public short[] resampleBuffer;
    public final float speed;
    public final float pitch;
    public final int channelCount;
    public final float sampleRatio;
    public final int minPeriod;
    public final int maxPeriod;
    public final int sampleRate;
    public final short[] averageBuffer;
    public final int pitchBufferSize;
    public int lastPeriod;
    public int avgMinDiff;
    public int avgMaxDiff;
    public int prevMinDiff;

    public TimeStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        // Example: 44100 in and 48000 out give 0.91875.
        this.sampleRatio = ( ((float)sampleRate)) / ((float)outputSampleRate);
        // Period bounds for 400 Hz and 65 Hz tones. At 44100 Hz they are 110 and 678 frames, and
        // pitchBufferSize is 1356, enough for two periods of the lowest tone.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.pitchBufferSize = this.maxPeriod * 2;
        this.averageBuffer = new short[this.pitchBufferSize];
        this.inputBuffer = new short[this.pitchBufferSize * channelCount];
        this.outputBuffer = new short[this.pitchBufferSize * channelCount];
        this.resampleBuffer = new short[this.pitchBufferSize * channelCount];
    }

    /**
     * Linear crossfade over sampleCount frames, starting as pure rampDown. Example: n=4, rampDown
     * 1000, rampUp 0 gives 1000, 750, 500, 250. A sampleCount of 0 writes nothing.
     */
    public static void overlapAdd(int sampleCount, int channelCount, short[] out, int outPos, short[] rampDown, int rampDownPos, short[] rampUp, int rampUpPos) {
        for (int i = 0; i < channelCount; i++) {
            int o = outPos * channelCount + i;
            int u = rampUpPos * channelCount + i;
            int d = rampDownPos * channelCount + i;
            for (int t = 0; t < sampleCount; t++) {
                int ru = rampUp[u];
                int rd = rampDown[d];
                out[o] = (short) ((ru * t + rd * (sampleCount - t)) / sampleCount);
                o += channelCount;
                u += channelCount;
                d += channelCount;
            }
        }
    }

    public final void appendSamples(short[] buffer, int position, int size) {
        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputSamples, size);
        System.arraycopy(buffer, this.channelCount * position, this.outputBuffer, this.outputSamples * this.channelCount, this.channelCount * size);
        this.outputSamples += size;
    }

    /**
     * Averages step frames of all channels into one value, reading pitchBufferSize frames from
     * start. Example: step 11 in stereo uses 22 shorts per value and gives 123 values.
     */
    public final void averageSamples(short[] buffer, int start, int step) {
        int frameCount = this.pitchBufferSize / step;
        int samplesPerValue = step * this.channelCount;
        int startOffset = start * this.channelCount;
        for (int i = 0; i < frameCount; i++) {
            int total = 0;
            for (int j = 0; j < samplesPerValue; ++j) {
                int sample = buffer[i * samplesPerValue + startOffset + j];
                total += sample;
            }
            short s1 = ((short) (total / samplesPerValue));
            this.averageBuffer[i] = s1;
        }
    }

    /**
     * Sizes are in frames. Example: 1356 frames with 1300 used and 100 needed grows to 2134.
     * Callers must keep the returned array.
     */
    public final short[] ensureCapacity(short[] buffer, int currentSize, int requiredSize) {
        int bufferSize = buffer.length / this.channelCount;
        if (currentSize + requiredSize > bufferSize) {
            bufferSize += (bufferSize / 2) + requiredSize;
            return Arrays.copyOf(buffer, bufferSize * this.channelCount);
        }
        return buffer;
    }

    /**
     * approxMaxPeriod is the lower search bound and approxMinPeriod the upper, as callers pass
     * them. The range must contain a positive period, or the final division fails. Reads twice the
     * upper bound from position.
     */
    public final int findPitchPeriod(short[] samples, int position, int approxMaxPeriod, int approxMinPeriod) {
        int maxPeriod = 0;
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        position *= this.channelCount;
        for (int period = approxMaxPeriod; period <= approxMinPeriod; ++period) {
            int diff = 0;
            for (int i = 0; i < period; ++i) {
                int a = samples[position + i];
                int b = samples[position + period + i];
                diff += Math.abs(a - b);
            }
            // Cross-multiplying compares diff per frame without dividing. The starting values make
            // the first period win; strict comparison keeps the shorter period on ties.
            if (diff * maxPeriod < minDiff * period) {
                maxPeriod = period;
                minDiff = diff;
            }
            if (diff * worstPeriod > maxDiff * period) {
                worstPeriod = period;
                maxDiff = diff;
            }
        }
        this.avgMinDiff = minDiff / maxPeriod;
        this.avgMaxDiff = maxDiff / worstPeriod;
        return maxPeriod;
    }

    public final void processStream() {
        int prevOutputSamples = this.outputSamples;
        // Stretch factor: speed 1.5 with pitch 1 gives 1.5, removing a third of the frames. rate
        // is the resampling ratio applied afterwards.
        float sampleRate = this.speed / this.pitch;
        float rate = this.sampleRatio * this.pitch;
        int comparedSpeed = (int)(((double)sampleRate) > 1.00001 ? 1 : -1);
        int sampleRate2 = this.sampleRate;
        int count = this.channelCount;
        // Within 0.00001 of 1, input is copied through unstretched.
        if(comparedSpeed <= 0 && !((double)sampleRate < 0.99999)) {
            this.appendSamples(this.inputBuffer, 0, this.inputSamples);
            this.inputSamples = 0;
        }
        else if(this.inputSamples < this.pitchBufferSize) {
        }
        else {
            int position = 0;
            do {
                // Frames left over from the previous period's decision are copied unchanged, at
                // most one pitch buffer per step.
                if (this.skipSamples > 0) {
                    int copyCount = Math.min(this.pitchBufferSize, this.skipSamples);
                    this.appendSamples(this.inputBuffer, position, copyCount);
                    this.skipSamples -= copyCount;
                    position += copyCount;
                }
                else {
                    short[] input = this.inputBuffer;
                    int newRate = 1;
                    // Above 4000 Hz the search first runs on averages of rate/4000 frames; 44100
                    // gives 11, with coarse bounds 10 to 61.
                    if (sampleRate2 > 4000) {
                        newRate = sampleRate2 / 4000;
                    }
                    int maxPeriod = this.maxPeriod;
                    int minPeriod = this.minPeriod;
                    int foundPeriod;
                    if (count == 1 && newRate == 1) {
                        foundPeriod = this.findPitchPeriod(input, position, minPeriod, maxPeriod);
                    }
                    else {
                        // Search on an averaged copy first, then refine around the result
                        this.averageSamples(input, position, newRate);
                        foundPeriod = this.findPitchPeriod(this.averageBuffer, 0, minPeriod / newRate, maxPeriod / newRate);
                        if (newRate != 1) {
                            // Refines within ±4 coarse steps of the result, clamped to the period
                            // bounds. Example: coarse 20 at 44100 Hz searches 176 to 264.
                            int period = foundPeriod * newRate;
                            int halfScale = 4 * newRate;
                            int minPeri = period - halfScale;
                            int maxPeri = period + halfScale;
                            if (minPeri < minPeriod) {
                                minPeri = minPeriod;
                            }
                            int maxBound;
                            if (maxPeri > maxPeriod) {
                                maxBound = maxPeriod;
                            }
                            else {
                                maxBound = maxPeri;
                            }
                            if (count == 1) {
                                foundPeriod = this.findPitchPeriod(input, position, minPeri, maxBound);
                            }
                            else {
                                this.averageSamples(input, position, 1);
                                foundPeriod = this.findPitchPeriod(this.averageBuffer, 0, minPeri, maxBound);
                            }
                        }
                    }
                    // The new period is kept if its match is perfect, the first one, clearly
                    // periodic (worst diff over 3× best) or within 1.5× of the previous best;
                    // otherwise lastPeriod is reused. lastPeriod records the found period either
                    // way.
                    int usePrevious = (this.avgMinDiff == 0 || this.lastPeriod == 0 || this.avgMaxDiff > this.avgMinDiff * 3 || this.avgMinDiff * 2 <= this.prevMinDiff * 3) ? 0 : 1;
                    int usedPeriod = usePrevious != 0 ? this.lastPeriod : foundPeriod;
                    this.prevMinDiff = this.avgMinDiff;
                    this.lastPeriod = foundPeriod;
                    int newSamples;
                    // Speedup blends two periods into newSamples frames. Example: P=200 and s=3
                    // take 300 frames in and give 100 out. With s=1.5, 400 frames give 200, then
                    // 200 skipped frames are copied, so 600 in and 400 out.
                    if (sampleRate > 1.0f) {
                        short[] source = this.inputBuffer;
                        if (sampleRate >= 2.0f) {
                            newSamples = ((int)(usedPeriod / (sampleRate - 1.0f)));
                        }
                        else {
                            this.skipSamples = ((int)((2.0f - sampleRate) * usedPeriod / (sampleRate - 1.0f)));
                            newSamples = usedPeriod;
                        }
                        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputSamples, newSamples);
                        TimeStretcher.overlapAdd(newSamples, count, this.outputBuffer, this.outputSamples, source, position, source, position + usedPeriod);
                        this.outputSamples += newSamples;
                        position = usedPeriod + newSamples + position;
                    }
                    else {
                        // Slowdown copies one period, then crossfades back into it. Example: P=200
                        // and s=0.25 take 66 frames in and give 266 out. With s=0.75, 200 frames
                        // give 400, plus 400 skipped frames, so 600 in and 800 out.
                        short[] source = this.inputBuffer;
                        if (sampleRate < 0.5f) {
                            newSamples = ((int)(sampleRate * usedPeriod / (1.0f - sampleRate)));
                        }
                        else {
                            this.skipSamples = ((int)((2.0f * sampleRate - 1.0f) * usedPeriod / (1.0f - sampleRate)));
                            newSamples = usedPeriod;
                        }
                        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputSamples, usedPeriod + newSamples);
                        System.arraycopy(source, position * count, this.outputBuffer, this.outputSamples * count, usedPeriod * count);
                        TimeStretcher.overlapAdd(newSamples, count, this.outputBuffer, this.outputSamples + usedPeriod, source, position + usedPeriod, source, position);
                        this.outputSamples += usedPeriod + newSamples;
                        position += newSamples;
                    }
                }
            }
            while (position + this.pitchBufferSize <= this.inputSamples);
            // Fewer than pitchBufferSize frames remain, and they move to the front for the next
            // call.
            int remainingSamples = this.inputSamples - position;
            System.arraycopy(this.inputBuffer, position * count, this.inputBuffer, 0, remainingSamples * count);
            this.inputSamples = remainingSamples;
        }
        // Only frames produced in this call are resampled.
        if (rate == 1.0f || this.outputSamples == prevOutputSamples) {
            return;
        }
        int newSampleRate = (int)(((float)sampleRate2) / rate);
        // Halving both rates keeps the products within int range and the ratio close. Example:
        // 44100 Hz at rate 0.91875 turns 48000/44100 into 12000/11025.
        while (newSampleRate > 16384 || sampleRate2 > 16384) {
            newSampleRate /= 2;
            sampleRate2 /= 2;
        }
        int frameCount = this.outputSamples - prevOutputSamples;
        this.resampleBuffer = this.ensureCapacity(this.resampleBuffer, this.finalSamples, frameCount);
        System.arraycopy(this.outputBuffer, prevOutputSamples * count, this.resampleBuffer, this.finalSamples * count, frameCount * count);
        // New frames move to resampleBuffer and the output is rewound, so the resampled frames
        // replace them.
        this.outputSamples = prevOutputSamples;
        this.finalSamples += frameCount;
        int position = 0;
        // Each output frame interpolates between frame position and position+1, so the last frame
        // is kept for the next call.
        while (position < this.finalSamples - 1) {
            while ((this.resamplePos + 1) * newSampleRate > this.resampleSrcPos * sampleRate2) {
                this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputSamples, 1);
                for (int i = 0; i < count; ++i) {
                    short left = this.resampleBuffer[position * count + i];
                    int right = this.resampleBuffer[position * count + i + count];
                    int srcOffset = this.resampleSrcPos * sampleRate2;
                    int leftWeight = (this.resamplePos + 1) * newSampleRate - srcOffset;
                    int span = (this.resamplePos + 1) * newSampleRate - this.resamplePos * newSampleRate;
                    this.outputBuffer[this.outputSamples * count + i] = (short)((right * (span - leftWeight) + left * leftWeight) / span);
                }
                ++this.resampleSrcPos;
                ++this.outputSamples;
            }
            ++this.resamplePos;
            // After sampleRate2 input frames, exactly newSampleRate output frames are due;
            // wrapping both counters keeps them small.
            if (this.resamplePos == sampleRate2) {
                this.resamplePos = 0;
                Preconditions.checkState(this.resampleSrcPos == newSampleRate);
                this.resampleSrcPos = 0;
            }
            ++position;
        }
        if (position == 0) {
            return;
        }
        // Unused frames, at least the last one, move to the front.
        System.arraycopy(this.resampleBuffer, position * count, this.resampleBuffer, 0, (this.finalSamples - position) * count);
        this.finalSamples -= position;
        return;
    }
}
