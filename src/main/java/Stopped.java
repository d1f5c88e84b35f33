import java.util.Observable;

class Stopped extends Observable
{
    /**
     * The stop flag is ignored; observers get null as the argument.
     */
    public void set (boolean stopped)
    {
        setChanged();
        notifyObservers();
        clearChanged();
    }
}
/*My "Stopped" class notifies its observers of a stop request.
The flag passed to set is not forwarded; the changed status is
cleared right after the observers are notified.*/
