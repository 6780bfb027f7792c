// Stand-in for the fft library's FourierHelper (not served by any registry here): a plain radix-2
// FFT that turns the newest fftSize samples into the magnitude of each frequency bin.
package fft;

public class FourierHelper {
    private final int fftSize;
    private final int overlap;
    private final int bufferSize;
    private final int sampleRate;
    private double[] window;
    private double[] re;
    private double[] im;
    private double[] magnitudes;
    private final double[] samples;
    private int filled;

    public FourierHelper(int fftSize, int overlap, int bufferSize, int sampleRate) {
        if (Integer.bitCount(fftSize) != 1) throw new IllegalArgumentException("fftSize must be a power of 2");
        this.fftSize = fftSize;
        this.overlap = overlap;
        this.bufferSize = bufferSize;
        this.sampleRate = sampleRate;
        this.samples = new double[fftSize];
    }

    /** Builds the Hann window and the work arrays. */
    public void prepare() {
        window = new double[fftSize];
        for (int i = 0; i < fftSize; i++) window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (fftSize - 1));
        re = new double[fftSize];
        im = new double[fftSize];
        magnitudes = new double[fftSize / 2];
    }

    /** Appends the chunk (keeping the newest fftSize samples) and transforms them. */
    public void process(double[] chunk) {
        if (window == null) prepare();
        int n = Math.min(chunk.length, fftSize);
        System.arraycopy(samples, n, samples, 0, fftSize - n);
        System.arraycopy(chunk, chunk.length - n, samples, fftSize - n, n);
        filled = Math.min(fftSize, filled + n);
        for (int i = 0; i < fftSize; i++) {
            re[i] = samples[i] * window[i];
            im[i] = 0;
        }
        transform();
        for (int i = 0; i < fftSize / 2; i++) magnitudes[i] = Math.hypot(re[i], im[i]) / fftSize;
    }

    /** The magnitude of each bin from 0 to sampleRate / 2. */
    public double[] result() {
        if (magnitudes == null) prepare();
        return magnitudes;
    }

    public double binFrequency(int bin) { return (double) bin * sampleRate / fftSize; }

    private void transform() {
        for (int i = 1, j = 0; i < fftSize; i++) {
            int bit = fftSize >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= fftSize; len <<= 1) {
            double ang = -2 * Math.PI / len;
            for (int i = 0; i < fftSize; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(ang * k), wi = Math.sin(ang * k);
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
    }
}
