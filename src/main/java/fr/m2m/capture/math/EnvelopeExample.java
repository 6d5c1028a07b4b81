/*
 * Command-line program that parses each argument as a double and wraps the array in an anonymous
 * DoubleList. It prints, one per line, the list that EnvelopeComputer.compute returns. If an
 * argument is not a number, parseDouble throws NumberFormatException before anything is printed.
 */
package fr.m2m.capture.math;

import fr.m2m.capture.collection.list.DoubleList;

/**
 * Example: prints the envelope of the signal samples given as arguments, one value a line.
 */
public class EnvelopeExample {

    public static void main(String[] args) {
        final double[] samples = new double[args.length];
        for(int i = 0; i < args.length; i++){
            samples[i] = Double.parseDouble(args[i]);
        }
        // The computer is sized to the sample count, which is also the size the wrapped list
        // reports.
        DoubleList envelope = new EnvelopeComputer(samples.length).compute(new DoubleList() {
            @Override
            public int size() {
                return samples.length;
            }
            @Override
            public double get(int index) {
                return samples[index];
            }
        });
        for(int i = 0; i < envelope.size(); i++){
            System.out.println(envelope.get(i));
        }
    }

}
