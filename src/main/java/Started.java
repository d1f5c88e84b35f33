/*
 * Tells observers of a start request; the passed flag is not forwarded.
 */
import java.util.Observable;

class Started extends Observable
{
    public void set (boolean start)
    {
        setChanged();
        notifyObservers();
        clearChanged();
    }
}
