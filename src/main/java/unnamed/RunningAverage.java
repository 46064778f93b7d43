package unnamed;

/**
 * Computes the running average of a set of values.
 * Not threadsafe.
 * 
 */

public class RunningAverage 
{
	public float total;
	public int count;

	public void add(float newval) 
	{
		total += newval;
		count++;
		// halve both so the counter does not overflow
		if (count == Integer.MAX_VALUE) {
		    total /= 2;
		    count /= 2;
		}
	}

	public float getAverage() 
	{
		// Returns 0 instead of dividing by zero when nothing has been added yet.
		return count == 0? 0 : total/count;
	}
}
