package JalveDor;

import java.util.Random;

/**
 * Random ints for the game: next(min, max) gives one from min to max, both ends included.
 */
public class RandomNum {

    Random random = new Random();

    public int next(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
