package fr.m2m.capture.math;

import com.sun.media.sound.FFT;

import fr.m2m.capture.collection.list.DoubleList;

public class EnvelopeComputer {
    
    // Attributes
    private final int n;
    private final int ln;
    private final double[] cache;
    private final FFT fftComputer;

    // Constructors
    public EnvelopeComputer(int sampleCount) {
        // Calculer n = 2^ln tel n contient sampleCount
        ln = (int) Math.ceil(Math.log(sampleCount)/Math.log(2));
        // n is the smallest power of two at least sampleCount, e.g. 1000 gives ln 10 and n 1024.
        // compute() needs signal.size() <= n.
        n = (int) Math.pow(2, ln);
        // Interleaved complex buffer: real part at 2i, imaginary part at 2i + 1.
        cache = new double[n*2];
        fftComputer = new FFT(n, 1);
    }

    public DoubleList compute(DoubleList signal) {
        // Initiaisation de cache
        // Remplissage par signal
        for(int i = 0; i < signal.size(); i++){
            cache[2*i] = signal.get(i);
            cache[2*i + 1] = 0;
        }
        // Remplissage par 0 supplémmentaires
        for(int i = signal.size(); i < n; i++){
            cache[2*i] = 0;
            cache[2*i + 1] = 0;
        }

        // Calcul de la transformée de fourrier
        fftComputer.transform(cache);

        // Nzaz_i = 1/n*Yaz_i
        for(int i = 0; i < n; i++){
            // Only the first n doubles, i.e. complex bins 0 to n/2 - 1, are kept and scaled.
            cache[i] = cache[i] / n;
        }
        // Nzaz_i = 0 pour tout i dans [n+1, 2n]

        for(int i = n; i < 2 * n; i++){
            cache[i] = 0;
        }

        // Transformer la sequence précédente avec la fft
        fftComputer.transform(cache);
        // Retourner la première moitiée reverse [n:0]        

        return new DoubleList() {
            @Override
            public int size() {
                return signal.size();
            }
            @Override
            public double get(int index) {
                // Two forward transforms hand the signal back reversed: sample k sits at bin
                // (n - k) mod n, e.g. with n 1024, index 0 reads bin 0 and index 1 reads bin 1023.
                int i = (n - index) % n;
                return 2.0 * Math.hypot(cache[2*i], cache[2*i+1]);
            }
        };
    }

}
